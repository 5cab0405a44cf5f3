/*
 * Renews the access token as one process-wide instance. requestRefresh queues each caller under
 * the lock and starts a round only when none is running. A round tries doNewAccessTokenApiCall,
 * falls back to doCreateAccessTokenApiCall on a thrown error or any failure code but 402, and
 * stores tokens through DataManager. finishSuccess or finishFailure then clears the running flag,
 * wakes threads blocked in awaitRefresh and calls each queued waiter outside the lock.
 */
package nortaren.com.data.network;

import android.os.Build;

import nortaren.com.data.DataManager;
import nortaren.com.utils.DeviceAndSystemInfoUtils;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Serializes access-token refresh across all callers.
 *
 * <p>Only one refresh runs at a time. Every caller registers a
 * {@link RefreshCallback}; when the refresh finishes, all registered
 * callers are notified of success or failure.
 */
public final class AuthTokenManager {

    private static final AuthTokenManager INSTANCE = new AuthTokenManager();

    public static AuthTokenManager get() {
        return INSTANCE;
    }

    // After this many back-to-back refresh failures, the next refresh fails immediately.
    private static final int MAX_CONSECUTIVE_FAILURES = 2;

    /**
     * Both methods get the callEndPoint string registered with the callback. They run on whichever
     * thread finishes the round: the UI scheduler after a network response, or the thread that
     * called requestRefresh when a round fails at once.
     */
    public interface RefreshCallback {
        void onRefreshed(String callEndPoint);
        void onRefreshFailed(String callEndPoint);
    }

    private final Object lock = new Object();
    /**
     * Set only in requestRefresh and cleared only by finishSuccess or finishFailure. Every round
     * path ends in one of them; otherwise later requests would queue with no round running.
     */
    private boolean refreshing = false;
    /**
     * finishSuccess resets this, and so does a round that fails at once. For example, two
     * finishFailure calls in a row make it 2, and the next round then fails at once without a
     * network call.
     */
    private int consecutiveFailures = 0;
    /**
     * Waiters of the current round; each finish empties it, so every waiter is notified exactly
     * once.
     */
    private final java.util.List<Waiter> waiters = new java.util.ArrayList<>();
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /**
     * Duplicates are kept: the same callback registered twice is called twice, once with each
     * registered endpoint.
     */
    private static final class Waiter {
        final String callEndPoint;
        final RefreshCallback callback;
        Waiter(String callEndPoint, RefreshCallback callback) {
            this.callEndPoint = callEndPoint;
            this.callback = callback;
        }
    }

    private AuthTokenManager() {
    }

    /**
     * Requests a refresh. If a refresh is already in progress, registers
     * {@code cb} to be notified (via {@link RefreshCallback#onRefreshed}
     * or {@link RefreshCallback#onRefreshFailed}) when it finishes. Only
     * the first request actually contacts the network.
     */
    public void requestRefresh(DataManager dataManager,
                               SchedulerProvider schedulerProvider,
                               String callEndPoint,
                               RefreshCallback cb) {
        // Adding the waiter and testing the flag in one locked step means a request racing a
        // finishing round either lands in that round's snapshot or starts a new round, never
        // neither.
        boolean shouldStart;
        synchronized (lock) {
            waiters.add(new Waiter(callEndPoint, cb));
            shouldStart = !refreshing;
            if (shouldStart) refreshing = true;
        }
        if (shouldStart) {
            performNewAccessToken(dataManager, schedulerProvider);
        }
    }

    /** Blocks the caller until any in-flight refresh completes (or timeout). */
    public void awaitRefresh(long timeoutMs) {
        // A fixed deadline means each wakeup waits only for the time left; for example, a 5000 ms
        // timeout woken after 3000 ms waits at most 2000 ms more. The remaining <= 0 check also
        // keeps wait from receiving 0, which would wait with no limit.
        final long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (refreshing) {
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) return;
                try {
                    lock.wait(remaining);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** True if a refresh is currently in progress. */
    public boolean isRefreshing() {
        synchronized (lock) {
            return refreshing;
        }
    }

    private int consecutiveFailures() {
        synchronized (lock) {
            return consecutiveFailures;
        }
    }

    private void performNewAccessToken(DataManager dataManager,
                                       SchedulerProvider schedulerProvider) {
        // After too many failures, fail right away without contacting the server.
        if (consecutiveFailures() >= MAX_CONSECUTIVE_FAILURES) {
            // Resetting before finishFailure leaves the counter at 1 after its increment. With a
            // limit of 2, the rounds therefore go: two real failures, one instant failure, then
            // the server is tried again.
            synchronized (lock) {
                consecutiveFailures = 0;
            }
            finishFailure();
            return;
        }

        disposables.add(
                dataManager.doNewAccessTokenApiCall()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(response -> {
                            // The refresh path keeps the anonymous user id already stored in
                            // DataManager, whereas the create path takes the one in its response.
                            if (response.getStatus() != null && response.getStatus().getIsSuccess() && response.getData() != null) {
                                applyTokens(dataManager,
                                        response.getData().getAccessToken(),
                                        response.getData().getIat(),
                                        response.getData().getExp(),
                                        response.getData().getRefreshToken(),
                                        response.getData().getSecretKey(),
                                        dataManager.getCurrentAnonymousUserId());
                                finishSuccess();
                            } else {
                                // A missing status or error yields -1. Only code 402 ends the
                                // round as failed, while -1 and every other code, like a thrown
                                // error, fall back to creating a token.
                                int code = (response.getStatus() != null
                                        && response.getStatus().getError() != null)
                                        ? response.getStatus().getError().getCode()
                                        : -1;
                                if (code == 402) {
                                    finishFailure();
                                } else {
                                    performCreateAccessToken(dataManager, schedulerProvider);
                                }
                            }
                        }, throwable ->
                                performCreateAccessToken(dataManager, schedulerProvider)));
    }

    private void performCreateAccessToken(DataManager dataManager,
                                          SchedulerProvider schedulerProvider) {
        disposables.add(
                dataManager.doCreateAccessTokenApiCall(deviceInfoJson())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(response -> {
                            // Create is the last attempt in a round: an unsuccessful response or a
                            // thrown error fails the round with no further retry.
                            if (response.getStatus() != null && response.getStatus().getIsSuccess()
                                    && response.getData() != null) {
                                applyTokens(dataManager,
                                        response.getData().getAccessToken(),
                                        response.getData().getIat(),
                                        response.getData().getExp(),
                                        response.getData().getRefreshToken(),
                                        response.getData().getSecretKey(),
                                        response.getData().getAnonymousUserID());
                                finishSuccess();
                            } else {
                                finishFailure();
                            }
                        }, throwable -> finishFailure()));
    }

    /**
     * Stores the new tokens in DataManager.
     */
    private void applyTokens(DataManager dataManager, String accessToken,
                              int iat, int exp, String refreshToken,
                              String secretKey, String anonymousUserId) {
        dataManager.updateAuthToken(accessToken, iat, exp, refreshToken, secretKey, anonymousUserId);
    }

    /**
     * Waiters are copied and cleared under the lock and called after it is released. A callback
     * that calls requestRefresh again therefore starts a new round instead of joining the finished
     * one.
     */
    private void finishSuccess() {
        java.util.List<Waiter> snapshot;
        synchronized (lock) {
            refreshing = false;
            consecutiveFailures = 0;
            snapshot = new java.util.ArrayList<>(waiters);
            waiters.clear();
            lock.notifyAll();
        }
        for (Waiter w : snapshot) {
            w.callback.onRefreshed(w.callEndPoint);
        }
    }

    private void finishFailure() {
        java.util.List<Waiter> snapshot;
        synchronized (lock) {
            refreshing = false;
            consecutiveFailures++;
            snapshot = new java.util.ArrayList<>(waiters);
            waiters.clear();
            lock.notifyAll();
        }
        for (Waiter w : snapshot) {
            w.callback.onRefreshFailed(w.callEndPoint);
        }
    }

    /**
     * If filling the object throws, the trace is printed and the partly filled object is still
     * returned, so the create request may lack later fields.
     */
    private String deviceInfoJson() {
        org.json.JSONObject deviceInfo = new org.json.JSONObject();
        try {
            deviceInfo.put("deviceId", DeviceAndSystemInfoUtils.getInstance(null).getDeviceId());
            deviceInfo.put("systemVersion", String.valueOf(Build.VERSION.SDK_INT));
            deviceInfo.put("platformName", "Android");
            deviceInfo.put("deviceModel", DeviceAndSystemInfoUtils.getInstance(null).getDeviceName());
            deviceInfo.put("manufacture", DeviceAndSystemInfoUtils.getInstance(null).getManufacturer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo.toString();
    }
}
