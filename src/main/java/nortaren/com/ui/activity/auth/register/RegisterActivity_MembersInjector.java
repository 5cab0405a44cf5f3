package nortaren.com.ui.activity.auth.register;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Dagger members injector for RegisterActivity. It sets two fields: the presenter declared in
 * BaseActivity and the RegisterActivity-typed mPresenter.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<RegisterMvpPresenter<RegisterMvpView>> mPresenterProvider2;

  public RegisterActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<RegisterMvpPresenter<RegisterMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<RegisterMvpPresenter<RegisterMvpView>> mPresenterProvider2) {
    return new RegisterActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The base-class presenter is set first and RegisterActivity's own field second. Each provider's
    // get() is called once per injectMembers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(
      RegisterActivity instance, RegisterMvpPresenter<RegisterMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
