package nortaren.com.ui.activity.drawer.help;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the screen that shows the help page: frequent questions and how to report a problem; only the base attach and detach.
 */
public class HelpPresenter<V extends HelpMvpView> extends BasePresenter<V> implements HelpMvpPresenter<V> {

    @Inject
    public HelpPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }
}
