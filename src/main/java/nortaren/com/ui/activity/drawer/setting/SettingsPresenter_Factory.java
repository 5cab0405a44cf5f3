/*
 * Dagger factory that builds a new settings presenter each time get is called. It pulls a data
 * manager, a scheduler provider and a composite disposable from their providers at that moment.
 * Whether two presenters share those objects depends on how the providers are scoped.
 */
package nortaren.com.ui.activity.drawer.setting;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class SettingsPresenter_Factory<V extends SettingsMvpView> implements Factory<SettingsPresenter<V>> {
    private final Provider<DataManager> mDataManagerProvider;

    private final Provider<SchedulerProvider> mSchedulerProvider;

    private final Provider<CompositeDisposable> mCompositeDisposableProvider;

    public SettingsPresenter_Factory(
            Provider<DataManager> mDataManagerProvider,
            Provider<SchedulerProvider> mSchedulerProvider,
            Provider<CompositeDisposable> mCompositeDisposableProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mSchedulerProvider = mSchedulerProvider;
        this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    }

    @Override
    public SettingsPresenter<V> get() {
        // Every call asks each provider again and creates a separate presenter instance.
        return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
    }

    public static <V extends SettingsMvpView> SettingsPresenter_Factory<V> create(
            Provider<DataManager> mDataManagerProvider,
            Provider<SchedulerProvider> mSchedulerProvider,
            Provider<CompositeDisposable> mCompositeDisposableProvider) {
        return new SettingsPresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
    }

    /**
     * Static so that a component can build the presenter directly from values it already holds,
     * without creating a factory object.
     */
    public static <V extends SettingsMvpView> SettingsPresenter<V> newInstance(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        return new SettingsPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
