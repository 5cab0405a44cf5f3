/*
 * Builds the story reels presenter. create stores three providers. get() reads all three afresh on
 * each call and hands the results to newInstance, which calls the presenter's injected
 * constructor. The view type V is fixed by whoever calls create, not by the providers, so one
 * factory class serves any view that extends StoryReelsMvpView.
 */
package nortaren.com.ui.activity.storyreels;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Builds StoryReelsPresenter instances from three providers, read at each get().
 */
public final class StoryReelsPresenter_Factory<V extends StoryReelsMvpView> implements Factory<StoryReelsPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StoryReelsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StoryReelsPresenter<V> get() {
    // Values are passed in the constructor's order: data manager, schedulers, disposables. Each
    // call builds a new presenter, and whether presenters share a data manager or disposable
    // container depends only on the providers' scopes.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StoryReelsMvpView> StoryReelsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StoryReelsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, without touching any provider.
   */
  public static <V extends StoryReelsMvpView> StoryReelsPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new StoryReelsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
