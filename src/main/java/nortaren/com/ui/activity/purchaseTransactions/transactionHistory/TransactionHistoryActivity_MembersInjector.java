/*
 * Fills the injected fields of a TransactionHistoryActivity from four providers: a base presenter
 * handed to BaseActivity_MembersInjector, the screen's own presenter, the list adapter and the
 * layout manager. injectMembers pulls one value from each provider per call and passes it to a
 * static setter that writes the field directly, so those fields must not be private. The static
 * setters can also be called one at a time to set a single field.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nortaren.com.ui.base.BaseActivity_MembersInjector;
import nortaren.com.ui.base.BaseMvpPresenter;
import nortaren.com.ui.base.BaseMvpView;

public final class TransactionHistoryActivity_MembersInjector
    implements MembersInjector<TransactionHistoryActivity> {
  /**
   * Feeds the base-class presenter, typed to the base MVP interfaces, and is kept separate from
   * mPresenterProvider2.
   */
  private final Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider;

  private final Provider<TransactionHistoryMvpPresenter<TransactionHistoryMvpView>>
      mPresenterProvider2;

  private final Provider<TransactionHistoryAdapter> myPurchaseHistoryAdapterProvider;

  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  public TransactionHistoryActivity_MembersInjector(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<TransactionHistoryMvpPresenter<TransactionHistoryMvpView>> mPresenterProvider2,
      Provider<TransactionHistoryAdapter> myPurchaseHistoryAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
    this.myPurchaseHistoryAdapterProvider = myPurchaseHistoryAdapterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<TransactionHistoryActivity> create(
      Provider<BaseMvpPresenter<BaseMvpView>> mPresenterProvider,
      Provider<TransactionHistoryMvpPresenter<TransactionHistoryMvpView>> mPresenterProvider2,
      Provider<TransactionHistoryAdapter> myPurchaseHistoryAdapterProvider,
      Provider<LinearLayoutManager> mLayoutManagerProvider) {
    return new TransactionHistoryActivity_MembersInjector(
        mPresenterProvider, mPresenterProvider2, myPurchaseHistoryAdapterProvider, mLayoutManagerProvider);
  }

  /**
   * Order matters only for the two presenters: the base one is set first through the base
   * injector, then the screen's own presenter field. Each provider's get() runs once per call, so
   * whether the activity shares instances depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(TransactionHistoryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
    injectMyPurchaseHistoryAdapter(instance, myPurchaseHistoryAdapterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  public static void injectMPresenter(
      TransactionHistoryActivity instance,
      TransactionHistoryMvpPresenter<TransactionHistoryMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMyPurchaseHistoryAdapter(
      TransactionHistoryActivity instance, TransactionHistoryAdapter myPurchaseHistoryAdapter) {
    instance.myPurchaseHistoryAdapter = myPurchaseHistoryAdapter;
  }

  public static void injectMLayoutManager(
      TransactionHistoryActivity instance, LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
