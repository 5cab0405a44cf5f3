/*
 * Exposes a GenderUpdatePresenter as the GenderUpdateMvpPresenter binding. get() asks the held
 * provider for a presenter, passes it to the module's method and returns what the module gives
 * back; nothing is cached here, so every call repeats both steps.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.gender.GenderUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateMvpView;
import nortaren.com.ui.activity.user.update.gender.GenderUpdatePresenter;

/**
 * Supplies the GenderUpdateMvpPresenter binding by passing the provider's GenderUpdatePresenter
 * through the module's provideGenderUpdatePresenter, so the screen depends only on the Mvp
 * interface.
 */
public final class ActivityModule_ProvideGenderUpdatePresenterFactory implements Factory<GenderUpdateMvpPresenter<GenderUpdateMvpView>> {
  private final ActivityModule module;

  private final Provider<GenderUpdatePresenter<GenderUpdateMvpView>> presenterProvider;

  /**
   * Both arguments are stored as given; a null module or provider is not caught here and only
   * fails when get() first runs.
   */
  public ActivityModule_ProvideGenderUpdatePresenterFactory(
      ActivityModule module, Provider<GenderUpdatePresenter<GenderUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GenderUpdateMvpPresenter<GenderUpdateMvpView> get() {
    return provideGenderUpdatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideGenderUpdatePresenterFactory create(
      ActivityModule module, Provider<GenderUpdatePresenter<GenderUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideGenderUpdatePresenterFactory(module, presenterProvider);
  }

  /**
   * No check is made on the presenter argument before the module is called; whatever the caller
   * passes reaches provideGenderUpdatePresenter unchanged.
   */
  public static GenderUpdateMvpPresenter<GenderUpdateMvpView> provideGenderUpdatePresenter(
      ActivityModule instance, GenderUpdatePresenter<GenderUpdateMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGenderUpdatePresenter(presenter));
  }
}
