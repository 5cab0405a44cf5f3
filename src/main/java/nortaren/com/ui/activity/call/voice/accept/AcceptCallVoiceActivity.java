/*
 * Runs one voice call screen. onCreate reads the channel, token, photo and user name from the
 * intent and asks the presenter for the balance; the presenter's haveBalance answer leads to
 * joinChannel, after a microphone prompt if that permission is missing. Engine events come back
 * through mRtcEventHandler, and onUserJoined starts mCallTicker on mHandler, which reports the
 * elapsed seconds to the presenter once a minute. The mute and speaker buttons toggle flags and
 * pass them to the engine when one exists. Balance answers update the spent-coins text and the
 * warning, and onDestroy stops the ticker and releases the engine.
 */
package nortaren.com.ui.activity.call.voice.accept;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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

import java.util.Locale;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.service.internal.billing.InAppCoinPurchaseLauncher;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;
import nortaren.com.utils.AppConstants;

/**
 * The voice call itself, for the caller (after CallVoiceActivity) and the callee (from the call
 * push). Once the coin balance covers the call it joins the call's channel with the server's
 * token, counts the call time while the other user is in and reports it at the start of each
 * minute to be charged; a gift can be sent meanwhile. Hanging up leaves the channel.
 */
public class AcceptCallVoiceActivity extends BaseActivity implements AcceptCallVoiceMvpView {

    /**
     * Request code that onRequestPermissionsResult matches, so results of other permission
     * requests made by this activity are ignored.
     */
    private static final int REQUEST_CALL_PERMISSIONS = 401;

    /**
     * Package-private, like the other injected field, because
     * AcceptCallVoiceActivity_MembersInjector in the same package assigns it directly; it shadows
     * the base activity's presenter field.
     */
    @Inject
    AcceptCallVoiceMvpPresenter<AcceptCallVoiceMvpView> mPresenter;

    @Inject
    GiftCoinBottomSheetDialog sendBottomSheetDialog;

    @BindView(R.id.rejectCall)
    ImageView rejectCall;

    @BindView(R.id.progress_txt)
    TextView progress_txt;

    @BindView(R.id.connection_time)
    TextView connectionTime;

    @BindView(R.id.giftButton)
    FloatingActionButton giftButton;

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

    @BindView(R.id.userName)
    TextView userNameTxt;

    @BindView(R.id.muteButton)
    ImageView muteButton;

    @BindView(R.id.speakerButton)
    ImageView speakerButton;

    @BindView(R.id.cameraButton)
    ImageView cameraButton;

    @BindView(R.id.call_minimize)
    ImageView minimizeButton;

    /**
     * Null until joinChannel creates the engine and again after onDestroy; haveBalance and the
     * mute and speaker buttons check it before use.
     */
    RtcEngine mRtcEngine;

    /**
     * The engine's events arrive on its own thread; the screen is changed on the main thread.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            runOnUiThread(() -> progress_txt.setText(R.string.callscreen_waiting));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // The remote uid is not passed on, as no remote video is shown.
            runOnUiThread(() -> onOtherUserJoined());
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

    private String channelId, callToken, userProfilePhoto, username;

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
     * Current mute and speaker choices, flipped by their buttons; both start false.
     */
    private boolean mMuted;
    private boolean mSpeakerOn;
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
            // True at 1, 61, 121 and so on, so each minute is reported as soon as it starts.
            if (mCallSeconds % 60 == 1) {
                mPresenter.onHandleCoinConsumption(mCallSeconds);
            }
            // Re-posting itself keeps the tick going until removeCallbacks; the count follows
            // handler ticks, not a wall clock.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Callers add channelId and callToken; userProfilePhoto and username when they know them.
     */
    public static Intent getStartIntent(Context context) {
        // The intent carries no extras yet; onCreate reads them by name with getIntentStringData.
        return new Intent(context, AcceptCallVoiceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_call_voice);

        // Injection must come before onAttach below, which uses mPresenter.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        transparentStatusBar();

        // Read before setUp, which shows the name and photo, and before the balance check, whose
        // answer joins with channelId and callToken.
        channelId = getIntentStringData("channelId");
        callToken = getIntentStringData("callToken");
        userProfilePhoto = getIntentStringData("userProfilePhoto");
        username = getIntentStringData("username");

        setUp();

        // The call starts once the balance is known to cover it (haveBalance).
        mPresenter.onHandleInAppProductBalance();
    }

    @Override
    protected void setUp() {
        userNameTxt.setText(username);
        // An empty photo name leaves the layout's own image in place.
        if (!userProfilePhoto.isEmpty()) {
            Glide.with(this)
                    .load(AppConstants.MEDIA_HOST_IMAGE_URL + userProfilePhoto)
                    .circleCrop()
                    .into(profileImageView);
        }
        progress_txt.setText(R.string.callscreen_connecting);

        // Hanging up only finishes the activity; the channel is left in onDestroy.
        rejectCall.setOnClickListener(v -> endCall());
        muteButton.setOnClickListener(v -> {
            // The flag is flipped and mirrored in the button's selected state even before the
            // engine exists, but it reaches the engine only while mRtcEngine is set.
            mMuted = !mMuted;
            muteButton.setSelected(mMuted);
            if (mRtcEngine != null) {
                mRtcEngine.muteLocalAudioStream(mMuted);
            }
        });
        speakerButton.setOnClickListener(v -> {
            // Same pattern as mute: the flag and button state always change, and the engine is
            // told only if it exists.
            mSpeakerOn = !mSpeakerOn;
            speakerButton.setSelected(mSpeakerOn);
            if (mRtcEngine != null) {
                mRtcEngine.setEnableSpeakerphone(mSpeakerOn);
            }
        });
        loadCoinsButton.setOnClickListener(v -> openCoinStore());
        giftButton.setOnClickListener(v -> showGiftSheet());
    }

    @Override
    public void haveBalance() {
        // A second answer (a repeated balance check) does not join again.
        if (mRtcEngine != null) {
            return;
        }
        // Only the microphone is checked here; if it is missing, the join waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CALL_PERMISSIONS);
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
        // A single permission was requested, so the first result decides; an empty result from an
        // interrupted prompt ends the call.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
        // enableVideo is not called before joining here; uid 0 lets the engine assign this user's
        // id.
        mRtcEngine.joinChannel(callToken, channelId, "", 0);
    }

    private void onOtherUserJoined() {
        progress_txt.setText(R.string.callscreen_connected);
        // The old ticker is removed before the new one is posted, so a repeated join restarts the
        // count at zero instead of running two tickers.
        mHandler.removeCallbacks(mCallTicker);
        mCallSeconds = 0;
        mHandler.postDelayed(mCallTicker, 1000);
    }

    private void endCall() {
        // Stopping the ticker here prevents further charges while the activity finishes.
        mHandler.removeCallbacks(mCallTicker);
        // Guards against finishing twice when a hang-up and the other user leaving both end the
        // call.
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
        // For example, a start of 100 and then 88 shows 12; a balance above the start, say after
        // buying coins, shows 0 through Math.max.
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
                // The gift goes to the presenter directly; nothing about it is kept for a later
                // retry.
                mPresenter.onHandleSendGiftCoin(otherUserId, costInCoins, giftName);
            }

            @Override
            public void onSendCoins(boolean buyAndSend, int amount, String productId, String message) {
                if (!buyAndSend) {
                    // Coins from the current balance are sent like a gift under a fixed gift name.
                    mPresenter.onHandleSendGiftCoin(otherUserId, amount, getString(R.string.chatroom_coin_gift_name));
                    return;
                }
                // The pack is bought first; the coins go out once the server confirmed the purchase.
                if (coinPurchaseLauncher != null) {
                    // Releasing the previous launcher before creating a new one keeps only one
                    // purchase flow alive.
                    coinPurchaseLauncher.release();
                }
                coinPurchaseLauncher = new InAppCoinPurchaseLauncher(AcceptCallVoiceActivity.this);
                coinPurchaseLauncher.start(productId, new InAppCoinPurchaseLauncher.Callback() {
                    @Override
                    public void onPurchased(int coins) {
                        sendBottomSheetDialog.dismiss();
                        // Sends the amount chosen in the sheet, not the coin count the purchase
                        // reported.
                        mPresenter.onHandleSendGiftCoin(otherUserId, amount, getString(R.string.chatroom_coin_gift_name));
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
            // keeps the button handlers from using it.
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

        // The presenter reports a failed charge of call time under the consumption name, and a
        // failed balance check or gift under the purchase history name.
        if (endPoint.equals("doSetInAppConsumptionApiCall")) {
            // Resends the current total of seconds, not the second at which the failed charge was
            // made.
            mPresenter.onHandleCoinConsumption(mCallSeconds);
        } else if (endPoint.equals("doGetMyPurchaseHistoryApiCall")) {
            // Repeats the balance check, whose haveBalance answer joins only if no engine exists
            // yet.
            mPresenter.onHandleInAppProductBalance();
        }
    }
}
