package nortaren.com.ui.activity.drawer.privacy;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the screen that shows the privacy policy; only the base attach and detach.
 */
public class PrivacyPresenter<V extends PrivacyMvpView> extends BasePresenter<V> implements PrivacyMvpPresenter<V> {

    @Inject
    public PrivacyPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
