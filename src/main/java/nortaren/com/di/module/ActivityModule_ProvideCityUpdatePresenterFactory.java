package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.user.update.city.CityUpdateMvpPresenter;
import nortaren.com.ui.activity.user.update.city.CityUpdateMvpView;
import nortaren.com.ui.activity.user.update.city.CityUpdatePresenter;

/**
 * Supplies the CityUpdateMvpPresenter binding by passing the provider's CityUpdatePresenter
 * through the module's provideCityUpdatePresenter, so the screen depends only on the Mvp
 * interface.
 */
public final class ActivityModule_ProvideCityUpdatePresenterFactory implements Factory<CityUpdateMvpPresenter<CityUpdateMvpView>> {
  private final ActivityModule module;

  private final Provider<CityUpdatePresenter<CityUpdateMvpView>> presenterProvider;

  public ActivityModule_ProvideCityUpdatePresenterFactory(
      ActivityModule module, Provider<CityUpdatePresenter<CityUpdateMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CityUpdateMvpPresenter<CityUpdateMvpView> get() {
    return provideCityUpdatePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideCityUpdatePresenterFactory create(
      ActivityModule module, Provider<CityUpdatePresenter<CityUpdateMvpView>> presenterProvider) {
    return new ActivityModule_ProvideCityUpdatePresenterFactory(module, presenterProvider);
  }

  public static CityUpdateMvpPresenter<CityUpdateMvpView> provideCityUpdatePresenter(
      ActivityModule instance, CityUpdatePresenter<CityUpdateMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCityUpdatePresenter(presenter));
  }
}
