/*
 * Supplies Dagger with subsOrderSuccessPresenter objects. create only stores the three providers;
 * each get() then asks each of them once and hands the values to newInstance. That constructor
 * passes them unchanged to BasePresenter. No instance is cached here, so every get() returns a
 * fresh presenter, and any sharing of its collaborators comes from the providers alone.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class subsOrderSuccessPresenter_Factory<V extends SubsOrderSuccessMvpView> implements Factory<subsOrderSuccessPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  /**
   * A Provider of SchedulerProvider, fetched anew on every get().
   */
  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public subsOrderSuccessPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public subsOrderSuccessPresenter<V> get() {
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  /**
   * Nothing is fetched from the providers here; that waits until get().
   */
  public static <V extends SubsOrderSuccessMvpView> subsOrderSuccessPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new subsOrderSuccessPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Lets a caller that already holds the three values build a presenter without providers.
   */
  public static <V extends SubsOrderSuccessMvpView> subsOrderSuccessPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new subsOrderSuccessPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
