/*
 * Supplies the register-zero-step presenter to Dagger's object graph. It hands a presenter from an
 * injected provider to ActivityModule.provideRegisterZeroStepPresenter and returns the result,
 * typed as the MVP presenter interface. Each get() call first asks presenterProvider for a
 * presenter, then passes it through the module. A null result from the module stops with an
 * exception instead of being returned.
 */
package nortaren.com.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpView;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepPresenter;

public final class ActivityModule_ProvideRegisterZeroStepPresenterFactory implements Factory<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> {
  private final ActivityModule module;

  private final Provider<RegisterZeroStepPresenter<RegisterZeroStepMvpView>> presenterProvider;

  public ActivityModule_ProvideRegisterZeroStepPresenterFactory(ActivityModule module,
      Provider<RegisterZeroStepPresenter<RegisterZeroStepMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> get() {
    // The presenter is fetched on every call, so whether callers share one instance depends on
    // what presenterProvider and the module method return, not on this class.
    return provideRegisterZeroStepPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideRegisterZeroStepPresenterFactory create(ActivityModule module,
      Provider<RegisterZeroStepPresenter<RegisterZeroStepMvpView>> presenterProvider) {
    return new ActivityModule_ProvideRegisterZeroStepPresenterFactory(module, presenterProvider);
  }

  /**
   * Because this method is static, callers can run the same module call without constructing a
   * factory.
   */
  public static RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> provideRegisterZeroStepPresenter(
      ActivityModule instance, RegisterZeroStepPresenter<RegisterZeroStepMvpView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterZeroStepPresenter(presenter));
  }
}
