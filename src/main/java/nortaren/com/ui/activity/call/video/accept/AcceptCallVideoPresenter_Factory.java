/*
 * Supplies AcceptCallVideoPresenter instances for dependency injection. Each get() pulls one value
 * from every provider and passes them to newInstance, which always builds a new presenter, so no
 * presenter is reused between calls. Whether the DataManager, scheduler provider and
 * CompositeDisposable are shared depends on how those providers are scoped. create() only wraps
 * the providers, while newInstance() builds a presenter directly from ready values.
 */
package nortaren.com.ui.activity.call.video.accept;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class AcceptCallVideoPresenter_Factory<V extends AcceptCallVideoMvpView> implements Factory<AcceptCallVideoPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public AcceptCallVideoPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public AcceptCallVideoPresenter<V> get() {
    // Provider order matches the presenter constructor: data manager, schedulers, then the
    // disposable container.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends AcceptCallVideoMvpView> AcceptCallVideoPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new AcceptCallVideoPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends AcceptCallVideoMvpView> AcceptCallVideoPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new AcceptCallVideoPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
