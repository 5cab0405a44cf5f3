/*
 * Supplies the visit screen presenter. On each get() the factory takes a VisitPresenter from
 * presenterProvider, gives it to ActivityModule.provideVisitPresenter, and returns the result as a
 * VisitMvpPresenter. The module reference and provider are set once at construction and never
 * change.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.menu.visit.VisitMvpPresenter;
import nortaren.com.ui.activity.menu.visit.VisitMvpView;
import nortaren.com.ui.activity.menu.visit.VisitPresenter;

public final class ActivityModule_ProvideVisitPresenterFactory implements Factory<VisitMvpPresenter<VisitMvpView>> {
  private final ActivityModule module;

  private final Provider<VisitPresenter<VisitMvpView>> presenterProvider;

  public ActivityModule_ProvideVisitPresenterFactory(ActivityModule module,
      Provider<VisitPresenter<VisitMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VisitMvpPresenter<VisitMvpView> get() {
    // The provider is queried on every call, so each get() starts a fresh module call with
    // whatever presenter the provider returns.
    return provideVisitPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideVisitPresenterFactory create(ActivityModule module,
      Provider<VisitPresenter<VisitMvpView>> presenterProvider) {
    return new ActivityModule_ProvideVisitPresenterFactory(module, presenterProvider);
  }

  public static VisitMvpPresenter<VisitMvpView> provideVisitPresenter(ActivityModule instance,
      VisitPresenter<VisitMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideVisitPresenter(presenter));
  }
}
