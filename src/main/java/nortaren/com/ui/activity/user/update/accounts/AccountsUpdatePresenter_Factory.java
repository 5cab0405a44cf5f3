/*
 * Builds AccountsUpdatePresenter instances from providers of the data manager, scheduler provider
 * and composite disposable. get() pulls one value from each provider on every call and hands them
 * to newInstance, which calls the presenter's constructor. create() only wraps the three providers
 * in a new factory.
 */
package nortaren.com.ui.activity.user.update.accounts;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Generic in the view type V so the same factory serves any view type bound to this presenter.
 */
public final class AccountsUpdatePresenter_Factory<V extends AccountsUpdateMvpView> implements Factory<AccountsUpdatePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public AccountsUpdatePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public AccountsUpdatePresenter<V> get() {
    // Nothing is cached here: every get() builds a new presenter, so any scoping has to come from
    // how this factory is bound.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends AccountsUpdateMvpView> AccountsUpdatePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new AccountsUpdatePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  /**
   * Static so a presenter can be built from concrete values, for example in a test, without any
   * providers.
   */
  public static <V extends AccountsUpdateMvpView> AccountsUpdatePresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new AccountsUpdatePresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
