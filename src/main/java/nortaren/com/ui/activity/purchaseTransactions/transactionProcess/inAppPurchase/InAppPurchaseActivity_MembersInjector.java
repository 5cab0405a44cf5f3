/*
 * Dagger members injector for the in-app purchase activity: it keeps four providers given at
 * construction and, when injectMembers runs, takes one value from each and writes it into a field
 * of the activity. create only wraps the constructor. The base presenter field is written through
 * the base activity's own injector, and the three fields of this class are written through the
 * static helpers below. No provider is called before injectMembers, so the activity's injected
 * fields get their values only once that call is made.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

/**
 * Fills the activity's injected fields. The base activity's presenter and this activity's
 * mPresenter are separate fields, each filled from its own provider.
 */
public final class InAppPurchaseActivity_MembersInjector implements MembersInjector<InAppPurchaseActivity> {
  /**
   * Supplies the presenter typed with the base view interface; its value goes only into the base
   * activity's field.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  /**
   * The "2" suffix keeps this apart from the base provider of the same name; it supplies the store
   * screen's own presenter.
   */
  private final Provider<InAppPurchaseMvpPresenter<InAppPurchaseMvpView>> mPresenterProvider2;

  private final Provider<InAppPurchaseAdapter> inAppPurchaseAdapterProvider;

  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  public InAppPurchaseActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppPurchaseMvpPresenter<InAppPurchaseMvpView>> mPresenterProvider2,
      Provider<InAppPurchaseAdapter> inAppPurchaseAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    // The providers are only stored here; nothing is resolved until injectMembers.
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.inAppPurchaseAdapterProvider = inAppPurchaseAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<InAppPurchaseActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<InAppPurchaseMvpPresenter<InAppPurchaseMvpView>> mPresenterProvider2,
      Provider<InAppPurchaseAdapter> inAppPurchaseAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    // A new injector is built on each call; it holds no state besides the four providers.
    return new InAppPurchaseActivity_MembersInjector(mPresenterProvider, mPresenterProvider2, inAppPurchaseAdapterProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(InAppPurchaseActivity instance) {
    // The base class field is set first, then the subclass fields. Each provider is queried once
    // per injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // If this provider and the base one return the same object, both fields point to one
    // presenter; otherwise the activity holds two different ones.
    injectMPresenter(instance, mPresenterProvider2.get());
    injectInAppPurchaseAdapter(instance, inAppPurchaseAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * These helpers assign the fields directly, so the injected fields in the activity cannot be
   * private.
   */
  public static void injectMPresenter(InAppPurchaseActivity instance,
      InAppPurchaseMvpPresenter<InAppPurchaseMvpView> mPresenter) {
    // Being static, this can set the field without an injector instance.
    instance.mPresenter = mPresenter;
  }

  public static void injectInAppPurchaseAdapter(InAppPurchaseActivity instance,
      InAppPurchaseAdapter inAppPurchaseAdapter) {
    instance.inAppPurchaseAdapter = inAppPurchaseAdapter;
  }

  public static void injectMLayoutManager(InAppPurchaseActivity instance,
      LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
