/*
 * Writes presenters into a RegisterOneStepFragment's package-visible fields. On every call,
 * injectMembers asks each of the two providers for a value and sets mPresenter first, then
 * socialPresenter. The static inject methods let a caller assign one field from a value it already
 * holds. The injector keeps only the providers, so whether repeated injections share a presenter
 * depends on how those providers are bound.
 */
package nortaren.com.ui.fragment.register.registerOne;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpPresenter;
import nortaren.com.ui.fragment.register.registerZero.RegisterZeroStepMvpView;

/**
 * Fills RegisterOneStepFragment's two presenter fields: its own and the first step's, used for
 * the Google and Facebook sign-up.
 */
public final class RegisterOneStepFragment_MembersInjector implements MembersInjector<RegisterOneStepFragment> {
  /**
   * Source of the fragment's own phone/e-mail presenter; it is asked for a value on each
   * injectMembers call.
   */
  private final Provider<RegisterOneStepMvpPresenter<RegisterOneStepMvpView>> mPresenterProvider;

  /**
   * Source of the first step's presenter, typed with that step's view interface rather than the
   * form step's.
   */
  private final Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> socialPresenterProvider;

  public RegisterOneStepFragment_MembersInjector(
      Provider<RegisterOneStepMvpPresenter<RegisterOneStepMvpView>> mPresenterProvider,
      Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> socialPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.socialPresenterProvider = socialPresenterProvider;
  }

  public static MembersInjector<RegisterOneStepFragment> create(
      Provider<RegisterOneStepMvpPresenter<RegisterOneStepMvpView>> mPresenterProvider,
      Provider<RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView>> socialPresenterProvider) {
    return new RegisterOneStepFragment_MembersInjector(mPresenterProvider, socialPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterOneStepFragment instance) {
    // The order is fixed: the form presenter is fetched and set before the social presenter's
    // provider is called.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSocialPresenter(instance, socialPresenterProvider.get());
  }

  public static void injectMPresenter(RegisterOneStepFragment instance,
      RegisterOneStepMvpPresenter<RegisterOneStepMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSocialPresenter(RegisterOneStepFragment instance,
      RegisterZeroStepMvpPresenter<RegisterZeroStepMvpView> socialPresenter) {
    instance.socialPresenter = socialPresenter;
  }
}
