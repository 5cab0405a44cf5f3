/*
 * Dagger factory for CityUpdatePresenter. get() pulls all three dependencies from their providers
 * on each call and passes them to newInstance, which calls the constructor directly. create only
 * wraps the constructor around the three providers. Nothing is cached, so two get() calls give two
 * presenters with separately drawn dependencies.
 */
package nortaren.com.ui.activity.user.update.city;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Every get() builds a new CityUpdatePresenter, taking each dependency from its provider at that
 * moment.
 */
public final class CityUpdatePresenter_Factory<V extends CityUpdateMvpView> implements Factory<CityUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public CityUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public CityUpdatePresenter<V> get() {
    // Providers are read in constructor order: data manager, then schedulers, then composite
    // disposable.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends CityUpdateMvpView> CityUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new CityUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Takes ready-made dependencies, so it bypasses the providers entirely.
   */
  public static <V extends CityUpdateMvpView> CityUpdatePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new CityUpdatePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
