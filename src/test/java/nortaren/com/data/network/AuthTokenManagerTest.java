package nortaren.com.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.utils.rx.AppSchedulerProvider;

/**
 * The token refresh against the backend stand-in: a rejected access token is replaced through the
 * refresh token, a refused refresh falls back to creating a new session, and failed rounds hold
 * refreshes back for one round only.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTokenManagerTest {

    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        TestBackend.awaitReady();
        mDataManager = TestBackend.dataManager();
        TestBackend.createSession(mDataManager);
    }

    @Test
    public void refreshReplacesARejectedAccessToken() throws Exception {
        TestBackend.registerUser(mDataManager);
        String secretKey = mDataManager.getCurrentSecretKey();
        String anonymousUserId = mDataManager.getCurrentAnonymousUserId();
        TestBackend.setAccessToken("expired-token");
        assertEquals(401, mDataManager.doGetProfileInfoApiCall().blockingFirst().getStatus().getError().getCode());

        assertEquals("refreshed:doGetProfileInfoApiCall", refresh(mDataManager, "doGetProfileInfoApiCall"));

        assertNotEquals("expired-token", mDataManager.getCurrentAccessToken());
        assertEquals(secretKey, mDataManager.getCurrentSecretKey());
        assertEquals(anonymousUserId, mDataManager.getCurrentAnonymousUserId());
        assertTrue(mDataManager.doGetProfileInfoApiCall().blockingFirst().getStatus().getIsSuccess());
    }

    @Test
    public void refusedRefreshFallsBackToANewSession() {
        String anonymousUserId = mDataManager.getCurrentAnonymousUserId();
        mDataManager.updateAuthToken("expired-token", 0, 0, "unknown-refresh-token",
                mDataManager.getCurrentSecretKey(), anonymousUserId);

        assertEquals("refreshed:doGetRegionApiCall", refresh(mDataManager, "doGetRegionApiCall"));

        assertNotEquals(anonymousUserId, mDataManager.getCurrentAnonymousUserId());
        assertNotEquals("unknown-refresh-token", mDataManager.getCurrentRefreshToken());
        assertTrue(mDataManager.doGetRegionApiCall().blockingFirst().getStatus().getIsSuccess());
    }

    /**
     * Two rounds that fail while the device is offline make the next one fail at once; the round
     * after that reaches the server again.
     */
    @Test
    public void refreshWorksAgainAfterFailingWhileOffline() {
        DataManager offline = (DataManager) Proxy.newProxyInstance(DataManager.class.getClassLoader(),
                new Class<?>[]{DataManager.class}, (proxy, method, args) -> method.getName().endsWith("AccessTokenApiCall")
                        ? Observable.error(new UnknownHostException()) : method.invoke(mDataManager, args));
        assertEquals("failed:doGetRegionApiCall", refresh(offline, "doGetRegionApiCall"));
        assertEquals("failed:doGetRegionApiCall", refresh(offline, "doGetRegionApiCall"));
        assertEquals("failed:doGetRegionApiCall", refresh(mDataManager, "doGetRegionApiCall"));

        assertEquals("refreshed:doGetRegionApiCall", refresh(mDataManager, "doGetRegionApiCall"));
    }

    /**
     * Runs one refresh round as BasePresenter does and returns how it ended.
     */
    private String refresh(DataManager dataManager, String endPoint) {
        AtomicReference<String> outcome = new AtomicReference<>();
        AuthTokenManager.get().requestRefresh(dataManager, new AppSchedulerProvider(), endPoint,
                new AuthTokenManager.RefreshCallback() {
                    @Override
                    public void onRefreshed(String callEndPoint) {
                        outcome.set("refreshed:" + callEndPoint);
                    }

                    @Override
                    public void onRefreshFailed(String callEndPoint) {
                        outcome.set("failed:" + callEndPoint);
                    }
                });
        TestBackend.idleUntil(() -> outcome.get() != null, 10_000);
        return outcome.get();
    }
}
