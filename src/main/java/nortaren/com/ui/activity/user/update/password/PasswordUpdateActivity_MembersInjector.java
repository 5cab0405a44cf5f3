/*
 * Dagger injector for PasswordUpdateActivity. Each injectMembers call takes a new value from both
 * providers, setting the base activity's presenter first and this screen's presenter second.
 * create is a plain wrapper around the constructor. The static injectMPresenter assigns the
 * screen's field from a value the caller already holds.
 */
package nortaren.com.ui.activity.user.update.password;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills both presenter fields of a PasswordUpdateActivity: the one declared on the base activity and
 * this screen's own presenter.
 */
public final class PasswordUpdateActivity_MembersInjector implements MembersInjector<PasswordUpdateActivity> {
  /**
   * Source for the presenter field that the base activity declares.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Source for PasswordUpdateActivity.mPresenter.
   */
  private final Provider<PasswordUpdateMvpPresenter<PasswordUpdateMvpView>> mPresenterProvider2;

  public PasswordUpdateActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<PasswordUpdateMvpPresenter<PasswordUpdateMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<PasswordUpdateActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<PasswordUpdateMvpPresenter<PasswordUpdateMvpView>> mPresenterProvider2) {
    return new PasswordUpdateActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(PasswordUpdateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(PasswordUpdateActivity instance,
      PasswordUpdateMvpPresenter<PasswordUpdateMvpView> mPresenter) {
    // A direct field write, which works only while mPresenter in the activity is not private.
    instance.mPresenter = mPresenter;
  }
}
