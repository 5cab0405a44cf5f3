package nortaren.com.ui.activity.drawer.report;

import nortaren.com.ui.base.BaseMvpView;

/**
 * Callbacks of the screen that reports a user.
 */
public interface ReportMvpView extends BaseMvpView {

    /**
     * The server took the report.
     */
    void onReportSent();
}
