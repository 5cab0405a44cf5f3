package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the VIP success screen; it only holds the screen while it is shown.
 */
public class subsOrderSuccessPresenter<V extends SubsOrderSuccessMvpView> extends BasePresenter<V> implements subsOrderSuccessMvpPresenter<V> {

    @Inject
    public subsOrderSuccessPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
