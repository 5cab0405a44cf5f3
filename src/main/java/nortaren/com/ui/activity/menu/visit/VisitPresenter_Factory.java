/*
 * Builds VisitPresenter instances for Dagger from stored providers of DataManager,
 * SchedulerProvider and CompositeDisposable. get() resolves all three and hands them to the
 * constructor through newInstance. The static create method wraps the providers in a new factory.
 */
package nortaren.com.ui.activity.menu.visit;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class VisitPresenter_Factory<V extends VisitMvpView> implements Factory<VisitPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public VisitPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public VisitPresenter<V> get() {
    // Each get() asks the providers again, so sharing of dependencies between presenters follows
    // the providers' scoping.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends VisitMvpView> VisitPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new VisitPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Lets callers construct a presenter directly from resolved dependencies without going through
   * any provider.
   */
  public static <V extends VisitMvpView> VisitPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new VisitPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
