/*
 * Dagger factory for FeedPresenter: it holds providers for the three constructor dependencies and,
 * on each get(), takes a value from every provider and builds a presenter through newInstance.
 * create is the static way to wire up the factory, and newInstance builds a presenter straight
 * from dependencies that are already at hand.
 */
package nortaren.com.ui.fragment.feed;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class FeedPresenter_Factory<V extends FeedMvpView> implements Factory<FeedPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public FeedPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public FeedPresenter<V> get() {
    // Each call asks the providers again and returns a separate presenter; whether the
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends FeedMvpView> FeedPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new FeedPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends FeedMvpView> FeedPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new FeedPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
