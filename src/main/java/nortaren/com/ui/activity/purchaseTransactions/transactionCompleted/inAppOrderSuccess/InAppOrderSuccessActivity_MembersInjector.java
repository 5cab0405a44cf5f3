/*
 * Fills the presenter fields of InAppOrderSuccessActivity for Dagger. injectMembers first sets the
 * base class's field through BaseActivity_MembersInjector, then sets the activity's own
 * mPresenter. Each field is filled by a separate get on its own provider, so whether the two hold
 * the same object depends on those providers.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills two presenter fields, the base class one and this activity's own.
 */
public final class InAppOrderSuccessActivity_MembersInjector implements MembersInjector<InAppOrderSuccessActivity> {
  /**
   * Supplies the base activity's field, typed to the base view rather than this screen's view.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView>> mPresenterProvider2;

  public InAppOrderSuccessActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<InAppOrderSuccessActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView>> mPresenterProvider2) {
    return new InAppOrderSuccessActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(InAppOrderSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Both fields are named mPresenter. The base one is reached through its class's injector, and
    // this one through the static method below.
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  /**
   * This writes the activity's field directly and can be called without an injector instance.
   */
  public static void injectMPresenter(InAppOrderSuccessActivity instance,
      InAppOrderSuccessMvpPresenter<InAppOrderSuccessMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
