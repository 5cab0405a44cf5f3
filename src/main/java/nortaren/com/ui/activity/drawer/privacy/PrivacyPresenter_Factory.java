/*
 * Builds PrivacyPresenter instances from three providers. get() asks each provider once and
 * constructs a new presenter through newInstance on every call. create stores the providers
 * without calling them.
 */
package nortaren.com.ui.activity.drawer.privacy;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class PrivacyPresenter_Factory<V extends PrivacyMvpView> implements Factory<PrivacyPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public PrivacyPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public PrivacyPresenter<V> get() {
    // Argument order matches the PrivacyPresenter constructor: data manager, scheduler provider,
    // disposable container.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends PrivacyMvpView> PrivacyPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new PrivacyPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Static, so a presenter can be built straight from values. V is erased at run time and is not
   * checked.
   */
  public static <V extends PrivacyMvpView> PrivacyPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new PrivacyPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
