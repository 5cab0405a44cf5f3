package nortaren.com.ui.activity.drawer.kvkk;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the screen that shows the notice on the processing of personal data (KVKK); only the base attach and detach.
 */
public class KVKKTextPresenter<V extends KVKKTextMvpView> extends BasePresenter<V> implements KVKKTextMvpPresenter<V> {

    @Inject
    public KVKKTextPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
