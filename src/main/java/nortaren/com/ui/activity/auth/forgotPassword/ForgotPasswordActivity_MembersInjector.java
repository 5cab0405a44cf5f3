/*
 * Fills the injected fields of ForgotPasswordActivity from Dagger providers. It sets both the
 * presenter field declared in BaseActivity and this activity's own mPresenter field. Each
 * provider's get() is called at injection time, so the scope of each binding decides whether an
 * instance is shared.
 */
package nortaren.com.ui.activity.auth.forgotPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<ForgotPasswordMvpPresenter<ForgotPasswordMvpView>>
      mForgotPasswordPresenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ForgotPasswordMvpPresenter<ForgotPasswordMvpView>> mForgotPasswordPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mForgotPasswordPresenterProvider = mForgotPasswordPresenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ForgotPasswordMvpPresenter<ForgotPasswordMvpView>> mForgotPasswordPresenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(
        mPresenterProvider, mForgotPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // The base-class field is filled first, then the subclass field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mForgotPasswordPresenterProvider.get());
  }

  /**
   * Writes the field directly; this works because mPresenter is package-private and this class is
   * in the same package.
   */
  public static void injectMPresenter(
      ForgotPasswordActivity instance,
      ForgotPasswordMvpPresenter<ForgotPasswordMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
