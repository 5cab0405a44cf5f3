/*
 * Builds FriendPresenter instances for dependency injection. It holds one Provider per constructor
 * argument, and each get() pulls values from them and passes them to the constructor. create wraps
 * the providers into a factory, while newInstance builds a presenter directly from values that are
 * already available.
 */
package nortaren.com.ui.fragment.friend;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class FriendPresenter_Factory<V extends FriendMvpView> implements Factory<FriendPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public FriendPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public FriendPresenter<V> get() {
    // Each get() calls every provider again, so whether presenters share a DataManager or
    // CompositeDisposable depends on how those providers are scoped.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends FriendMvpView> FriendPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new FriendPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends FriendMvpView> FriendPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new FriendPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
