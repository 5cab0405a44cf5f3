/*
 * Builds ForgotPasswordPresenter instances for Dagger from providers of its three constructor
 * dependencies. get() calls every provider and then newInstance, so each call makes a new
 * presenter, and only the scope of the injected bindings decides whether one is reused. create
 * wraps the providers in a factory, and newInstance calls the @Inject constructor directly.
 */
package nortaren.com.ui.activity.auth.forgotPassword;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * The type parameter V is passed through to the presenter, so one factory serves any view type
 * that extends ForgotPasswordMvpView.
 */
public final class ForgotPasswordPresenter_Factory<V extends ForgotPasswordMvpView> implements Factory<ForgotPasswordPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public ForgotPasswordPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public ForgotPasswordPresenter<V> get() {
    // The dependencies are read from the providers on every call, not stored once when the factory
    // is built.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends ForgotPasswordMvpView> ForgotPasswordPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new ForgotPasswordPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends ForgotPasswordMvpView> ForgotPasswordPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    // This calls the same constructor that @Inject marks, so both routes build the presenter the
    // same way.
    return new ForgotPasswordPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
