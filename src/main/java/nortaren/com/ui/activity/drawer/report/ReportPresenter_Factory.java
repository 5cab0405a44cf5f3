/*
 * Creates ReportPresenter instances for Dagger from three providers. get asks each provider for a
 * value on every call and builds a new presenter from them. Whether those dependencies are shared
 * between presenters is up to the providers. create only wraps the providers, and newInstance does
 * the same construction from values already at hand.
 */
package nortaren.com.ui.activity.drawer.report;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class ReportPresenter_Factory<V extends ReportMvpView> implements Factory<ReportPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public ReportPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public ReportPresenter<V> get() {
    // The providers are read in the constructor's parameter order: data manager, schedulers, then
    // disposables.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  /**
   * V is only a type parameter, so the same three providers serve a factory for any view type.
   */
  public static <V extends ReportMvpView> ReportPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new ReportPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends ReportMvpView> ReportPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new ReportPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
