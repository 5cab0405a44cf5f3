package nortaren.com.ui.activity.auth.register;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the register screen: on attach it puts the stored session on the request header
 * (BasePresenter), which the steps' register calls use.
 */
public class RegisterPresenter<V extends RegisterMvpView> extends BasePresenter<V>
        implements RegisterMvpPresenter<V> {

    @Inject
    public RegisterPresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
