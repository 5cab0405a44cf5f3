/*
 * Implements Dagger's Factory for CallVoicePresenter. It keeps providers for the data manager,
 * scheduler provider and composite disposable. get reads all three on each call and hands them to
 * newInstance, which calls the presenter's injected constructor. create wraps a set of providers
 * in a new factory.
 */
package nortaren.com.ui.activity.call.voice.call;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class CallVoicePresenter_Factory<V extends CallVoiceMvpView> implements Factory<CallVoicePresenter<V>> {

    private final Provider<DataManager> mDataManagerProvider;

    private final Provider<SchedulerProvider> mSchedulerProvider;

    private final Provider<CompositeDisposable> mCompositeDisposableProvider;

    public CallVoicePresenter_Factory(Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider, Provider<CompositeDisposable> mCompositeDisposableProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mSchedulerProvider = mSchedulerProvider;
        this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    }

    @Override
    public CallVoicePresenter<V> get() {
        // Each get call reads the providers again, so the presenter's dependencies come from
        // however those providers are scoped.
        return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
    }

    public static <V extends CallVoiceMvpView> CallVoicePresenter_Factory<V> create(Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider, Provider<CompositeDisposable> mCompositeDisposableProvider) {
        return new CallVoicePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
    }

    public static <V extends CallVoiceMvpView> CallVoicePresenter<V> newInstance(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        return new CallVoicePresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
