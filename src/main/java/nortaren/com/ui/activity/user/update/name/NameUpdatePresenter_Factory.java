/*
 * Builds NameUpdatePresenter instances for Dagger. Each of the three stored providers is read once
 * per get() call, and the values are handed to newInstance. newInstance calls the presenter's
 * injectable constructor with the data manager, scheduler provider and composite disposable in
 * that order. Neither create nor the constructor calls any provider, so nothing is resolved until
 * get().
 */
package nortaren.com.ui.activity.user.update.name;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class NameUpdatePresenter_Factory<V extends NameUpdateMvpView> implements Factory<NameUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public NameUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public NameUpdatePresenter<V> get() {
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  /**
   * The type parameter V is picked by the caller and only has to extend NameUpdateMvpView.
   */
  public static <V extends NameUpdateMvpView> NameUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new NameUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Usable without providers when the collaborators are already at hand; it builds a new presenter
   * on every call.
   */
  public static <V extends NameUpdateMvpView> NameUpdatePresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new NameUpdatePresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
