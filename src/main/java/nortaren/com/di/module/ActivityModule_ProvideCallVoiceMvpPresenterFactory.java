package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.call.voice.call.CallVoiceMvpPresenter;
import nortaren.com.ui.activity.call.voice.call.CallVoiceMvpView;
import nortaren.com.ui.activity.call.voice.call.CallVoicePresenter;

/**
 * Supplies the CallVoiceMvpPresenter binding by passing the provider's CallVoicePresenter through
 * the module's provideCallVoiceMvpPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideCallVoiceMvpPresenterFactory implements Factory<CallVoiceMvpPresenter<CallVoiceMvpView>> {
  private final ActivityModule module;

  private final Provider<CallVoicePresenter<CallVoiceMvpView>> presenterProvider;

  public ActivityModule_ProvideCallVoiceMvpPresenterFactory(
      ActivityModule module, Provider<CallVoicePresenter<CallVoiceMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CallVoiceMvpPresenter<CallVoiceMvpView> get() {
    return provideCallVoiceMvpPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideCallVoiceMvpPresenterFactory create(
      ActivityModule module, Provider<CallVoicePresenter<CallVoiceMvpView>> presenterProvider) {
    return new ActivityModule_ProvideCallVoiceMvpPresenterFactory(module, presenterProvider);
  }

  public static CallVoiceMvpPresenter<CallVoiceMvpView> provideCallVoiceMvpPresenter(
      ActivityModule instance, CallVoicePresenter<CallVoiceMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCallVoiceMvpPresenter(presenter));
  }
}
