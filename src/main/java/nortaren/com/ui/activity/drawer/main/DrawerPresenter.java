/*
 * Presenter for the drawer menu. It only passes its data manager, scheduler provider and
 * disposable container on to BasePresenter. The @Inject constructor lets the injector build it.
 */
package nortaren.com.ui.activity.drawer.main;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the menu screen; only the base attach and detach.
 */
public class DrawerPresenter<V extends DrawerMvpView> extends BasePresenter<V> implements DrawerMvpPresenter<V> {

    @Inject
    public DrawerPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
