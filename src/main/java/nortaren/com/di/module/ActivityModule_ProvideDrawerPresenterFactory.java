package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.drawer.main.DrawerMvpPresenter;
import nortaren.com.ui.activity.drawer.main.DrawerMvpView;
import nortaren.com.ui.activity.drawer.main.DrawerPresenter;

/**
 * Supplies the DrawerMvpPresenter binding by passing the provider's DrawerPresenter through the
 * module's provideDrawerPresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideDrawerPresenterFactory implements Factory<DrawerMvpPresenter<DrawerMvpView>> {
  private final ActivityModule module;

  private final Provider<DrawerPresenter<DrawerMvpView>> presenterProvider;

  public ActivityModule_ProvideDrawerPresenterFactory(
      ActivityModule module, Provider<DrawerPresenter<DrawerMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DrawerMvpPresenter<DrawerMvpView> get() {
    return provideDrawerPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideDrawerPresenterFactory create(
      ActivityModule module, Provider<DrawerPresenter<DrawerMvpView>> presenterProvider) {
    return new ActivityModule_ProvideDrawerPresenterFactory(module, presenterProvider);
  }

  public static DrawerMvpPresenter<DrawerMvpView> provideDrawerPresenter(
      ActivityModule instance, DrawerPresenter<DrawerMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDrawerPresenter(presenter));
  }
}
