package nortaren.com.ui.activity.drawer.userPolicy;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the screen that shows the terms of use; only the base attach and detach.
 */
public class UserPolicyPresenter<V extends UserPolicyMvpView> extends BasePresenter<V> implements UserPolicyMvpPresenter<V> {

    @Inject
    public UserPolicyPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
