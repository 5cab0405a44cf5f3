/*
 * Dagger factory for PasswordUpdatePresenter. Each get() draws the data manager, scheduler
 * provider and composite disposable from their providers and builds a presenter through
 * newInstance. No instance is kept, so every call yields a distinct presenter. create stores the
 * three providers and does nothing else.
 */
package nortaren.com.ui.activity.user.update.password;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Every get() builds a new PasswordUpdatePresenter, taking each dependency from its provider at that
 * moment.
 */
public final class PasswordUpdatePresenter_Factory<V extends PasswordUpdateMvpView> implements Factory<PasswordUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public PasswordUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public PasswordUpdatePresenter<V> get() {
    // Dependencies are drawn in constructor order: data manager, then schedulers, then composite
    // disposable.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends PasswordUpdateMvpView> PasswordUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new PasswordUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Builds from dependencies already in hand, with no provider involved.
   */
  public static <V extends PasswordUpdateMvpView> PasswordUpdatePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new PasswordUpdatePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
