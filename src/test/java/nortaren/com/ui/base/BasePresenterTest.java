/*
 * Builds a BasePresenter on a fresh session and attaches a RecordingView that logs each callback
 * as a string into mCalls. The test fetches the profile, whose status carries error code 402. It
 * then passes that status to handleApiError twice under different endpoint names. Exactly one
 * failedToRefreshToken entry is expected, along with an empty access token and the logged-out
 * mode. The message, loading and keyboard callbacks are left empty because the test doesn't check
 * them.
 */
package nortaren.com.ui.base;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.Status;
import nortaren.com.utils.rx.AppSchedulerProvider;

/**
 * How BasePresenter routes the backend's code 402: the session has ended, and the user is logged
 * out once however many calls report it. (401 and the other codes are taken through the screens.)
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    private DataManager mDataManager;
    private BasePresenter<BaseMvpView> mPresenter;
    /**
     * Entries hold the callback name, followed by a colon and the argument where there is one, so
     * order and duplicates can be compared with List equality.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
        // The assertion below shows that the first profile call on this session already answers
        // 402.
        TestBackend.createSession(mDataManager);
        mPresenter = new BasePresenter<>(mDataManager, new AppSchedulerProvider(), new CompositeDisposable());
        mPresenter.onAttach(new RecordingView());
    }

    @Test
    public void endedSessionLogsOutOnce() {
        Status status = mDataManager.doGetProfileInfoApiCall().blockingFirst().getStatus();
        assertEquals(402, status.getError().getCode());

        mPresenter.handleApiError("doGetProfileInfoApiCall", status);
        // The same status under a second endpoint must not add a second failedToRefreshToken
        // entry.
        mPresenter.handleApiError("doGetNotificationsApiCall", status);

        // List equality also rules out any authorizationSuccessful or onError entries.
        assertEquals(List.of("failedToRefreshToken"), mCalls);
        assertEquals("", mDataManager.getCurrentAccessToken());
        // The logged-in mode is stored as its type value, so the enum is compared through getType.
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), mDataManager.getCurrentUserLoggedInMode());
    }

    private class RecordingView implements BaseMvpView {

        @Override
        public void authorizationSuccessful(String endPoint) {
            mCalls.add("authorizationSuccessful:" + endPoint);
        }

        @Override
        public void failedToRefreshToken() {
            mCalls.add("failedToRefreshToken");
        }

        @Override
        public void onError(String message) {
            mCalls.add("onError:" + message);
        }

        @Override
        public void onError(int resId) {
            mCalls.add("onError:" + resId);
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public void showMessage(int resId) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void hideKeyboard() {
        }
    }
}
