/*
 * Supplies KVKKTextPresenter instances to Dagger. Three providers are held: data manager,
 * schedulers and disposables. get resolves each provider once and forwards the values to
 * newInstance, which calls the presenter constructor. create builds the factory from the
 * providers, and newInstance can also be used directly when the values are already at hand.
 */
package nortaren.com.ui.activity.drawer.kvkk;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class KVKKTextPresenter_Factory<V extends KVKKTextMvpView> implements Factory<KVKKTextPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public KVKKTextPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public KVKKTextPresenter<V> get() {
    // No instance is cached here; each get constructs a new presenter from fresh provider calls.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends KVKKTextMvpView> KVKKTextPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new KVKKTextPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends KVKKTextMvpView> KVKKTextPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new KVKKTextPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
