package nortaren.com.ui.activity.drawer.report;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * Calls the report screen makes on its presenter.
 */
public interface ReportMvpPresenter<V extends ReportMvpView> extends BaseMvpPresenter<V> {

    /**
     * Sends a report about otherUserId: title is the kind the caller opened the screen with,
     * message what the user wrote.
     */
    void sendReport(String otherUserId, int title, String message);
}
