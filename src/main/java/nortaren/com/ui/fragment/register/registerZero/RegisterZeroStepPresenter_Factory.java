/*
 * Builds RegisterZeroStepPresenter objects for dependency injection from a data manager, a
 * scheduler provider and a composite disposable. create() wraps the three providers in a factory,
 * and get() passes their values to newInstance(), which calls the presenter's constructor.
 */
package nortaren.com.ui.fragment.register.registerZero;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Dagger factory for RegisterZeroStepPresenter. Every get() calls each of the three providers once and
 * builds a new presenter from the results.
 */
public final class RegisterZeroStepPresenter_Factory<V extends RegisterZeroStepMvpView>
    implements Factory<RegisterZeroStepPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  /**
   * Only stores the providers; none is asked for a value until get() runs.
   */
  public RegisterZeroStepPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public RegisterZeroStepPresenter<V> get() {
    // Whether each call gets a new object or a shared one depends on how the providers are bound,
    // not on this factory.
    return newInstance(
        mDataManagerProvider.get(),
        mSchedulerProvider.get(),
        mCompositeDisposableProvider.get());
  }

  /**
   * V is inferred where this is called, so one factory class serves any view type.
   */
  public static <V extends RegisterZeroStepMvpView> RegisterZeroStepPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new RegisterZeroStepPresenter_Factory<V>(
        mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no providers involved.
   */
  public static <V extends RegisterZeroStepMvpView> RegisterZeroStepPresenter<V> newInstance(
      DataManager mDataManager,
      SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new RegisterZeroStepPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
