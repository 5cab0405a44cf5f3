/*
 * Turns the module's video-accept presenter method into a Factory. get fetches the concrete
 * AcceptCallVideoPresenter from the provider and routes it through the static method. There the
 * module returns it typed as the Mvp interface, and the result is null-checked.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoMvpPresenter;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoMvpView;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoPresenter;

/**
 * Supplies the AcceptCallVideoMvpPresenter binding by passing the provider's
 * AcceptCallVideoPresenter through the module's provideAcceptCallVideoMvpPresenter, so the screen
 * depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideAcceptCallVideoMvpPresenterFactory implements Factory<AcceptCallVideoMvpPresenter<AcceptCallVideoMvpView>> {
  private final ActivityModule module;

  private final Provider<AcceptCallVideoPresenter<AcceptCallVideoMvpView>> presenterProvider;

  /**
   * Only stores both arguments; neither the module method nor the provider is called until get
   * runs.
   */
  public ActivityModule_ProvideAcceptCallVideoMvpPresenterFactory(
      ActivityModule module, Provider<AcceptCallVideoPresenter<AcceptCallVideoMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AcceptCallVideoMvpPresenter<AcceptCallVideoMvpView> get() {
    // The provider is consulted on every call, so each injection reruns the module method with
    // whatever instance that provider hands out.
    return provideAcceptCallVideoMvpPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideAcceptCallVideoMvpPresenterFactory create(
      ActivityModule module, Provider<AcceptCallVideoPresenter<AcceptCallVideoMvpView>> presenterProvider) {
    return new ActivityModule_ProvideAcceptCallVideoMvpPresenterFactory(module, presenterProvider);
  }

  /**
   * Static so a caller that already holds the module and a presenter can get the checked result
   * without building a factory.
   */
  public static AcceptCallVideoMvpPresenter<AcceptCallVideoMvpView> provideAcceptCallVideoMvpPresenter(
      ActivityModule instance, AcceptCallVideoPresenter<AcceptCallVideoMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptCallVideoMvpPresenter(presenter));
  }
}
