/*
 * Constructs TransactionHistoryPresenter instances for the injection graph from three providers:
 * data manager, scheduler provider and composite disposable. get() pulls one value from each
 * provider on every call and hands them to newInstance, so each call yields a new presenter, while
 * the sharing of its dependencies depends on how those providers are scoped.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class TransactionHistoryPresenter_Factory<V extends TransactionHistoryMvpView>
    implements Factory<TransactionHistoryPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public TransactionHistoryPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public TransactionHistoryPresenter<V> get() {
    return newInstance(
        mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is fetched until get() is called.
   */
  public static <V extends TransactionHistoryMvpView>
      TransactionHistoryPresenter_Factory<V> create(
          Provider<DataManager> mDataManagerProvider,
          Provider<SchedulerProvider> mSchedulerProvider,
          Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new TransactionHistoryPresenter_Factory<V>(
        mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Direct construction without providers; the view type V is chosen by the caller and is not
   * checked here.
   */
  public static <V extends TransactionHistoryMvpView> TransactionHistoryPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new TransactionHistoryPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
