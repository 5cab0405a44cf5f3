/*
 * Fills the injected fields of InAppPurchaseSpecialOffersActivity from four providers.
 * injectMembers first sets the base class presenter through BaseActivity_MembersInjector, then
 * sets this screen's presenter, adapter and layout manager. It calls get on each provider once per
 * injection, so the providers decide whether instances are shared or new.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseAdapter;
import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class InAppPurchaseSpecialOffersActivity_MembersInjector implements MembersInjector<InAppPurchaseSpecialOffersActivity> {
  /**
   * Supplies the base class presenter; the other three providers feed fields declared on the
   * activity itself.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView>> specialOffersPresenterProvider;

  private final Provider<InAppPurchaseAdapter> inAppPurchaseAdapterProvider;

  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  public InAppPurchaseSpecialOffersActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView>> specialOffersPresenterProvider,
      Provider<InAppPurchaseAdapter> inAppPurchaseAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.specialOffersPresenterProvider = specialOffersPresenterProvider;
    this.inAppPurchaseAdapterProvider = inAppPurchaseAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  /**
   * Keeps the same provider order as the constructor: base presenter, screen presenter, adapter,
   * layout manager.
   */
  public static MembersInjector<InAppPurchaseSpecialOffersActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView>> specialOffersPresenterProvider,
      Provider<InAppPurchaseAdapter> inAppPurchaseAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    return new InAppPurchaseSpecialOffersActivity_MembersInjector(mPresenterProvider, specialOffersPresenterProvider, inAppPurchaseAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(InAppPurchaseSpecialOffersActivity instance) {
    // The base presenter is set first. The base injector receives the BaseMvpPresenter value,
    // while injectMPresenter below assigns this activity's own mPresenter field with the
    // screen-specific presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, specialOffersPresenterProvider.get());
    injectInAppPurchaseAdapter(instance, inAppPurchaseAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * Each static setter assigns one field directly without touching the providers; instance must
   * not be null.
   */
  public static void injectMPresenter(InAppPurchaseSpecialOffersActivity instance,
      InAppPurchaseSpecialOffersMvpPresenter<InAppPurchaseSpecialOffersMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectInAppPurchaseAdapter(InAppPurchaseSpecialOffersActivity instance,
      InAppPurchaseAdapter inAppPurchaseAdapter) {
    instance.inAppPurchaseAdapter = inAppPurchaseAdapter;
  }

  public static void injectMLayoutManager(InAppPurchaseSpecialOffersActivity instance,
      LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
