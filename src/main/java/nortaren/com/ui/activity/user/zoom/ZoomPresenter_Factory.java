/*
 * Builds ZoomPresenter instances for injection. get() takes a DataManager, a SchedulerProvider and
 * a CompositeDisposable from the three stored providers and passes them to newInstance, which
 * calls the presenter's constructor. create makes a factory from the providers. newInstance serves
 * callers that already hold the dependencies.
 */
package nortaren.com.ui.activity.user.zoom;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Every get() builds a new ZoomPresenter, taking each dependency from its provider at that
 * moment.
 */
public final class ZoomPresenter_Factory<V extends ZoomMvpView> implements Factory<ZoomPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public ZoomPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public ZoomPresenter<V> get() {
    // The providers are asked on each get(), so presenters share a dependency only if its provider
    // hands out the same instance.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends ZoomMvpView> ZoomPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new ZoomPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * The parameters come in the same order as the ZoomPresenter constructor takes them.
   */
  public static <V extends ZoomMvpView> ZoomPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ZoomPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
