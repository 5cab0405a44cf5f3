package nortaren.com.ui.activity.user.zoom;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the full-screen photo screen, which shows a photo and calls no API.
 */
public class ZoomPresenter<V extends ZoomMvpView> extends BasePresenter<V>
        implements ZoomMvpPresenter<V> {

    @Inject
    public ZoomPresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
