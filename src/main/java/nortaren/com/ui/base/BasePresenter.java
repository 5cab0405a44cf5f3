/*
 * Shared presenter logic for MVP screens: it holds the attached view, the data manager, the
 * scheduler provider and a disposable container. On attach it restores auth headers from stored
 * session values. It routes API failures to a token refresh, a one-time logout or the view's error
 * display. A static loggingOut flag is shared by every presenter instance, so that several
 * failures trigger the logout path only once, and onAttach clears it. The coin balance helpers
 * decrypt server balances with the stored secret key before applying them.
 */
package nortaren.com.ui.base;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.AuthTokenManager;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.data.network.model.Status;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.utils.AesCipher;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.DeviceAndSystemInfoUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class BasePresenter<V extends BaseMvpView> implements BaseMvpPresenter<V> {

    private static final String TAG = "BasePresenter";

    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Null until onAttach and again after onDetach; isViewAttached checks this before callbacks
     * touch the view.
     */
    private V mMvpView;
    /**
     * Static, so one flag covers all presenters; volatile makes a write from a refresh callback on
     * one thread visible to others.
     */
    private static volatile boolean loggingOut = false;

    @Inject
    public BasePresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        mDataManager = dataManager;
        mSchedulerProvider = schedulerProvider;
        mCompositeDisposable = compositeDisposable;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
        // A new attach clears the logout guard so a later session expiry can log the user out
        // again.
        loggingOut = false;
        // Pushes the persisted user id and token set into the API layer so requests from this
        // screen carry them; each step is skipped when no value is stored.
        if (getDataManager().getCurrentUserId() != null)
            getDataManager().updateApiHeaderUserId(getDataManager().getCurrentUserId());
        if (getDataManager().getCurrentAccessToken() != null)
            getDataManager().updateAuthToken(getDataManager().getCurrentAccessToken(),
                    getDataManager().getCurrentAuthAit(),
                    getDataManager().getCurrentAuthExp(),
                    getDataManager().getCurrentRefreshToken(),
                    getDataManager().getCurrentSecretKey(),
                    getDataManager().getCurrentAnonymousUserId());
    }

    public V getMvpView() {
        return mMvpView;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    @Override
    public void onDetach() {
        // Disposes every subscription the presenter added, so their callbacks stop before the view
        // reference is cleared.
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    private void newAccessToken(String callEndPoint) {
        // Asks the shared AuthTokenManager to refresh and passes the endpoint name through, so the
        // view can retry the call that failed.
        AuthTokenManager.get().requestRefresh(getDataManager(), getSchedulerProvider(), callEndPoint, new AuthTokenManager.RefreshCallback() {
            @Override
            public void onRefreshed(String endPoint) {
                // The view may have detached while the refresh ran; this check keeps the callback
                // from reaching a null view.
                if (BasePresenter.this.isViewAttached()) {
                    BasePresenter.this.getMvpView().authorizationSuccessful(endPoint);
                }
            }

            @Override
            public void onRefreshFailed(String endPoint) {
                // Only the first failure across all presenters logs out; later ones see loggingOut
                // already set and do nothing.
                if (BasePresenter.this.isViewAttached() && !loggingOut) {
                    loggingOut = true;
                    // Resets the app theme to light mode as part of logging out.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    BasePresenter.this.getDataManager().setUserAsLoggedOut();
                    BasePresenter.this.getMvpView().failedToRefreshToken();
                }
            }
        });
    }

    /**
     * *******************************************
     * **************** AES SECTION***************
     * ******************************************
     **/

    @Override
    public String getAesEncryptValue(String value) {
        // Uses the secret key stored for the current session, and returns the cipher result's
        // getData as the string.
        return AesCipher.encrypt(getDataManager().getCurrentSecretKey(), value).getData();
    }

    @Override
    public String getAesDecryptValue(String encodeValue) {
        return AesCipher.decrypt(getDataManager().getCurrentSecretKey(), encodeValue).getData();
    }

    /**
     * Returns true only when the response carries a balance that decrypts to non-blank text,
     * converts to a non-negative number and a CoinBalanceManager exists. For example, a decrypted
     * 120 sets the balance to 120. Any exception, including one from decryption, yields false.
     */
    protected boolean updateCoinBalanceFrom(MyPurchaseHistoryResponse response) {
        try {
            if (response != null && response.getData() != null
                    && response.getData().getBalance() != null) {
                String decryptedBalance = getAesDecryptValue(response.getData().getBalance().getCoinsBalance());
                if (decryptedBalance != null && !decryptedBalance.trim().isEmpty()) {
                    int newBalance = CommonUtils.validateAndConvertNumber(decryptedBalance);
                    if (newBalance < 0) {
                        return false;
                    } else {
                        CoinBalanceManager coinBalanceManager = CoinBalanceManager.get();
                        if (coinBalanceManager != null) {
                            coinBalanceManager.set(newBalance);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * If the server balance cannot be applied, the spend is deducted locally instead; for example,
     * a missing balance with coinToSpend 10 calls spendLocally(10).
     */
    protected void applyCoinSpend(MyPurchaseHistoryResponse response, int coinToSpend) {
        if (!updateCoinBalanceFrom(response)) {
            CoinBalanceManager coinBalanceManager = CoinBalanceManager.get();
            if (coinBalanceManager != null) {
                coinBalanceManager.spendLocally(coinToSpend);
            }
        }
    }

    /**
     * *******************************************
     * **************** AES SECTION END*************
     * ******************************************
     **/

    /**
     * *******************************************
     * **************** ERROR HANDLING	****************
     * ******************************************
     **/

    @Override
    public void handleApiError(String apiName, Status responseStatus) {
        // A 401 refreshes the token, a 402 logs out once, and any other code shows the server's
        // message.
        switch (responseStatus.getError().getCode()) {
            case 401:
                // Access token rejected: try to refresh it
                newAccessToken(apiName);
                break;
            case 402:
                // Session no longer valid: log the user out once
                if (loggingOut) break;
                loggingOut = true;
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                getDataManager().setUserAsLoggedOut();
                getMvpView().failedToRefreshToken();
                break;
            default:
                getMvpView().onError(responseStatus.getError().getMessage());
        }
    }

    @Override
    public void handleApiCrash(String apiName, String errorMessage) {
        if (errorMessage != null) {
            // Crash messages are matched as text: only exactly HTTP 401 after trimming triggers a
            // refresh, and a null message is ignored.
            if (errorMessage.trim().equals("HTTP 401")) {
                newAccessToken(apiName);
            } else {
                getMvpView().onError(errorMessage);
            }
        }
    }

    /**
     * *******************************************
     * **************** ERROR HANDLING END	****************
     * ******************************************
     **/


    public String toJSONString() {
        // Builds a flat JSON description of the device; if a put throws, the keys added before it
        // are still returned.
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("deviceId", DeviceAndSystemInfoUtils.getInstance(null).getDeviceId());
            // SDK_INT is the platform API level, sent as a string.
            deviceInfo.put("systemVersion", String.valueOf(Build.VERSION.SDK_INT));
            deviceInfo.put("platformName", "Android");
            deviceInfo.put("deviceModel", DeviceAndSystemInfoUtils.getInstance(null).getDeviceName());
            deviceInfo.put("manufacture", DeviceAndSystemInfoUtils.getInstance(null).getManufacturer());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo.toString();
    }
}
