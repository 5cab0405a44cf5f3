/*
 * Supplies the login screen's presenter under its MVP interface type. get() obtains a
 * LoginPresenter from the injected Provider, passes it to ActivityModule.provideLoginPresenter,
 * and returns the result only if it is not null.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.auth.login.LoginMvpPresenter;
import nortaren.com.ui.activity.auth.login.LoginMvpView;
import nortaren.com.ui.activity.auth.login.LoginPresenter;

/**
 * Keeps no presenter between calls, so the provider and the module are consulted on every get().
 */
public final class ActivityModule_ProvideLoginPresenterFactory
    implements Factory<LoginMvpPresenter<LoginMvpView>> {
  private final ActivityModule module;

  private final Provider<LoginPresenter<LoginMvpView>> presenterProvider;

  public ActivityModule_ProvideLoginPresenterFactory(
      ActivityModule module, Provider<LoginPresenter<LoginMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginMvpPresenter<LoginMvpView> get() {
    // The provider is resolved first and the module method second. A null from the module ends in
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideLoginPresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideLoginPresenterFactory create(
      ActivityModule module, Provider<LoginPresenter<LoginMvpView>> presenterProvider) {
    return new ActivityModule_ProvideLoginPresenterFactory(module, presenterProvider);
  }

  /**
   * Static path with the same null check, for callers that already own a LoginPresenter.
   */
  public static LoginMvpPresenter<LoginMvpView> provideLoginPresenter(
      ActivityModule instance, LoginPresenter<LoginMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(presenter));
  }
}
