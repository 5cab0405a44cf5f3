package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.call.video.call.CallVideoMvpPresenter;
import nortaren.com.ui.activity.call.video.call.CallVideoMvpView;
import nortaren.com.ui.activity.call.video.call.CallVideoPresenter;

/**
 * Supplies the CallVideoMvpPresenter binding by passing the provider's CallVideoPresenter through
 * the module's provideCallVideoMvpPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideCallVideoMvpPresenterFactory implements Factory<CallVideoMvpPresenter<CallVideoMvpView>> {
  private final ActivityModule module;

  private final Provider<CallVideoPresenter<CallVideoMvpView>> presenterProvider;

  public ActivityModule_ProvideCallVideoMvpPresenterFactory(
      ActivityModule module, Provider<CallVideoPresenter<CallVideoMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CallVideoMvpPresenter<CallVideoMvpView> get() {
    return provideCallVideoMvpPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideCallVideoMvpPresenterFactory create(
      ActivityModule module, Provider<CallVideoPresenter<CallVideoMvpView>> presenterProvider) {
    return new ActivityModule_ProvideCallVideoMvpPresenterFactory(module, presenterProvider);
  }

  public static CallVideoMvpPresenter<CallVideoMvpView> provideCallVideoMvpPresenter(
      ActivityModule instance, CallVideoPresenter<CallVideoMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCallVideoMvpPresenter(presenter));
  }
}
