/*
 * Runs one video call screen. onCreate reads the channel, token and photo from the intent and asks
 * the presenter for the balance; the presenter's haveBalance answer leads to joinChannel, after a
 * camera and microphone prompt if either permission is missing. Engine events come back through
 * mRtcEventHandler, and onUserJoined swaps the photo for the remote video and starts mCallTicker
 * on mHandler, which reports the elapsed seconds to the presenter once a minute. Balance answers
 * update the spent-coins text and the low-balance warning, gifts go through sendGift, and
 * authorizationSuccessful repeats a request after re-authorization. onDestroy stops the ticker and
 * leaves and destroys the engine.
 */
package nortaren.com.ui.activity.call.video.accept;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import java.util.Locale;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.service.internal.billing.InAppCoinPurchaseLauncher;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;
import nortaren.com.utils.AppConstants;

/**
 * The video call itself, for the caller (after CallVideoActivity) and the callee (from the call
 * push). Once the coin balance covers the call it joins the call's channel with the server's
 * token and shows the other user's video when they join; it counts the call time while the other
 * user is in and reports it at the start of each minute to be charged; a gift can be sent
 * meanwhile. Hanging up leaves the channel.
 */
public class AcceptCallVideoActivity extends BaseActivity implements AcceptCallVideoMvpView {

    /**
     * Request code that onRequestPermissionsResult matches, so results of other permission
     * requests made by this activity are ignored.
     */
    private static final int REQUEST_CALL_PERMISSIONS = 401;

    /**
     * Package-private, like the other injected field, because
     * AcceptCallVideoActivity_MembersInjector in the same package assigns it directly; it shadows
     * the base activity's presenter field, which the injector fills separately.
     */
    @Inject
    AcceptCallVideoMvpPresenter<AcceptCallVideoMvpView> mPresenter;

    @Inject
    GiftCoinBottomSheetDialog sendBottomSheetDialog;

    @BindView(R.id.rejectCall)
    ImageView rejectCall;

    @BindView(R.id.progress_txt)
    TextView progressTxt;

    @BindView(R.id.connection_time)
    TextView connectionTime;

    @BindView(R.id.giftButton)
    FloatingActionButton giftButton;

    @BindView(R.id.remote_video_view_container)
    FrameLayout remoteVideoViewContainer;

    @BindView(R.id.profileImage)
    ImageView profileImageView;

    @BindView(R.id.spentCoinsText)
    TextView spentCoinsText;

    @BindView(R.id.lowBalanceWarning)
    View lowBalanceWarning;

    @BindView(R.id.lowBalanceTitle)
    TextView lowBalanceTitle;

    @BindView(R.id.loadCoinsButton)
    TextView loadCoinsButton;

    /**
     * Null until joinChannel creates the engine and again after onDestroy; haveBalance treats a
     * non-null value as a sign that the call has already joined.
     */
    RtcEngine mRtcEngine;

    /**
     * The engine's events arrive on its own thread; the screen is changed on the main thread.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            runOnUiThread(() -> progressTxt.setText(R.string.callscreen_waiting));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // The uid is the remote user's engine id, which onOtherUserJoined needs to bind their
            // video to a surface.
            runOnUiThread(() -> onOtherUserJoined(uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user going offline ends the call; endCall's isFinishing check stops a
            // second finish if the user also hung up.
            runOnUiThread(() -> {
                showMessage(R.string.callscreen_ended);
                endCall();
            });
        }
    };

    /**
     * Read once from the intent in onCreate; the presenter also derives the other user's id from
     * channelId.
     */
    private String channelId, callToken, userProfilePhoto;

    /**
     * Bound to the main looper, so the ticker runs on the UI thread and can write to
     * connectionTime directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds since the other user joined; reset to zero on each join, and resent as the duration
     * after re-authorization.
     */
    private int mCallSeconds;
    /**
     * -1 marks that no balance has arrived yet; onBalanceUpdate replaces it with the first one.
     */
    private int mStartBalance = -1;
    /**
     * The last gift's coins and name, kept so authorizationSuccessful can resend that same gift.
     */
    private int lastGiftCoins;
    private String lastGiftName;
    /**
     * Only one purchase flow is kept; a new buy-and-send releases the previous launcher, and
     * onDestroy releases the last one.
     */
    private InAppCoinPurchaseLauncher coinPurchaseLauncher;

    /**
     * Counts the call time each second; the first second of every minute is reported, so each
     * started minute is charged.
     */
    private final Runnable mCallTicker = new Runnable() {
        @Override
        public void run() {
            mCallSeconds++;
            // For example 75 seconds shows 01:15; minutes are not capped, so 3725 seconds shows
            // 62:05.
            connectionTime.setText(String.format(Locale.US, "%02d:%02d", mCallSeconds / 60, mCallSeconds % 60));
            // True at 1, 61, 121 and so on, so each minute is reported as soon as it starts: at 61
            // seconds the second minute is reported.
            if (mCallSeconds % 60 == 1) {
                mPresenter.onHandleCoinConsumption(mCallSeconds);
            }
            // Re-posting itself keeps the tick going until removeCallbacks; the count follows
            // handler ticks, not a wall clock.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Callers add channelId and callToken; userProfilePhoto when they know it.
     */
    public static Intent getStartIntent(Context context) {
        // The intent carries no extras yet; onCreate reads them by name with getIntentStringData.
        return new Intent(context, AcceptCallVideoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_call_video);

        // Injection must come before onAttach below, which uses mPresenter.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        transparentStatusBar();

        // Read before setUp, which loads the photo, and before the balance check, whose answer
        // joins with channelId and callToken.
        channelId = getIntentStringData("channelId");
        callToken = getIntentStringData("callToken");
        userProfilePhoto = getIntentStringData("userProfilePhoto");

        setUp();

        // The call starts once the balance is known to cover it (haveBalance).
        mPresenter.onHandleInAppProductBalance();
    }

    @Override
    protected void setUp() {
        // An empty photo name leaves the layout's own image in place.
        if (!userProfilePhoto.isEmpty()) {
            Glide.with(this)
                    .load(AppConstants.APP_IMAGE_URL + userProfilePhoto)
                    .circleCrop()
                    .into(profileImageView);
        }
        progressTxt.setText(R.string.callscreen_connecting);

        // Hanging up only finishes the activity; the channel is left in onDestroy.
        rejectCall.setOnClickListener(v -> endCall());
        loadCoinsButton.setOnClickListener(v -> openCoinStore());
        giftButton.setOnClickListener(v -> showGiftSheet());
    }

    @Override
    public void haveBalance() {
        // A second answer (a repeated balance check) does not join again.
        if (mRtcEngine != null) {
            return;
        }
        // Both permissions are needed; if either is missing, both are requested and the join waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA}, REQUEST_CALL_PERMISSIONS);
            return;
        }
        joinChannel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALL_PERMISSIONS) {
            return;
        }
        // Starts false for an empty result, which Android returns when the prompt is interrupted,
        // so a cancelled prompt ends the call; any denied result then turns it false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            joinChannel();
        } else {
            showMessage(R.string.callscreen_permission_needed);
            endCall();
        }
    }

    private void joinChannel() {
        try {
            // create can throw; the failure is shown and the call ends without an engine.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            showMessage(R.string.callscreen_failed);
            endCall();
            return;
        }
        // Video is enabled before joining so the engine handles video in this channel.
        mRtcEngine.enableVideo();
        // Joins with the server's token; uid 0 lets the engine assign this user's id, which
        // onJoinChannelSuccess reports.
        mRtcEngine.joinChannel(callToken, channelId, "", 0);
    }

    private void onOtherUserJoined(int uid) {
        progressTxt.setText(R.string.callscreen_connected);
        // The other user's video replaces their photo.
        SurfaceView surfaceView = new SurfaceView(getBaseContext());
        // Clearing first means a repeated join replaces the old surface instead of stacking a
        // second one.
        remoteVideoViewContainer.removeAllViews();
        remoteVideoViewContainer.addView(surfaceView);
        if (mRtcEngine != null) {
            // RENDER_MODE_HIDDEN fills the container and crops the video where aspect ratios
            // differ.
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        profileImageView.setVisibility(View.GONE);
        // The old ticker is removed before the new one is posted, so a repeated onUserJoined
        // restarts the count at zero instead of running two tickers that would double it.
        mHandler.removeCallbacks(mCallTicker);
        mCallSeconds = 0;
        mHandler.postDelayed(mCallTicker, 1000);
    }

    private void endCall() {
        // Stopping the ticker here prevents further charges while the activity finishes.
        mHandler.removeCallbacks(mCallTicker);
        // Guards against finishing twice when several paths end the call, such as a hang-up and
        // the other user leaving.
        if (!isFinishing()) {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        }
    }

    @Override
    public void onBalanceUpdate(int balance) {
        // The first balance is the one the call started with.
        if (mStartBalance < 0) {
            mStartBalance = balance;
        }
        // For example, a start of 100 and then 88 shows 12; if the balance rises above the start,
        // say after buying coins, Math.max shows 0 rather than a negative number.
        spentCoinsText.setText(getString(R.string.callscreen_spent_coins, Math.max(0, mStartBalance - balance)));
    }

    @Override
    public void insufficientBalance() {
        lowBalanceTitle.setText(R.string.callscreen_low_balance);
        // The warning stays up until onSuccessfulSpentCoin hides it; the call is not ended here.
        lowBalanceWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessfulSpentCoin() {
        lowBalanceWarning.setVisibility(View.GONE);
    }

    private void openCoinStore() {
        startActivity(InAppPurchaseActivity.getStartIntent(this, "coins"));
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    private void showGiftSheet() {
        // The other user's id is taken once when the sheet opens and is captured by the callback,
        // which is replaced on every open.
        String otherUserId = mPresenter.getOtherUserId(channelId);
        sendBottomSheetDialog.setCallBack(new GiftCoinBottomSheetDialog.CallBack() {
            @Override
            public void onSendGift(int costInCoins, String giftName) {
                sendGift(otherUserId, costInCoins, giftName);
            }

            @Override
            public void onSendCoins(boolean buyAndSend, int amount, String productId, String message) {
                if (!buyAndSend) {
                    // Coins from the current balance are sent like a gift under a fixed gift name.
                    sendGift(otherUserId, amount, getString(R.string.chatroom_coin_gift_name));
                    return;
                }
                // The pack is bought first; the coins go out once the server confirmed the purchase.
                if (coinPurchaseLauncher != null) {
                    // Releasing the previous launcher before creating a new one keeps only one
                    // purchase flow alive.
                    coinPurchaseLauncher.release();
                }
                coinPurchaseLauncher = new InAppCoinPurchaseLauncher(AcceptCallVideoActivity.this);
                coinPurchaseLauncher.start(productId, new InAppCoinPurchaseLauncher.Callback() {
                    @Override
                    public void onPurchased(int coins) {
                        sendBottomSheetDialog.dismiss();
                        // Sends the amount chosen in the sheet, not the coin count the purchase
                        // reported.
                        sendGift(otherUserId, amount, getString(R.string.chatroom_coin_gift_name));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage);
                    }
                });
            }

            @Override
            public void onBuyCoins() {
                openCoinStore();
            }
        });
        sendBottomSheetDialog.show();
    }

    private void sendGift(String otherUserId, int coins, String giftName) {
        // Stored before the request so that a retry after re-authorization resends the same gift.
        lastGiftCoins = coins;
        lastGiftName = giftName;
        mPresenter.onHandleSendGiftCoin(otherUserId, coins, giftName);
    }

    @Override
    public void onSuccessfulGift(String giftName) {
        showMessage(getString(R.string.chatroom_gift_sent, giftName));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as endCall; the ticker is stopped in onDestroy on this path.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        // Removing the ticker first keeps it from writing to views or charging after destruction.
        mHandler.removeCallbacks(mCallTicker);
        if (mRtcEngine != null) {
            // leaveChannel and the static RtcEngine.destroy release the engine; nulling the field
            // keeps later checks from using it.
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        if (coinPurchaseLauncher != null) {
            coinPurchaseLauncher.release();
        }
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        super.authorizationSuccessful(endPoint);

        // The presenter reports a failed charge of call time under its own name, a failed gift
        // under the consumption name.
        if (endPoint.equals("doSetInAppConsumptionForCallsApiCall")) {
            // Resends the current total of seconds, not the second at which the failed charge was
            // made.
            mPresenter.onHandleCoinConsumption(mCallSeconds);
        } else if (endPoint.equals("doSetInAppConsumptionApiCall")) {
            // Resends the last gift from the fields that sendGift saved.
            mPresenter.onHandleSendGiftCoin(mPresenter.getOtherUserId(channelId), lastGiftCoins, lastGiftName);
        } else if (endPoint.equals("doGetMyPurchaseHistoryApiCall")) {
            // Repeats the balance check, whose haveBalance answer joins only if no engine exists
            // yet.
            mPresenter.onHandleInAppProductBalance();
        }
    }
}
