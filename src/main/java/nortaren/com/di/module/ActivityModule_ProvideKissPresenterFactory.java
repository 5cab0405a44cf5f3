/*
 * Supplies the kiss screen's presenter under its MVP interface type. get() fetches a KissPresenter
 * from the injected Provider, hands it to ActivityModule.provideKissPresenter, and checks that the
 * module's result is not null.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.menu.kissme.KissMvpPresenter;
import nortaren.com.ui.activity.menu.kissme.KissMvpView;
import nortaren.com.ui.activity.menu.kissme.KissPresenter;

/**
 * Stateless apart from its two constructor arguments, so one factory can serve any number of get()
 * calls.
 */
public final class ActivityModule_ProvideKissPresenterFactory
    implements Factory<KissMvpPresenter<KissMvpView>> {
  private final ActivityModule module;

  private final Provider<KissPresenter<KissMvpView>> presenterProvider;

  public ActivityModule_ProvideKissPresenterFactory(
      ActivityModule module, Provider<KissPresenter<KissMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public KissMvpPresenter<KissMvpView> get() {
    // The provider is asked first, so any failure building the concrete presenter surfaces before
    // the module method runs. A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideKissPresenter(presenterProvider.get()));
  }

  public static ActivityModule_ProvideKissPresenterFactory create(
      ActivityModule module, Provider<KissPresenter<KissMvpView>> presenterProvider) {
    return new ActivityModule_ProvideKissPresenterFactory(module, presenterProvider);
  }

  /**
   * Same module call and null check, for a caller holding a ready KissPresenter.
   */
  public static KissMvpPresenter<KissMvpView> provideKissPresenter(
      ActivityModule instance, KissPresenter<KissMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideKissPresenter(presenter));
  }
}
