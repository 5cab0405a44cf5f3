/*
 * Builds UserPolicyPresenter instances from three providers. get pulls a DataManager, a
 * SchedulerProvider and a CompositeDisposable, then passes them to newInstance, which calls the
 * presenter constructor. create wraps providers into a factory, and newInstance takes ready
 * values. V is only a type parameter, so the same factory code serves any UserPolicyMvpView
 * subtype.
 */
package nortaren.com.ui.activity.drawer.userPolicy;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class UserPolicyPresenter_Factory<V extends UserPolicyMvpView> implements Factory<UserPolicyPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public UserPolicyPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public UserPolicyPresenter<V> get() {
    // Every call runs the constructor, so each get returns a new presenter. Whether its three
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  /**
   * Static and generic, so the caller fixes V at the call site.
   */
  public static <V extends UserPolicyMvpView> UserPolicyPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new UserPolicyPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends UserPolicyMvpView> UserPolicyPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new UserPolicyPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
