/*
 * Builds KissPresenter instances from providers of DataManager, SchedulerProvider and
 * CompositeDisposable. get() pulls a value from each provider and passes them to newInstance,
 * which calls the @Inject constructor. create is the static way to obtain the factory.
 */
package nortaren.com.ui.activity.menu.kissme;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * The type parameter lets one factory class serve any KissMvpView subtype; the caller fixes V
 * through create.
 */
public final class KissPresenter_Factory<V extends KissMvpView> implements Factory<KissPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public KissPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public KissPresenter<V> get() {
    // Every call constructs a new presenter. The providers' own scoping decides whether its
    // dependencies are shared between calls.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends KissMvpView> KissPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new KissPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends KissMvpView> KissPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new KissPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
