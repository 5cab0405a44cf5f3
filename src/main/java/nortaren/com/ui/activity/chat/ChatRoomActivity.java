/*
 * Opens a chat with the user named in the intent extras and keeps its message list current from
 * two sources: pages fetched through the presenter and single messages pushed by the socket.
 * onCreate reads the extras, builds the views, subscribes to the room and asks for the newest page
 * with cursor 0. Later pages are requested from the scroll listener with the cursor the previous
 * answer returned. Each outgoing request first stores its arguments in a last… field, so that
 * authorizationSuccessful can send the same request again, keyed by endpoint name. onDestroy
 * undoes what onCreate and setUp registered: the socket listener and subscription, the balance
 * listener, the purchase launcher and the recorder.
 */
package nortaren.com.ui.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.khoiron.actionsheets.ActionSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ChatRoomResponse;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.service.internal.billing.InAppCoinPurchaseLauncher;
import nortaren.com.service.internal.socket.SocketManager;
import nortaren.com.ui.activity.call.video.call.CallVideoActivity;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.component.AudioRecordView;
import nortaren.com.ui.dialog.GiftCoinBottomSheetDialog;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.ReportBad;

/**
 * One conversation with another user: the history in pages (older ones load when the list is
 * scrolled to the top), new messages live over the chat socket, and the composer for text,
 * photo, video, voice and location messages and gifts. The toolbar starts voice and video calls
 * and opens the block / report sheet.
 */
public class ChatRoomActivity extends BaseActivity implements ChatRoomMvpView {

    /**
     * Only REQUEST_LOCATION is checked in onRequestPermissionsResult, where a grant runs
     * sendLocation again.
     */
    private static final int REQUEST_RECORD_AUDIO = 301;
    private static final int REQUEST_LOCATION = 302;

    /**
     * Attached in onCreate once injection and view binding are done, and detached in onDestroy.
     */
    @Inject
    ChatRoomMvpPresenter<ChatRoomMvpView> mPresenter;

    @Inject
    ChatRoomAdapter chatRoomAdapter;

    @Inject
    LinearLayoutManager mLayoutManager;

    /**
     * One injected sheet serves every gift; showGiftSheet installs a fresh callback on it each
     * time before showing it.
     */
    @Inject
    GiftCoinBottomSheetDialog sendBottomSheetDialog;

    /**
     * Its listener is replaced every time openReportSheet runs, and the success sheet from
     * complaintSuccessful reports to that same listener.
     */
    @Inject
    ReportBad reportBad;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.chat_room_recycler)
    RecyclerView chatRoomRecyclerView;

    @BindView(R.id.recordingView)
    AudioRecordView recordingView;

    /**
     * InfoTxt, headerTitle, both avatars and messageGif make up the empty-conversation group that
     * showEmptyState shows or hides as one.
     */
    @BindView(R.id.InfoTxt)
    View InfoTxt;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.otherUserProfile)
    ImageView otherUserProfile;

    @BindView(R.id.currentUserProfile)
    ImageView currentUserProfile;

    @BindView(R.id.message_gif)
    ImageView messageGif;

    /**
     * Read once from the intent extras in onCreate; userId is the other user and goes into every
     * presenter request.
     */
    private String userId, username, profileImage;
    /**
     * Passed to the report sheet and flipped by the block and unblock success callbacks, so the
     * next time the sheet opens it reflects the change.
     */
    private boolean isBlocked;
    /**
     * If autoSend is true, the draft is sent after the first page arrives; otherwise it is only
     * placed in the composer.
     */
    private String draftMessage;
    private boolean autoSend;

    // Paging: the cursor of the next older page, from the server's answer (the rows themselves
    // carry id "-1" once decrypted).
    private Long prevCursor;
    /**
     * Copied from each paged answer and checked by the scroll listener before it asks for more.
     */
    private boolean hasMore;
    /**
     * Set just before an older page is requested and cleared when a paged answer arrives, so
     * repeated onScrolled calls at the top issue one request.
     */
    private boolean loadingOlder;
    /**
     * 0 for the first page, otherwise the prevCursor sent; authorizationSuccessful repeats the
     * request with it.
     */
    private long lastRequestedCursor;

    // The last request of each kind, sent again after the session was refreshed.
    private String lastText;
    private Uri lastImageUri, lastVideoUri;
    private String lastVoicePath;
    private double lastLatitude, lastLongitude;
    private int lastGiftCoins;
    private String lastGiftName, lastGiftNote;
    /**
     * Set by the toolbar call buttons, so that a refreshed session checks the balance again for
     * the same kind of call.
     */
    private DataManager.ConsumptionType lastConsumptionType;
    /**
     * Kept for the replay of doSetUserReportApiCall.
     */
    private ReportBad.Complaint lastComplaint;

    // Set while the image picker is open: the video picker's result reaches onActivityResult too.
    private boolean pickingImage;

    /**
     * Non-null only while a recording is running; a failed start releases it, and
     * onCompletedRecord returns early when it is null.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * A new cache path for each recording. After a successful stop it becomes lastVoicePath; after
     * a failed stop the file is deleted.
     */
    private String mRecordPath;
    /**
     * At most one launcher is kept: the previous one is released before a new purchase starts, and
     * onDestroy releases the last one.
     */
    private InAppCoinPurchaseLauncher coinPurchaseLauncher;

    /**
     * Kept as a field so that onDestroy removes the same listener object that onCreate added.
     */
    private final SocketManager.SocketEventListener chatListener = this::onSocketUpdateChat;
    /**
     * The balance reaches the button through runOnUiThread, so the view is updated on the main
     * thread whichever thread calls the listener.
     */
    private final CoinBalanceManager.Listener balanceListener = balance -> runOnUiThread(() -> showCoinBalance(balance));

    /**
     * A picked video is copied to the cache first, since the upload reads a file path.
     */
    private final ActivityResultLauncher<String> videoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // GetContent gives null when the user leaves the picker without choosing, and
                // nothing is sent then.
                if (uri != null) {
                    onVideoPicked(uri);
                }
            });

    /**
     * Callers add userId, username and profileImage; isBlocked (boolean or "1"/"true"),
     * draftMessage and autoSend are optional.
     */
    public static Intent getStartIntent(Context context) {
        // The intent has no extras yet; setUp and the message requests rely on the ones the caller
        // adds.
        return new Intent(context, ChatRoomActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        // Injection must come first: the presenter and adapter fields are used from here on.
        getActivityComponent().inject(this);

        // Views are bound before setUp, which reads every @BindView field.
        setUnBinder(ButterKnife.bind(this));
        // Attached before setUp, which already asks the presenter for the user id, profile image
        // and balance.
        mPresenter.onAttach(this);

        userId = getIntentStringData("userId");
        username = getIntentStringData("username");
        profileImage = getIntentStringData("profileImage");
        // OtherUserActivity sends a boolean, LoveGameFragment a String.
        Object blocked = getIntent().getExtras() != null ? getIntent().getExtras().get("isBlocked") : null;
        isBlocked = blocked instanceof Boolean ? (Boolean) blocked
                : CommonUtils.validateAndConvertBoolean(blocked != null ? blocked.toString() : null);
        draftMessage = getIntentStringData("draftMessage");
        autoSend = getIntent().getBooleanExtra("autoSend", false);

        // Runs after the extras are read, since it uses username, profileImage and draftMessage.
        setUp();

        // Live messages of this room; the socket connects on the first subscription.
        SocketManager.getInstance().addEventListener("updateChat", chatListener);
        // The room is identified by the current user's id and the other user's id. onDestroy
        // unsubscribes.
        SocketManager.getInstance().subscribeChatRoom(mPresenter.getCurrentUserId(), userId);

        mPresenter.requestProfileInfo();
        // Cursor 0 asks for the newest page; its answer comes back through
        // onResponseChatRoomPaged.
        requestPage(0);
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText(username);
        toolbarCloseButton.setOnClickListener(v -> onBackPressed());
        // A call button first asks the presenter for a balance check. The answer arrives in
        // executeProcess or insufficientBalance, and the type is stored for a replay.
        toolbar.inflateMenu(R.menu.chat_room_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_voice_call) {
                lastConsumptionType = DataManager.ConsumptionType.VOICE_CALL;
                mPresenter.onHandleInAppProductBalance(DataManager.ConsumptionType.VOICE_CALL);
            } else if (item.getItemId() == R.id.action_video_call) {
                lastConsumptionType = DataManager.ConsumptionType.VIDEO_CALL;
                mPresenter.onHandleInAppProductBalance(DataManager.ConsumptionType.VIDEO_CALL);
            } else if (item.getItemId() == R.id.action_more) {
                openReportSheet();
            }
            // Returning true marks every menu click as handled, including ids that match no
            // branch.
            return true;
        });

        // The other user's name is placed into the invitation shown while the conversation is
        // empty.
        headerTitle.setText(getString(R.string.chatroom_empty_header, username));
        loadAvatar(otherUserProfile, profileImage);
        loadAvatar(currentUserProfile, mPresenter.getCurrentUserProfileImage());

        chatRoomAdapter.setCurrentUserId(mPresenter.getCurrentUserId());
        chatRoomAdapter.setOtherUserName(username);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps a short history next to the composer instead of at the top
        // of the screen.
        mLayoutManager.setStackFromEnd(true);
        chatRoomRecyclerView.setLayoutManager(mLayoutManager);
        chatRoomRecyclerView.setAdapter(chatRoomAdapter);
        chatRoomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // At the top of the list the next older page is asked for, once at a time.
                if (!recyclerView.canScrollVertically(-1) && hasMore && !loadingOlder && prevCursor != null) {
                    loadingOlder = true;
                    requestPage(prevCursor);
                }
            }
        });

        EditText messageView = recordingView.getMessageView();
        // An auto-sent draft is kept out of the composer, so the same text is not sent and also
        // left in the input.
        if (!draftMessage.isEmpty() && !autoSend) {
            messageView.setText(draftMessage);
        }
        // The send button and the keyboard's send action both go through sendText, so both trim
        // and skip empty input.
        recordingView.getSendView().setOnClickListener(v -> sendText());
        messageView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText();
                return true;
            }
            return false;
        });
        recordingView.getAttachmentView().setOnClickListener(v -> showAttachmentSheet());
        recordingView.getGiftSend().setOnClickListener(v -> showGiftSheet());
        recordingView.getCoinBuyButton().setOnClickListener(v -> onOpenPayInAppTokenActivity());
        // Recording start and end are passed to the presenter rather than handled here.
        recordingView.setRecordingListener(new AudioRecordView.RecordingListener() {
            @Override
            public void onRecordingStarted() {
                mPresenter.onRecordingStarted();
            }

            @Override
            public void onRecordingCompleted() {
                mPresenter.onRecordingCompleted();
            }
        });

        // The presenter's stored balance is shown at once; balanceListener keeps it up to date and
        // is removed in onDestroy.
        showCoinBalance(mPresenter.getCoinBalance());
        // CoinBalanceManager.get() can be null, so adding here and removing in onDestroy are both
        // guarded.
        if (CoinBalanceManager.get() != null) {
            CoinBalanceManager.get().addListener(balanceListener);
        }
    }

    private void loadAvatar(ImageView target, String imageName) {
        // With a null or empty name, null is loaded, so the placeholder appears rather than a
        // request for the base URL alone.
        Glide.with(this)
                .load(imageName == null || imageName.isEmpty() ? null : AppConstants.MEDIA_IMAGE_URL + imageName)
                .placeholder(R.drawable.profile_image_placeholder)
                .circleCrop()
                .into(target);
    }

    private void requestPage(long beforeMessageId) {
        // Stored before the call, so a session refresh repeats exactly this page.
        lastRequestedCursor = beforeMessageId;
        mPresenter.requestChatRoomPaged(userId, beforeMessageId);
    }

    private void sendText() {
        // Whitespace-only input trims to "" and is ignored; the composer is cleared and lastText
        // is kept before the request goes out.
        String text = recordingView.getMessageView().getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        recordingView.getMessageView().setText("");
        lastText = text;
        mPresenter.requestSendMessageText(userId, text);
    }

    private void showCoinBalance(int balance) {
        // Guards against a balance callback that runs when the view field is not set.
        if (recordingView != null) {
            // Negative balances show as 0: a balance of -5 sets the button text to "0".
            recordingView.getCoinBuyButton().setText(String.valueOf(Math.max(0, balance)));
        }
    }

    /**
     * The empty conversation shows both users' photos and an invitation to write first.
     */
    private void showEmptyState(boolean empty) {
        // true shows the whole empty-state group and false hides it with GONE, so it takes no
        // space above the list.
        int visibility = empty ? View.VISIBLE : View.GONE;
        InfoTxt.setVisibility(visibility);
        headerTitle.setVisibility(visibility);
        otherUserProfile.setVisibility(visibility);
        currentUserProfile.setVisibility(visibility);
        messageGif.setVisibility(visibility);
    }

    private void scrollToBottom() {
        // Skips the scroll on an empty list, where the last position would be -1.
        if (chatRoomAdapter.getItemCount() > 0) {
            chatRoomRecyclerView.scrollToPosition(chatRoomAdapter.getItemCount() - 1);
        }
    }

    /**
     * A message of this room from the socket (plain values). The server also sends back the
     * user's own messages; one already in the list is not added again.
     */
    private void onSocketUpdateChat(Object... args) {
        // Anything other than a JSONObject in the first argument is ignored.
        if (args.length == 0 || !(args[0] instanceof JSONObject)) {
            return;
        }
        JSONObject payload = (JSONObject) args[0];
        // Missing keys become "" through optString. The id "-1" matches the decrypted rows that
        // containsSameMessage compares against.
        ChatRoomResponse.Data data = new ChatRoomResponse.Data("-1", payload.optString("FROM_ID"),
                payload.optString("TO_ID"), payload.optString("MESSAGE"), payload.optString("CREATION_DATE"));
        // The adapter is changed only on the main thread, and only while the activity is not
        // finishing or destroyed.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed() || chatRoomAdapter.containsSameMessage(data)) {
                return;
            }
            chatRoomAdapter.addItemObject(data);
            showEmptyState(false);
            scrollToBottom();
        });
    }

    // ---------------------------------------------------------------- history

    @Override
    public void onResponseChat(List<ChatRoomResponse.Data> response) {
        // The empty state follows this response alone, not the adapter's total count.
        chatRoomAdapter.addItems(response);
        showEmptyState(response.isEmpty());
        scrollToBottom();
    }

    @Override
    public void onResponseChatEmpty() {
        // The empty state stays hidden if rows are already listed.
        showEmptyState(chatRoomAdapter.getItemCount() == 0);
    }

    @Override
    public void onResponseChatRoomPaged(List<ChatRoomResponse.Data> items, Long prevCursor, Long newestId,
                                        boolean hasMore, boolean isInitialPage) {
        // The cursor and flag are replaced on every answer, so the next scroll to the top
        // continues from this page.
        this.prevCursor = prevCursor;
        this.hasMore = hasMore;
        // Cleared before the rows are added, which lets the next scroll to the top ask for the
        // following page.
        loadingOlder = false;
        if (isInitialPage) {
            // The first page is appended and scrolled to the bottom; older pages are put in front
            // with prependItems and cause no scroll.
            chatRoomAdapter.addItems(items);
            scrollToBottom();
            // A message written on the match screen goes out once the history is in place.
            if (autoSend && !draftMessage.isEmpty()) {
                // autoSend is cleared before sending, so a repeated first page, such as one
                // replayed after a session refresh, does not send the draft a second time.
                autoSend = false;
                lastText = draftMessage;
                mPresenter.requestSendMessageText(userId, draftMessage);
            }
        } else {
            chatRoomAdapter.prependItems(items);
        }
        // Decided from the adapter's count, so an empty older page does not bring the empty state
        // back over messages already listed.
        showEmptyState(chatRoomAdapter.getItemCount() == 0);
    }

    @Override
    public void adapterAddItem(String meId, String otherId, String message) {
        // An uploaded file's name is unique: if the socket already delivered it, it is not added
        // twice.
        String type = CommonUtils.getMessageType(message);
        if (("image".equals(type) || "video".equals(type) || "sound".equals(type))
                && chatRoomAdapter.containsSameMessage(new ChatRoomResponse.Data("-1", meId, otherId, message, null))) {
            return;
        }
        chatRoomAdapter.addItem(meId, otherId, message);
        showEmptyState(false);
        scrollToBottom();
    }

    @Override
    public void adapterRemoveLastItem() {
        // Rows are counted again afterwards, so removing the only row brings back the empty state.
        chatRoomAdapter.removeLastItem();
        showEmptyState(chatRoomAdapter.getItemCount() == 0);
    }

    // ---------------------------------------------------------------- coins and gifts

    @Override
    public void onLoadUserTokenInfo(HashMap<String, String> data) {
        // The tokenBalance string is converted to a number before it is shown; showCoinBalance
        // turns a negative value into 0.
        showCoinBalance(CommonUtils.validateAndConvertNumber(data.get("tokenBalance")));
    }

    @Override
    public void onOpenPayInAppTokenActivity() {
        // The purchase screen is opened with the "coins" argument and slides up, the same
        // transition as the call screens.
        startActivity(InAppPurchaseActivity.getStartIntent(this, "coins"));
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    private void showGiftSheet() {
        // A new callback is set on every opening, so each choice acts on this activity's userId.
        sendBottomSheetDialog.setCallBack(new GiftCoinBottomSheetDialog.CallBack() {
            @Override
            public void onSendGift(int costInCoins, String giftName) {
                sendGift(costInCoins, giftName, null);
            }

            @Override
            public void onSendCoins(boolean buyAndSend, int amount, String productId, String message) {
                // Without buyAndSend the coins come from the current balance and go out at once as
                // a coin gift with the message as its note.
                if (!buyAndSend) {
                    sendGift(amount, getString(R.string.chatroom_coin_gift_name), message);
                    return;
                }
                // The pack is bought first; the coins go out once the server confirmed the purchase.
                if (coinPurchaseLauncher != null) {
                    // A launcher left over from an earlier purchase is released before its
                    // replacement is created.
                    coinPurchaseLauncher.release();
                }
                coinPurchaseLauncher = new InAppCoinPurchaseLauncher(ChatRoomActivity.this);
                coinPurchaseLauncher.start(productId, new InAppCoinPurchaseLauncher.Callback() {
                    @Override
                    public void onPurchased(int coins) {
                        // The sheet closes only after the purchase succeeded; when it fails, the
                        // sheet stays open and the error is shown.
                        sendBottomSheetDialog.dismiss();
                        sendGift(amount, getString(R.string.chatroom_coin_gift_name), message);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showMessage(errorMessage);
                    }
                });
            }

            @Override
            public void onBuyCoins() {
                onOpenPayInAppTokenActivity();
            }
        });
        sendBottomSheetDialog.show();
    }

    /**
     * The arguments are stored first, so a session refresh can send this exact gift again.
     */
    private void sendGift(int coins, String giftName, String note) {
        lastGiftCoins = coins;
        lastGiftName = giftName;
        lastGiftNote = note;
        mPresenter.onHandleSendGiftCoin(userId, coins, giftName, note);
    }

    @Override
    public void onSuccessfulGift(String giftName) {
        // The gift row itself arrives over the socket, like every message the server stores.
        showMessage(getString(R.string.chatroom_gift_sent, giftName));
    }

    // ---------------------------------------------------------------- calls

    @Override
    public void executeProcess(DataManager.ConsumptionType consumptionType) {
        // Both call types use the same cost text. A type other than VIDEO_CALL or VOICE_CALL opens
        // no dialog.
        String message = getString(R.string.chatroom_call_info, AppConstants.VIDEO_AND_VOICE_CALL_COST);
        if (consumptionType == DataManager.ConsumptionType.VIDEO_CALL) {
            showAlertDialog((dialog, which) -> openCall(CallVideoActivity.getStartIntent(this)), message);
        } else if (consumptionType == DataManager.ConsumptionType.VOICE_CALL) {
            showAlertDialog((dialog, which) -> openCall(CallVoiceActivity.getStartIntent(this)), message);
        }
    }

    private void openCall(Intent intent) {
        // The call screen reads the photo under the key "userProfilePhoto", not "profileImage".
        intent.putExtra("userId", userId);
        intent.putExtra("username", username);
        intent.putExtra("userProfilePhoto", profileImage);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void insufficientBalance(DataManager.ConsumptionType consumptionType) {
        // consumptionType is not used here: both call types show the same dialog, which leads to
        // the coin purchase screen.
        showAlertDialog((dialog, which) -> onOpenPayInAppTokenActivity(), R.string.chatroom_insufficient_coins_call);
    }

    // ---------------------------------------------------------------- block and report

    private void openReportSheet() {
        reportBad.setBottomSheetItemClickListener(new ReportBad.ReportBadCallBack() {
            @Override
            public void addOnBottomSheetMenuItemClickListener(ReportBad.ReportMenu reportMenu) {
                // Only these three menu entries lead anywhere; any other entry does nothing.
                switch (reportMenu) {
                    case USER_BLOCK:
                        mPresenter.onHandleBlockUser(userId);
                        break;
                    case DELETE_USER_BLOCK:
                        mPresenter.onHandleDeleteBlockUser(userId);
                        break;
                    case USER_COMPLAINT:
                        reportBad.sendComplaintBottomSheet(ChatRoomActivity.this);
                        break;
                }
            }

            @Override
            public void addOnBottomSheetComplaintItemClickListener(ReportBad.Complaint complaint) {
                lastComplaint = complaint;
                mPresenter.onHandleUserReport(complaint, userId);
            }
        });
        // The sheet receives the current block state, which the block and unblock callbacks keep
        // up to date.
        reportBad.sendComplaintMainBottomSheet(this, username, isBlocked);
    }

    @Override
    public void onHandleUserBlockSuccessful() {
        // Changed only after the server confirmed, so a refused block leaves the state as it was.
        isBlocked = true;
    }

    @Override
    public void onHandleDeleteUserBlockSuccessful() {
        isBlocked = false;
    }

    @Override
    public void complaintSuccessful() {
        // The thank-you sheet offers to block as well; its choice comes to the same listener.
        reportBad.sendComplaintSuccessBottomSheet(this);
    }

    // ---------------------------------------------------------------- attachments

    private void showAttachmentSheet() {
        // The list order must match positions 0 to 3 in the switch below; adding or moving an
        // entry changes which action each row runs.
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.chatroom_attach_camera));
        items.add(getString(R.string.chatroom_attach_gallery));
        items.add(getString(R.string.chatroom_attach_video));
        items.add(getString(R.string.chatroom_attach_location));
        new ActionSheet(this, items)
                .setTitle(getString(R.string.chatroom_attach_title))
                .setCancelTitle(getString(R.string.cancel_text))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13)
                .setSizeTextCancel(13)
                .setSizeTextData(13)
                .create((title, position) -> {
                    switch (position) {
                        case 0:
                            // Set before the picker starts, so onActivityResult handles its result
                            // and ignores any other result.
                            pickingImage = true;
                            ImagePicker.with(this)
                                    .crop()
                                    .cameraOnly()
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        case 1:
                            pickingImage = true;
                            ImagePicker.with(this)
                                    .crop()
                                    .galleryOnly()
                                    .galleryMimeTypes(AppConstants.GALLERY_MIME_TYPES)
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        case 2:
                            // The system picker offers only video content; its Uri comes back to
                            // videoPickerLauncher.
                            videoPickerLauncher.launch("video/*");
                            break;
                        case 3:
                            sendLocation();
                            break;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that does not belong to the image picker is ignored.
        if (!pickingImage) {
            return;
        }
        // Cleared before the result is checked, so a cancelled or failed pick also resets the
        // flag.
        pickingImage = false;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            lastImageUri = data.getData();
            mPresenter.requestSendMessageImage(userId, lastImageUri);
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            showMessage(ImagePicker.getError(data));
        }
    }

    private void onVideoPicked(Uri uri) {
        // The copy thread reads through the application context and does not use the activity
        // itself.
        Context appContext = getApplicationContext();
        showLoading();
        // Copying a large video can take a while, so it runs on its own thread while the loading
        // indicator stays on screen.
        new Thread(() -> {
            File copy = copyToCache(appContext, uri, "chat_vid_" + System.currentTimeMillis() + ".mp4");
            runOnUiThread(() -> {
                hideLoading();
                // The result is dropped if the activity is closing by the time the copy finishes.
                if (isFinishing()) {
                    return;
                }
                if (copy == null) {
                    showMessage(R.string.chatroom_video_failed);
                    return;
                }
                // The upload receives a file Uri pointing at the cached copy, not at the picked
                // content Uri.
                lastVideoUri = Uri.fromFile(copy);
                mPresenter.requestSendMessageVideo(userId, lastVideoUri);
            });
        }).start();
    }

    /**
     * The content behind uri as a file in the cache directory, or null when it can't be read.
     */
    private static File copyToCache(Context context, Uri uri, String fileName) {
        // The millisecond timestamp in fileName gives each copy a different name in the cache
        // directory.
        File out = new File(context.getCacheDir(), fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream fos = new FileOutputStream(out)) {
            // openInputStream can return null, and no file is returned then.
            if (in == null) {
                return null;
            }
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the device's last known position.
     */
    private void sendLocation() {
        // The request happens only when neither permission is held; fine or coarse location alone
        // is enough to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked, and the most recent fix wins: a network fix newer
            // than the GPS fix is the one sent.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ignored) {
        }
        if (best == null) {
            showMessage(R.string.chatroom_location_unavailable);
            return;
        }
        lastLatitude = best.getLatitude();
        lastLongitude = best.getLongitude();
        mPresenter.requestSendLocationMessage(userId, lastLatitude, lastLongitude);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        // One granted entry is enough: if only coarse location is granted, granted is true and the
        // location is sent.
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted && requestCode == REQUEST_LOCATION) {
            sendLocation();
        }
    }

    // ---------------------------------------------------------------- voice messages

    @Override
    public void onStartRecord() {
        // Without the permission, the request is made and this call ends without recording.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        // Each recording gets its own file in the cache directory, named with the current
        // millisecond time.
        mRecordPath = new File(getCacheDir(), "chat_voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mRecordPath);
            // prepare must come before start, and a failure at any step lands in the catch.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // Releasing sets the field to null, so the following onCompletedRecord returns without
            // sending anything.
            releaseRecorder();
            showMessage(R.string.chatroom_voice_failed);
        }
    }

    @Override
    public void onCompletedRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        boolean recorded;
        try {
            // stop throws a RuntimeException when no valid audio was captured, which happens when
            // the record control is released almost at once.
            mMediaRecorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            // Let go too soon: nothing was recorded.
            recorded = false;
        }
        // The recorder is released in both cases before the file is sent or deleted.
        releaseRecorder();
        if (recorded) {
            lastVoicePath = mRecordPath;
            mPresenter.requestSendMessageVoice(userId, lastVoicePath);
        } else {
            // The useless file is removed from the cache before the failure message is shown.
            new File(mRecordPath).delete();
            showMessage(R.string.chatroom_voice_failed);
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen slides down, the reverse of the slide-up used when screens are opened from
        // here.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        // The same listener object added in onCreate is removed, and the room subscription ends
        // with this screen.
        SocketManager.getInstance().removeEventListener("updateChat", chatListener);
        SocketManager.getInstance().unsubscribeChatRoom();
        if (CoinBalanceManager.get() != null) {
            CoinBalanceManager.get().removeListener(balanceListener);
        }
        if (coinPurchaseLauncher != null) {
            coinPurchaseLauncher.release();
        }
        releaseRecorder();
        // The presenter is detached before super.onDestroy, so no callback reaches a destroyed
        // view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String endPoint) {
        // The base class handles the refreshed session first; then the request named by endPoint
        // is sent again with the stored last… values.
        super.authorizationSuccessful(endPoint);

        switch (endPoint) {
            case "doChatRoomPagedApiCall":
                // Uses the cursor stored by requestPage. loadingOlder stays true until the
                // repeated answer arrives.
                mPresenter.requestChatRoomPaged(userId, lastRequestedCursor);
                break;
            case "doGetProfileInfoApiCall":
                mPresenter.requestProfileInfo();
                break;
            case "doSetSendMessageTextUsingCoinsApiCall":
                // The refused attempt's row goes; sending again adds it anew.
                chatRoomAdapter.removeLastItem();
                mPresenter.requestSendMessageText(userId, lastText);
                break;
            case "doSendLocationMessageApiCall":
                // Handled like the text case: the refused row is removed and the stored
                // coordinates are sent again.
                chatRoomAdapter.removeLastItem();
                mPresenter.requestSendLocationMessage(userId, lastLatitude, lastLongitude);
                break;
            case "doUploadMessageImageApiCall":
                mPresenter.requestSendMessageImage(userId, lastImageUri);
                break;
            case "doUploadMessageVideoApiCall":
                mPresenter.requestSendMessageVideo(userId, lastVideoUri);
                break;
            case "doUploadMessageVoiceApiCall":
                mPresenter.requestSendMessageVoice(userId, lastVoicePath);
                break;
            case "doSetInAppConsumptionApiCall":
                // Sends the stored coins, name and note again; a coin gift that came after a
                // purchase is not bought a second time.
                mPresenter.onHandleSendGiftCoin(userId, lastGiftCoins, lastGiftName, lastGiftNote);
                break;
            case "doGetMyPurchaseHistoryApiCall":
                // Checks the balance again for the call type last chosen from the toolbar.
                mPresenter.onHandleInAppProductBalance(lastConsumptionType);
                break;
            case "doSetUserBlockApiCall":
                mPresenter.onHandleBlockUser(userId);
                break;
            case "doSetDeleteUserBlockApiCall":
                mPresenter.onHandleDeleteBlockUser(userId);
                break;
            case "doSetUserReportApiCall":
                // Sends the last chosen complaint again for the same user.
                mPresenter.onHandleUserReport(lastComplaint, userId);
                break;
        }
    }
}
