/*
 * Builds ChatPresenter instances from three providers. create wraps the providers, and get pulls
 * one DataManager, SchedulerProvider and CompositeDisposable from them. get then hands these to
 * newInstance, which calls the presenter constructor. Every get call constructs a new presenter;
 * whether its dependencies are shared depends only on what the providers return.
 */
package nortaren.com.ui.fragment.chat;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * V is only a type parameter here; nothing in this class supplies or attaches a view.
 */
public final class ChatPresenter_Factory<V extends ChatMvpView> implements Factory<ChatPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public ChatPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public ChatPresenter<V> get() {
    // Provider values are passed in the order of ChatPresenter's constructor parameters, so a
    // change to that constructor needs the same change here and in newInstance.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends ChatMvpView> ChatPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new ChatPresenter_Factory<>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Lets callers build a presenter from ready instances without going through any provider.
   */
  public static <V extends ChatMvpView> ChatPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new ChatPresenter<>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
