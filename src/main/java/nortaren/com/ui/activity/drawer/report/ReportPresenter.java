/*
 * Builds a JSON report whose values are encrypted, and sends it through DataManager while the view
 * shows a loading state. sendReport runs the call on the io scheduler and handles the answer on
 * the ui scheduler, and it adds the subscription to the shared CompositeDisposable. A success
 * status calls onReportSent. A failed status goes to handleApiError and a thrown error goes to
 * handleApiCrash, both tagged with the endpoint name.
 */
package nortaren.com.ui.activity.drawer.report;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Sends a report about a user to the server.
 */
public class ReportPresenter<V extends ReportMvpView> extends BasePresenter<V> implements ReportMvpPresenter<V> {

    @Inject
    public ReportPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void sendReport(String otherUserId, int title, String message) {
        // Loading is shown before subscribing, and each branch below that finds the view attached
        // hides it again.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doReportApiCall(reportToJSONString(otherUserId, title, message))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The view may have detached while the call ran, and then the answer is
                    // dropped without touching it.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().onReportSent();
                    } else {
                        handleApiError("doReportApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // Only the throwable's message is passed on, under the same endpoint tag as
                    // the status error.
                    handleApiCrash("doReportApiCall", throwable.getMessage());
                }));
    }

    /**
     * Builds {"otherUserId", "title", "message"}, each value encrypted.
     */
    public String reportToJSONString(String otherUserId, int title, String message) {
        JSONObject reportData = new JSONObject();
        try {
            reportData.put("otherUserId", getAesEncryptValue(otherUserId));
            // The int is turned into its decimal text before encryption, for example 3 becomes
            // "3", so all three values go through the same string encryption.
            reportData.put("title", getAesEncryptValue(String.valueOf(title)));
            reportData.put("message", getAesEncryptValue(message));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reportData.toString();
    }
}
