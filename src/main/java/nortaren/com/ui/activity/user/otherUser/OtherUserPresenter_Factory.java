/*
 * Dagger factory for OtherUserPresenter: it stores one Provider per constructor dependency, and
 * each get() asks every provider for a value and passes them to newInstance, which calls the
 * injected constructor. create wraps three providers into a factory, while newInstance builds a
 * presenter from values already at hand.
 */
package nortaren.com.ui.activity.user.otherUser;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class OtherUserPresenter_Factory<V extends OtherUserMvpView>
    implements Factory<OtherUserPresenter<V>> {
  /**
   * The providers are only read inside get(), so dependencies are resolved each time a presenter
   * is built.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public OtherUserPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public OtherUserPresenter<V> get() {
    // Argument order matches the presenter constructor: data manager, scheduler provider,
    // disposable container.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(),
        mCompositeDisposableProvider.get());
  }

  public static <V extends OtherUserMvpView> OtherUserPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new OtherUserPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider,
        mCompositeDisposableProvider);
  }

  public static <V extends OtherUserMvpView> OtherUserPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new OtherUserPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
