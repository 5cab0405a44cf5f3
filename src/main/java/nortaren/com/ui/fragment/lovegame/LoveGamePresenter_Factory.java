/*
 * Dagger factory that builds LoveGamePresenter from providers of a DataManager, a
 * SchedulerProvider and a CompositeDisposable. get asks each provider for a value and passes the
 * three values to newInstance, which calls the injected constructor. The type parameter V only
 * carries the view type through to the presenter.
 */
package nortaren.com.ui.fragment.lovegame;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class LoveGamePresenter_Factory<V extends LoveGameMvpView> implements Factory<LoveGamePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public LoveGamePresenter_Factory(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public LoveGamePresenter<V> get() {
    // No caching happens here: every call to get builds a new presenter, and the providers decide
    // whether the three dependencies are shared.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends LoveGameMvpView> LoveGamePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new LoveGamePresenter_Factory<>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends LoveGameMvpView> LoveGamePresenter<V> newInstance(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Lets callers construct a presenter directly from ready values without going through the
    // providers.
    return new LoveGamePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
