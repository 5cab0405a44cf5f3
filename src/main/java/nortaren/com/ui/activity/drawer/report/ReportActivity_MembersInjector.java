/*
 * Sets the two presenter fields of a ReportActivity. The base-typed presenter goes through
 * BaseActivity_MembersInjector first. Then the ReportMvpPresenter from the second provider is
 * stored in ReportActivity's own mPresenter. Each provider is asked once per injectMembers call.
 */
package nortaren.com.ui.activity.drawer.report;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * Kept apart from mPresenterProvider because ReportActivity's field has the narrower
   * ReportMvpPresenter type.
   */
  private final Provider<ReportMvpPresenter<ReportMvpView>> mPresenterProvider2;

  public ReportActivity_MembersInjector(Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ReportMvpPresenter<ReportMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<ReportMvpPresenter<ReportMvpView>> mPresenterProvider2) {
    return new ReportActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(ReportActivity instance,
      ReportMvpPresenter<ReportMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
