/*
 * Provides the registration presenter. get() obtains a RegisterPresenter from the stored provider,
 * passes it to ActivityModule.provideRegisterPresenter, and returns the checked value under the
 * RegisterMvpPresenter interface. Each call repeats the lookup, since no instance is kept.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.activity.auth.register.RegisterMvpPresenter;
import nortaren.com.ui.activity.auth.register.RegisterMvpView;
import nortaren.com.ui.activity.auth.register.RegisterPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideRegisterPresenterFactory implements Factory<RegisterMvpPresenter<RegisterMvpView>> {
  private final ActivityModule module;

  private final Provider<RegisterPresenter<RegisterMvpView>> presenterProvider;

  public ActivityModule_ProvideRegisterPresenterFactory(
      ActivityModule module,
      Provider<RegisterPresenter<RegisterMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterMvpPresenter<RegisterMvpView> get() {
    // The provider is queried before the module call, so the module receives a presenter fetched
    // for this particular call.
    return provideRegisterPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideRegisterPresenterFactory create(
      ActivityModule module,
      Provider<RegisterPresenter<RegisterMvpView>> presenterProvider) {
    return new ActivityModule_ProvideRegisterPresenterFactory(module, presenterProvider);
  }

  public static RegisterMvpPresenter<RegisterMvpView> provideRegisterPresenter(
      ActivityModule instance,
      RegisterPresenter<RegisterMvpView> presenter) {
    // A null from provideRegisterPresenter raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterPresenter(presenter));
  }
}
