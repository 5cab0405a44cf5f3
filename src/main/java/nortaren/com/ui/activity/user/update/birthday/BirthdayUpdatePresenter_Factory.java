/*
 * Dagger factory for BirthdayUpdatePresenter. The constructor only keeps the three providers;
 * get() asks each one for a value at call time and passes them, in the presenter constructor's
 * order, to newInstance, which calls that constructor directly. Nothing is cached, so two get()
 * calls give two presenters; whether they share a data manager or disposable depends on the
 * providers.
 */
package nortaren.com.ui.activity.user.update.birthday;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Every get() builds a new BirthdayUpdatePresenter, taking each dependency from its provider at that
 * moment.
 */
public final class BirthdayUpdatePresenter_Factory<V extends BirthdayUpdateMvpView> implements Factory<BirthdayUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public BirthdayUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public BirthdayUpdatePresenter<V> get() {
    // Providers are read here rather than in the constructor, so each presenter gets whatever they
    // supply at this moment.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends BirthdayUpdateMvpView> BirthdayUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new BirthdayUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Skips the providers entirely; a caller that already holds the three dependencies builds a
   * presenter with them as given.
   */
  public static <V extends BirthdayUpdateMvpView> BirthdayUpdatePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BirthdayUpdatePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
