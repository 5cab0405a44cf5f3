/*
 * Lets the user write and send a report about another user. setUp reads the target id, the report
 * kind and the name from the launching Intent. The send button hides the keyboard and passes the
 * id, the kind and the trimmed text to the presenter. onReportSent shows a confirmation and closes
 * the screen. When authorizationSuccessful names the endpoint "doReportApiCall", the send is
 * repeated.
 */
package nortaren.com.ui.activity.drawer.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.ui.base.BaseActivity;

/**
 * Reports a user. The caller passes the user's id ("Id"), name ("username") and the kind of
 * report ("title"); the user writes what happened and sends it.
 */
public class ReportActivity extends BaseActivity implements ReportMvpView {

    @Inject
    ReportMvpPresenter<ReportMvpView> mPresenter;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.reportUserName)
    TextView reportUserName;

    @BindView(R.id.reportMessageEdit)
    EditText reportMessageEdit;

    @BindView(R.id.reportSendButton)
    TextView reportSendButton;

    private String otherUserId;
    private int reportTitle;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ReportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        otherUserId = getIntentStringData("Id");
        // A missing "title" extra gives 0, and that 0 is sent on as the report kind.
        reportTitle = getIntent().getIntExtra("title", 0);
        reportUserName.setText(getString(R.string.report_user_title_fmt, getIntentStringData("username")));

        reportSendButton.setOnClickListener(view -> onHandleSendReport());
        toolbarCloseButton.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
    }

    private void onHandleSendReport() {
        hideKeyboard();
        // The text is trimmed here, so a message made only of spaces reaches the presenter as an
        // empty string. No check for empty text is made in this class.
        mPresenter.sendReport(otherUserId, reportTitle, reportMessageEdit.getText().toString().trim());
    }

    @Override
    public void onReportSent() {
        showMessage(R.string.report_sent_text);
        finish();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);
        // Other endpoints get only the base handling. The resend reads the edit text again, so any
        // change made in the meantime is sent.
        if (endPoint.equals("doReportApiCall")) {
            onHandleSendReport();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
