/*
 * Builds PhoneUpdatePresenter instances for injection. get() pulls a DataManager, a
 * SchedulerProvider and a CompositeDisposable from the three stored providers and passes them to
 * newInstance, which calls the presenter's constructor. create is the static way to make a
 * factory. newInstance serves callers that already hold the dependencies. V only carries the view
 * type through to the presenter.
 */
package nortaren.com.ui.activity.user.update.phone;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Every get() builds a new PhoneUpdatePresenter, taking each dependency from its provider at that
 * moment.
 */
public final class PhoneUpdatePresenter_Factory<V extends PhoneUpdateMvpView> implements Factory<PhoneUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public PhoneUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public PhoneUpdatePresenter<V> get() {
    // The providers are asked on every get(), so each new presenter may receive its own
    // CompositeDisposable when that provider is unscoped.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends PhoneUpdateMvpView> PhoneUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new PhoneUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * The argument order follows the presenter constructor: data manager, then schedulers, then
   * disposables.
   */
  public static <V extends PhoneUpdateMvpView> PhoneUpdatePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new PhoneUpdatePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
