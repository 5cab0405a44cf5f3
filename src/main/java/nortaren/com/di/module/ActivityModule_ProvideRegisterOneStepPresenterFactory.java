/*
 * Builds the first registration step presenter. Each get() pulls a RegisterOneStepPresenter from
 * presenterProvider, runs it through ActivityModule.provideRegisterOneStepPresenter, and returns
 * the null-checked result as a RegisterOneStepMvpPresenter. The factory stores only its two
 * constructor arguments and holds no presenter between calls.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepMvpView;
import nortaren.com.ui.fragment.register.registerOne.RegisterOneStepPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideRegisterOneStepPresenterFactory implements Factory<RegisterOneStepMvpPresenter<RegisterOneStepMvpView>> {
  private final ActivityModule module;

  // Asked again on every get(), so whether presenters are shared across injections depends on how
  // this provider was built.
  private final Provider<RegisterOneStepPresenter<RegisterOneStepMvpView>> presenterProvider;

  public ActivityModule_ProvideRegisterOneStepPresenterFactory(
      ActivityModule module,
      Provider<RegisterOneStepPresenter<RegisterOneStepMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterOneStepMvpPresenter<RegisterOneStepMvpView> get() {
    return provideRegisterOneStepPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideRegisterOneStepPresenterFactory create(
      ActivityModule module,
      Provider<RegisterOneStepPresenter<RegisterOneStepMvpView>> presenterProvider) {
    return new ActivityModule_ProvideRegisterOneStepPresenterFactory(module, presenterProvider);
  }

  public static RegisterOneStepMvpPresenter<RegisterOneStepMvpView> provideRegisterOneStepPresenter(
      ActivityModule instance,
      RegisterOneStepPresenter<RegisterOneStepMvpView> presenter) {
    // Throws NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterOneStepPresenter(presenter));
  }
}
