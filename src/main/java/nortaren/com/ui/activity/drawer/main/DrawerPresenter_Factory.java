/*
 * Builds DrawerPresenter instances from three providers. get() asks each provider once and passes
 * the three values to newInstance, so every get() call constructs a new presenter. create only
 * wraps the providers and calls none of them.
 */
package nortaren.com.ui.activity.drawer.main;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class DrawerPresenter_Factory<V extends DrawerMvpView> implements Factory<DrawerPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public DrawerPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public DrawerPresenter<V> get() {
    // Arguments follow the DrawerPresenter constructor order: data manager, scheduler provider,
    // disposable container.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends DrawerMvpView> DrawerPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new DrawerPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Being static, this builds a presenter from values already in hand, with no providers needed. V
   * is only a compile-time type parameter and is not checked at run time.
   */
  public static <V extends DrawerMvpView> DrawerPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new DrawerPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
