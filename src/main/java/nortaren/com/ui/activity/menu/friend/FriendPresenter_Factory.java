/*
 * Builds FriendPresenter instances for dependency injection. get() takes a DataManager,
 * SchedulerProvider and CompositeDisposable from the providers and passes them to the constructor,
 * so each get() call builds a new presenter. create wraps a set of providers, and newInstance
 * builds from values that are already resolved.
 */
package nortaren.com.ui.activity.menu.friend;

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
    // The arguments follow the constructor's order: data manager, scheduler provider, then
    // composite disposable.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends FriendMvpView> FriendPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new FriendPresenter_Factory<>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends FriendMvpView> FriendPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    // The type parameter V is inferred from the caller, so one factory class serves any
    // FriendMvpView subtype.
    return new FriendPresenter<>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
