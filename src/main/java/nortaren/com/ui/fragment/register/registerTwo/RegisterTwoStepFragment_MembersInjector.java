/*
 * Sets a RegisterTwoStepFragment's presenter field from a provider. injectMembers asks the
 * provider for a value on each call, and injectMPresenter assigns a value the caller already
 * holds.
 */
package nortaren.com.ui.fragment.register.registerTwo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RegisterTwoStepFragment's presenter field.
 */
public final class RegisterTwoStepFragment_MembersInjector implements MembersInjector<RegisterTwoStepFragment> {
  private final Provider<RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView>> mPresenterProvider;

  public RegisterTwoStepFragment_MembersInjector(
      Provider<RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterTwoStepFragment> create(
      Provider<RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView>> mPresenterProvider) {
    return new RegisterTwoStepFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterTwoStepFragment instance) {
    // This is the only field set, so every other field of the fragment stays as it was.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RegisterTwoStepFragment instance,
      RegisterTwoStepMvpPresenter<RegisterTwoStepMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
