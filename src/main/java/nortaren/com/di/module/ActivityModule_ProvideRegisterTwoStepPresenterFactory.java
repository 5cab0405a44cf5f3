/*
 * Supplies the second registration step presenter. get() draws a RegisterTwoStepPresenter from
 * presenterProvider, feeds it to ActivityModule.provideRegisterTwoStepPresenter, and returns the
 * non-null result as a RegisterTwoStepMvpPresenter. Module and provider are set once and shared by
 * every call.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepMvpView;
import nortaren.com.ui.fragment.register.registerTwo.RegisterTwoStepPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideRegisterTwoStepPresenterFactory implements Factory<RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView>> {
  private final ActivityModule module;

  private final Provider<RegisterTwoStepPresenter<RegisterTwoStepMvpView>> presenterProvider;

  // Accepts its arguments unchecked. A null here shows up only as a NullPointerException inside
  // get().
  public ActivityModule_ProvideRegisterTwoStepPresenterFactory(
      ActivityModule module,
      Provider<RegisterTwoStepPresenter<RegisterTwoStepMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView> get() {
    return provideRegisterTwoStepPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideRegisterTwoStepPresenterFactory create(
      ActivityModule module,
      Provider<RegisterTwoStepPresenter<RegisterTwoStepMvpView>> presenterProvider) {
    return new ActivityModule_ProvideRegisterTwoStepPresenterFactory(module, presenterProvider);
  }

  // Usable without a factory instance. It throws NullPointerException when the module method
  // returns null, rather than passing the null on.
  public static RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView> provideRegisterTwoStepPresenter(
      ActivityModule instance,
      RegisterTwoStepPresenter<RegisterTwoStepMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterTwoStepPresenter(presenter));
  }
}
