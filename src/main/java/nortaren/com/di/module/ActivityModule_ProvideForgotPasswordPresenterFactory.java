/*
 * Each get() pulls a ForgotPasswordPresenter from the held provider, hands it to the module method
 * and returns the module's result as the ForgotPasswordMvpPresenter binding. The factory stores
 * only the module and the provider and keeps no instance between calls, so both steps run again on
 * each request.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordMvpPresenter;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordMvpView;
import nortaren.com.ui.activity.auth.forgotPassword.ForgotPasswordPresenter;

/**
 * Supplies the ForgotPasswordMvpPresenter binding by passing the provider's
 * ForgotPasswordPresenter through the module's provideForgotPasswordPresenter, so the screen
 * depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordMvpPresenter<ForgotPasswordMvpView>> {
  private final ActivityModule module;

  private final Provider<ForgotPasswordPresenter<ForgotPasswordMvpView>> presenterProvider;

  public ActivityModule_ProvideForgotPasswordPresenterFactory(
      ActivityModule module, Provider<ForgotPasswordPresenter<ForgotPasswordMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForgotPasswordMvpPresenter<ForgotPasswordMvpView> get() {
    // The provider is asked before the module is called, so an error while building the presenter
    // appears here, before the module's method runs.
    return provideForgotPasswordPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideForgotPasswordPresenterFactory create(
      ActivityModule module, Provider<ForgotPasswordPresenter<ForgotPasswordMvpView>> presenterProvider) {
    return new ActivityModule_ProvideForgotPasswordPresenterFactory(module, presenterProvider);
  }

  /**
   * Static, so the conversion can run without a factory instance; get() is only this call fed with
   * the provider's presenter.
   */
  public static ForgotPasswordMvpPresenter<ForgotPasswordMvpView> provideForgotPasswordPresenter(
      ActivityModule instance, ForgotPasswordPresenter<ForgotPasswordMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideForgotPasswordPresenter(presenter));
  }
}
