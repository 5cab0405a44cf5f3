/*
 * Passes its DataManager, scheduler provider and CompositeDisposable straight to BasePresenter, so
 * a view attached to it gets only what BasePresenter provides.
 */
package nortaren.com.ui.fragment.register.registerTwo;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the second register step; it has nothing beyond the base presenter's.
 */
public class RegisterTwoStepPresenter<V extends RegisterTwoStepMvpView> extends BasePresenter<V>
        implements RegisterTwoStepMvpPresenter<V> {

    @Inject
    public RegisterTwoStepPresenter(DataManager dataManager,
                                    SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
