/*
 * Wraps one ActivityModule method as a Dagger Factory. The graph calls get, which pulls the
 * concrete presenter from presenterProvider and passes both to the static method. That method asks
 * the module for the interface-typed result and null-checks it.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.about.AboutUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.about.AboutUpdateMvpView;
import nortaren.com.ui.activity.user.update.about.AboutUpdatePresenter;

/**
 * Supplies the AboutUpdateMvpPresenter binding by passing the provider's AboutUpdatePresenter
 * through the module's provideAboutUpdatePresenter, so the screen depends only on the Mvp
 * interface.
 */
public final class ActivityModule_ProvideAboutUpdatePresenterFactory implements Factory<AboutUpdateMvpPresenter<AboutUpdateMvpView>> {
  private final ActivityModule module;

  /**
   * Read only inside get, so the concrete presenter is not requested when this factory is built,
   * only when a value is injected.
   */
  private final Provider<AboutUpdatePresenter<AboutUpdateMvpView>> presenterProvider;

  public ActivityModule_ProvideAboutUpdatePresenterFactory(
      ActivityModule module, Provider<AboutUpdatePresenter<AboutUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AboutUpdateMvpPresenter<AboutUpdateMvpView> get() {
    // Each call asks the provider again and reruns the module method; whether the presenter is a
    // new one depends on that provider's binding, not on this class.
    return provideAboutUpdatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideAboutUpdatePresenterFactory create(
      ActivityModule module, Provider<AboutUpdatePresenter<AboutUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideAboutUpdatePresenterFactory(module, presenterProvider);
  }

  public static AboutUpdateMvpPresenter<AboutUpdateMvpView> provideAboutUpdatePresenter(
      ActivityModule instance, AboutUpdatePresenter<AboutUpdateMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAboutUpdatePresenter(presenter));
  }
}
