/*
 * Builds GenderUpdatePresenter instances for Dagger. The factory keeps providers for the data
 * manager, scheduler provider and composite disposable. Each get() call asks all three for a value
 * and passes them to newInstance, which calls the presenter's injectable constructor. Whether
 * repeated get() calls share collaborators depends on how those providers are scoped.
 */
package nortaren.com.ui.activity.user.update.gender;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class GenderUpdatePresenter_Factory<V extends GenderUpdateMvpView> implements Factory<GenderUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public GenderUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public GenderUpdatePresenter<V> get() {
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  /**
   * The type parameter V is chosen by the caller and not checked here; it only has to extend
   * GenderUpdateMvpView.
   */
  public static <V extends GenderUpdateMvpView> GenderUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new GenderUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Usable without providers when the three collaborators are already at hand; it builds a new
   * presenter on every call.
   */
  public static <V extends GenderUpdateMvpView> GenderUpdatePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new GenderUpdatePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
