/*
 * Builds ChatRoomPresenter instances for Dagger from three providers: a DataManager, a
 * SchedulerProvider and a CompositeDisposable. create wraps the providers in a factory. get pulls
 * one value from each provider and passes them to newInstance, which calls the presenter
 * constructor directly. newInstance can also be called on its own with ready values, without any
 * providers.
 */
package nortaren.com.ui.activity.chat;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class ChatRoomPresenter_Factory<V extends ChatRoomMvpView> implements Factory<ChatRoomPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public ChatRoomPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public ChatRoomPresenter<V> get() {
    // Each call asks all three providers again and returns a new presenter. Arguments keep the
    // constructor's order: data manager, schedulers, then disposables.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends ChatRoomMvpView> ChatRoomPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new ChatRoomPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends ChatRoomMvpView> ChatRoomPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new ChatRoomPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
