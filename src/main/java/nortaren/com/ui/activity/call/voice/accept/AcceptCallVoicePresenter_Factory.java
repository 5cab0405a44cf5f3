/*
 * Implements Dagger's Factory for AcceptCallVoicePresenter, built from three providers. get reads
 * each provider on every call and passes the three values to newInstance, which calls the
 * presenter's injected constructor. create is the static way to build the factory around those
 * providers. The scope of the supplied providers decides whether presenters from repeated get
 * calls share a DataManager or disposable.
 */
package nortaren.com.ui.activity.call.voice.accept;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.SchedulerProvider;

public final class AcceptCallVoicePresenter_Factory<V extends AcceptCallVoiceMvpView> implements Factory<AcceptCallVoicePresenter<V>> {

    private final Provider<DataManager> mDataManagerProvider;

    private final Provider<SchedulerProvider> mSchedulerProvider;

    private final Provider<CompositeDisposable> mCompositeDisposableProvider;

    public AcceptCallVoicePresenter_Factory(Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider, Provider<CompositeDisposable> mCompositeDisposableProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mSchedulerProvider = mSchedulerProvider;
        this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    }

    @Override
    public AcceptCallVoicePresenter<V> get() {
        // The providers are read in the constructor's parameter order: data manager, then
        // scheduler provider, then disposable.
        return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
    }

    public static <V extends AcceptCallVoiceMvpView> AcceptCallVoicePresenter_Factory<V> create(Provider<DataManager> mDataManagerProvider, Provider<SchedulerProvider> mSchedulerProvider, Provider<CompositeDisposable> mCompositeDisposableProvider) {
        return new AcceptCallVoicePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
    }

    public static <V extends AcceptCallVoiceMvpView> AcceptCallVoicePresenter<V> newInstance(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        return new AcceptCallVoicePresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
