/*
 * Fills the injected fields of InAppPurchaseSpecialOneOfferActivity. injectMembers first sets the
 * base-activity presenter through BaseActivity_MembersInjector, then sets this screen's own
 * mPresenter from the second provider. create wraps the two providers. The static injectMPresenter
 * writes the field directly, which requires mPresenter to be visible within this package.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class InAppPurchaseSpecialOneOfferActivity_MembersInjector implements MembersInjector<InAppPurchaseSpecialOneOfferActivity> {
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView>> mPresenterProvider2;

  public InAppPurchaseSpecialOneOfferActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView>> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<InAppPurchaseSpecialOneOfferActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView>> mPresenterProvider2) {
    return new InAppPurchaseSpecialOneOfferActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(InAppPurchaseSpecialOneOfferActivity instance) {
    // Sets the base field first and then the subclass field. Each get asks its provider for a
    // value at injection time.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(InAppPurchaseSpecialOneOfferActivity instance,
      InAppPurchaseSpecialOneOfferMvpPresenter<InAppPurchaseSpecialOneOfferMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
