/*
 * Builds SubsPurchasePresenter for Dagger. The three providers are held, and each get() takes one
 * value from each provider and passes them through newInstance to the presenter's constructor.
 * create wraps the providers in a factory, and newInstance builds a presenter straight from
 * values. The generic V is only passed along, so one factory shape serves any paywall view type.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class SubsPurchasePresenter_Factory<V extends SubsPurchaseMvpView> implements Factory<SubsPurchasePresenter<V>> {
  /**
   * Providers are kept rather than resolved here, so values are fetched only when get() runs.
   * Whether repeated calls share an instance depends on how each type is bound.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public SubsPurchasePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public SubsPurchasePresenter<V> get() {
    // Each call returns a new presenter. The three values are fetched in the constructor's
    // parameter order: data manager, schedulers, disposables.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends SubsPurchaseMvpView> SubsPurchasePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new SubsPurchasePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Builds the presenter from values already in hand, with no providers involved. get() goes
   * through here too.
   */
  public static <V extends SubsPurchaseMvpView> SubsPurchasePresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new SubsPurchasePresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
