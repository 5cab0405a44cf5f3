/*
 * Dagger members injector for the VIP success screen. Each injectMembers call takes one value from
 * each of its two providers and writes them into the activity. The base class presenter field is
 * set through BaseActivity_MembersInjector and the screen's own mPresenter directly. The static
 * injectMPresenter sets only the screen's field.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills two presenter fields, the base class one and this activity's own.
 */
public final class SubsOrderSuccessActivity_MembersInjector implements MembersInjector<SubsOrderSuccessActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView>> mPresenterProvider2;

  public SubsOrderSuccessActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<SubsOrderSuccessActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView>> mPresenterProvider2) {
    return new SubsOrderSuccessActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(SubsOrderSuccessActivity instance) {
    // Base field first, then this class's field. The two come from separate providers, so whether
    // they hold the same object depends only on the bindings.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(SubsOrderSuccessActivity instance,
      subsOrderSuccessMvpPresenter<SubsOrderSuccessMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
