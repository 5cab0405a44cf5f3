/*
 * Turns the module's voice-accept presenter method into a Factory. get resolves the concrete
 * AcceptCallVoicePresenter through the provider and passes it, with the module, to the static
 * method. That method returns the module's interface-typed result once it is known to be non-null.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceMvpPresenter;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceMvpView;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoicePresenter;

/**
 * Supplies the AcceptCallVoiceMvpPresenter binding by passing the provider's
 * AcceptCallVoicePresenter through the module's provideAcceptCallVoiceMvpPresenter, so the screen
 * depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideAcceptCallVoiceMvpPresenterFactory implements Factory<AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView>> {
  private final ActivityModule module;

  /**
   * Kept as a Provider rather than a presenter so that resolution waits until get, letting the
   * graph decide per call what instance to supply.
   */
  private final Provider<AcceptCallVoicePresenter<AcceptCallVoiceMvpView>> presenterProvider;

  public ActivityModule_ProvideAcceptCallVoiceMvpPresenterFactory(
      ActivityModule module, Provider<AcceptCallVoicePresenter<AcceptCallVoiceMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView> get() {
    // No result is cached here; a second call asks the provider and the module again.
    return provideAcceptCallVoiceMvpPresenter(module, presenterProvider.get());
  }

  /**
   * Static entry that only wraps the constructor; it resolves nothing at creation time.
   */
  public static ActivityModule_ProvideAcceptCallVoiceMvpPresenterFactory create(
      ActivityModule module, Provider<AcceptCallVoicePresenter<AcceptCallVoiceMvpView>> presenterProvider) {
    return new ActivityModule_ProvideAcceptCallVoiceMvpPresenterFactory(module, presenterProvider);
  }

  public static AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView> provideAcceptCallVoiceMvpPresenter(
      ActivityModule instance, AcceptCallVoicePresenter<AcceptCallVoiceMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptCallVoiceMvpPresenter(presenter));
  }
}
