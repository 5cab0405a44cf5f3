/*
 * Builds LoginPresenter objects for injection: the three providers it holds go unasked until
 * get(), which turns their values into the presenter's constructor arguments through newInstance.
 */
package nortaren.com.ui.activity.auth.login;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Dagger factory for LoginPresenter. Every get() calls each of the three providers once and
 * builds a new presenter from the results.
 */
public final class LoginPresenter_Factory<V extends LoginMvpView>
    implements Factory<LoginPresenter<V>> {
  /**
   * The providers are only stored here and first called inside get(), so building the factory
   * fetches nothing.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public LoginPresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public LoginPresenter<V> get() {
    // Java evaluates these arguments left to right, so the DataManager is fetched first, then the
    // SchedulerProvider, then the CompositeDisposable.
    return newInstance(
        mDataManagerProvider.get(),
        mSchedulerProvider.get(),
        mCompositeDisposableProvider.get());
  }

  /**
   * V is chosen by the caller; the providers do not depend on it, so one set of them serves any
   * LoginMvpView type.
   */
  public static <V extends LoginMvpView> LoginPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new LoginPresenter_Factory<V>(
        mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Builds the presenter from values already in hand, without the providers; get() passes through
   * here, so both paths construct it the same way.
   */
  public static <V extends LoginMvpView> LoginPresenter<V> newInstance(
      DataManager mDataManager,
      SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new LoginPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
