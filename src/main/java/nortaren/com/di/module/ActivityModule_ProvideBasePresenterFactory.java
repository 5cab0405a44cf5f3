package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;
import nortaren.com.ui.base.BasePresenter;

/**
 * Supplies the BaseMvpPresenter binding by passing the provider's BasePresenter through the
 * module's provideBasePresenter, so the screen depends only on the Mvp interface.
 */
public final class ActivityModule_ProvideBasePresenterFactory implements Factory<BaseMvpPresenter<BaseMvpView>> {
  private final ActivityModule module;

  private final Provider<BasePresenter<BaseMvpView>> presenterProvider;

  public ActivityModule_ProvideBasePresenterFactory(
      ActivityModule module, Provider<BasePresenter<BaseMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BaseMvpPresenter<BaseMvpView> get() {
    return provideBasePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideBasePresenterFactory create(
      ActivityModule module, Provider<BasePresenter<BaseMvpView>> presenterProvider) {
    return new ActivityModule_ProvideBasePresenterFactory(module, presenterProvider);
  }

  public static BaseMvpPresenter<BaseMvpView> provideBasePresenter(
      ActivityModule instance, BasePresenter<BaseMvpView> presenter) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBasePresenter(presenter));
  }
}
