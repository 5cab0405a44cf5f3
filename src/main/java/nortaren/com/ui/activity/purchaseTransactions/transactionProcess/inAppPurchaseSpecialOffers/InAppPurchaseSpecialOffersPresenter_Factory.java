/*
 * Builds InAppPurchaseSpecialOffersPresenter instances for Dagger from three providers: the data
 * manager, the scheduler provider and the composite disposable. create wraps the providers in a
 * factory. get() reads a value from each provider and hands all three to newInstance, which simply
 * calls the presenter constructor. The view type V is only a type parameter here; no view is
 * supplied or attached.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class InAppPurchaseSpecialOffersPresenter_Factory<V extends InAppPurchaseSpecialOffersMvpView> implements Factory<InAppPurchaseSpecialOffersPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public InAppPurchaseSpecialOffersPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public InAppPurchaseSpecialOffersPresenter<V> get() {
    // Every call asks each provider again, so whether two presenters share a DataManager or
    // CompositeDisposable depends on how those providers are scoped, not on this factory.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends InAppPurchaseSpecialOffersMvpView> InAppPurchaseSpecialOffersPresenter_Factory<V> create(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new InAppPurchaseSpecialOffersPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends InAppPurchaseSpecialOffersMvpView> InAppPurchaseSpecialOffersPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new InAppPurchaseSpecialOffersPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
