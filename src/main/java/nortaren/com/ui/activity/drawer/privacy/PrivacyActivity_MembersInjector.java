/*
 * Sets the two presenter fields of a PrivacyActivity. The base-typed presenter goes to
 * BaseActivity_MembersInjector first. Then the PrivacyMvpPresenter from the second provider goes
 * into PrivacyActivity's own mPresenter. Each provider is asked once per injectMembers call.
 */
package nortaren.com.ui.activity.drawer.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Separate from mPresenterProvider because PrivacyActivity's field has its own presenter type.
   */
  private final Provider<PrivacyMvpPresenter<PrivacyMvpView>> mPresenterProvider2;

  public PrivacyActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<PrivacyMvpPresenter<PrivacyMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<PrivacyActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<PrivacyMvpPresenter<PrivacyMvpView>> mPresenterProvider2) {
    return new PrivacyActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(PrivacyActivity instance,
      PrivacyMvpPresenter<PrivacyMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
