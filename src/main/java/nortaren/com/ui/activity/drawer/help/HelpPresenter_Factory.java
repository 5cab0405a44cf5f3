/*
 * Builds HelpPresenter instances for Dagger. The factory holds providers for a DataManager, a
 * SchedulerProvider and a CompositeDisposable. get takes one value from each provider and hands
 * them to newInstance, which runs the presenter constructor. create is the static entry point that
 * wraps the providers, and newInstance serves callers that already have the three values.
 */
package nortaren.com.ui.activity.drawer.help;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class HelpPresenter_Factory<V extends HelpMvpView> implements Factory<HelpPresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public HelpPresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public HelpPresenter<V> get() {
    // Every call yields a new presenter built from whatever the providers return at that moment.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends HelpMvpView> HelpPresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new HelpPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends HelpMvpView> HelpPresenter<V> newInstance(DataManager mDataManager,
      SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
    return new HelpPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
