/*
 * Shows another member's profile from an encrypted feed entry passed in the launch intent.
 * onCreate decrypts each field through the presenter into the other* fields, then setUp fills the
 * header, chips, photo grid and button listeners. Taps go to the presenter, which answers through
 * view callbacks such as onLoadGallery, executeProcess, insufficientBalance and the block results;
 * these switch the screen between normal, blocked and sensitive states. listUrl is shared by the
 * story slider and the photo grid. After re-authorization, authorizationSuccessful replays the
 * matching request with the remembered complaint or friendship status.
 */
package nortaren.com.ui.activity.user.otherUser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.graphics.Insets;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;
import com.glide.slider.library.tricks.ViewPagerEx;
import com.khoiron.actionsheets.ActionSheet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.InAppCoinPurchaseLauncher;
import nortaren.com.ui.activity.call.video.call.CallVideoActivity;
import nortaren.com.ui.activity.call.voice.call.CallVoiceActivity;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.zoom.ZoomActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.dialog.InsufficientCoinsBottomSheetDialog;
import nortaren.com.ui.dialog.InsufficientSuperLikeBottomSheetDialog;
import nortaren.com.utils.AgeCalculatorUtils;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.BlurHelper;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.ReportBad;

/**
 * Implements the presenter's view contract, the gallery adapter callback, and slider click and
 * page listeners, so one instance receives presenter results, slider taps and page changes.
 */
public class OtherUserActivity extends BaseActivity implements OtherUserMvpView, GalleryAdapter.Callback,
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {
    /**
     * Passed to setResult in onBackPressed as the result code, together with the IS_BLOCKED and
     * CHANGED_AUTH extras.
     */
    public static final int OTHER_USER_ACTIVITY_CALLBACK = 111;
    /**
     * Prefix for every image name; for example, profile image name "a.jpg" is loaded from
     * imageBaseUrl + "a.jpg".
     */
    private static final String imageBaseUrl = AppConstants.CDN_IMAGE_URL;
    @BindView(R.id.aboutAgeChip)
    TextView aboutAgeChip;
    @BindView(R.id.aboutCityChip)
    TextView aboutCityChip;
    @BindView(R.id.aboutGenderChip)
    TextView aboutGenderChip;

    @BindView(R.id.aboutChips)
    View aboutChips;

    @BindView(R.id.photosCard)
    View photosCard;

    @BindView(R.id.photosRecycler)
    RecyclerView photosRecycler;

    /**
     * Created in setupPhotosGrid, so it is null until setUp reaches that call; refreshPhotosGrid
     * and the unlock path check for null before using it.
     */
    private OtherUserPhotosAdapter photosAdapter;

    @BindView(R.id.aboutTxt)
    TextView aboutTxt;
    @BindView(R.id.blocked_text)
    TextView blockedText;
    @BindView(R.id.blocked_view)
    View blockedView;
    @BindView(R.id.block_user)
    TextView blockUser;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.buttons_view)
    View buttonsView;
    @BindView(R.id.contact_view)
    View contactView;
    @BindView(R.id.userKissing)
    View userKissing;

    @BindView(R.id.userSuperLike)
    View userSuperLike;
    /**
     * Created on first use by getSuperLikeLauncher and released in onDestroy only if it was
     * created.
     */
    private InAppCoinPurchaseLauncher superLikeLauncher;
    /**
     * Made visible in setUp and hidden again in onBackPressed before the activity finishes.
     */
    @BindView(R.id.interaction_mask)
    ImageView interactionMask;
    @BindView(R.id.report_user)
    View reportUser;

    @BindView(R.id.toolbar)
    View topToolbar;
    @BindView(R.id.callCostInfo)
    TextView callCostInfo;
    @BindView(R.id.voiceCallButton)
    View voiceCallButton;
    @BindView(R.id.videoCallButton)
    View videoCallButton;

    @BindView(R.id.whatsappButton)
    View whatsappAccountButton;

    @BindView(R.id.instagramButton)
    View instagramAccountButton;

    @BindView(R.id.facebookButton)
    View facebookAccountButton;

    @BindView(R.id.messageSendButton)
    View messageSendButton;

    @BindView(R.id.imageProfile)
    ImageView imageProfile;

    @BindView(R.id.imageSlider)
    SliderLayout mDemoSlider;

    @BindView(R.id.storyIndicator)
    LinearLayout storyIndicator;

    @Inject
    GalleryAdapter galleryAdapter;

    @Inject
    GridLayoutManager mLayoutManager;

    @BindView(R.id.userNameTxt)
    TextView userNameTxt;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.main_view)
    NestedScrollView mainView;

    /**
     * Recreated empty in setUp. onLoadGallery puts the profile URL, or the placeholder, at index 0
     * and the gallery URLs after it, so refreshPhotosGrid starts copying at index 1.
     */
    private ArrayList<String> listUrl;

    @Inject
    ReportBad reportBad;
    /**
     * Kept so authorizationSuccessful can resend the same complaint after re-authorization.
     */
    private ReportBad.Complaint lastComplaint;
    private boolean onCreatedView = false;
    /**
     * Set when any gallery item carries a safe-search type of "1" to "4"; cleared when the user
     * taps to reveal the content.
     */
    private boolean isSensitive = false;
    /**
     * Last friendship status sent: 1 sends a request, 0 withdraws it. It is replayed after
     * re-authorization.
     */
    private int lastFriendShipStatus = 1;
    /**
     * Local toggle only; it starts false, so the first menu offers to add the member as a friend.
     */
    private boolean friendRequested = false;

    private String otherUserId;
    private String otherUserName;
    private String otherProfileImage;

    private boolean otherIsBlocked;
    private boolean otherIsVip;
    private boolean otherIsOnline;
    private String otherAbout;
    private boolean otherIsSensitiveProfile;

    private String otherCity;

    private String otherBirthday;
    private String otherPhoneNumber;
    private String otherHoroscope;

    private String otherGender;

    private String otherRelationType;
    private String otherAccounts;
    private String otherSocialAccounts;
    /**
     * Only the value 1 lets the "wp" social action open the phone number; any other value shows
     * the hidden-number dialog.
     */
    private int otherIsPhoneVisibility;
    private String otherCountryCode;

    @Inject
    OtherUserMvpPresenter<OtherUserMvpView> mPresenter;
    /**
     * Raw feed entry from the intent; every field in it is read through getAesDecryptValue.
     */
    private FeedResponse.Feed item;
    /**
     * Starts at 0 and becomes 1 in authorizationSuccessful; returned to the caller in
     * onBackPressed.
     */
    private int CHANGED_AUTH = 0;

    /**
     * Overload for callers without a distance label; passes null, so the distance extra is never
     * added.
     */
    public static Intent getStartIntent(Context context, FeedResponse.Feed data) {
        return getStartIntent(context, data, null);
    }

    /**
     * @param distanceText mesafe etiketi, ör: "3.7 km"; null ya da boşsa şehir etiketi
     *                     tek başına gösterilir.
     */
    public static Intent getStartIntent(Context context, FeedResponse.Feed data, String distanceText) {
        // Adds the distance extra only when it is non-empty, so setUp gets null back and shows the
        // city alone.
        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.putExtra("data", data);
        if (distanceText != null && !distanceText.isEmpty()) {
            intent.putExtra("distanceText", distanceText);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the layout is inflated with it.
        setAppThemeNoActionBarFullImage();
        setContentView(R.layout.activity_other_user);
        hideSystemUI();
        // Injection has to come before the uses of galleryAdapter, mPresenter and reportBad below,
        // and ButterKnife must bind after setContentView so the views exist.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        transparentStatusBar();

        galleryAdapter.setCallback(this);
        mPresenter.onAttach(this);
        // When item is null, every other* field keeps its default; setUp then skips image loading
        // because otherProfileImage is null.
        item = (FeedResponse.Feed) getIntentData("data");
        if (item != null) {
            otherUserId = mPresenter.getAesDecryptValue(item.getUserId());
            otherUserName = mPresenter.getAesDecryptValue(item.getUsername());

            otherProfileImage = mPresenter.getAesDecryptValue(item.getProfileImage());
            otherAbout = mPresenter.getAesDecryptValue(item.getAbout());
            otherCity = mPresenter.getAesDecryptValue(item.getCity());
            otherBirthday = mPresenter.getAesDecryptValue(item.getBirthday());

            otherPhoneNumber = mPresenter.getAesDecryptValue(item.getPhoneNumber());
            otherHoroscope = mPresenter.getAesDecryptValue(item.getHoroscope());

            otherGender = mPresenter.getAesDecryptValue(item.getGender());

            otherRelationType = mPresenter.getAesDecryptValue(item.getRelationType());
            otherSocialAccounts = mPresenter.getAesDecryptValue(item.getSocialAccounts());
            // The visibility flag arrives as an encrypted string and is turned into an int by
            // CommonUtils.
            otherIsPhoneVisibility = CommonUtils.validateAndConvertNumber(mPresenter.getAesDecryptValue(item.getPhoneNumberVisibility()));
            // Both otherAccounts and otherSocialAccounts come from the same encrypted field; the
            // first is parsed for account names and the second is forwarded to the chat screen.
            otherAccounts = mPresenter.getAesDecryptValue(item.getSocialAccounts());
            otherIsSensitiveProfile = CommonUtils.validateAndConvertBoolean(mPresenter.getAesDecryptValue(item.getSafeSearchType()));
            otherIsBlocked = CommonUtils.validateAndConvertBoolean(mPresenter.getAesDecryptValue(item.getIsBlocked()));
            // VIP and online are true only when the decrypted value is exactly "1"; any other
            // string, or null, gives false.
            otherIsVip = "1".equals(mPresenter.getAesDecryptValue(item.getIsPremium()));
            otherIsOnline = "1".equals(mPresenter.getAesDecryptValue(item.getManuelStatus()));
        }

        // setUp reads every decrypted field, so it has to run after the block above.
        setUp();
    }

    @Override
    public void closeProfileActivity() {
        finish();
        // Called after finish so the closing screen slides down instead of using the default exit
        // animation.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void setUp() {
        listUrl = new ArrayList<>();

        // Without a profile image name, nothing is loaded and no gallery request is sent, so
        // onLoadGallery never runs for this profile.
        if (otherProfileImage != null) {
            // A blocked profile is locked at once and gets a blurred header; the gallery is never
            // requested.
            if (otherIsBlocked) {
                onHandleUserProfileLocked();

                // Loaded as a Bitmap into a CustomTarget so the image can be blurred by BlurHelper
                // before it is shown.
                Glide.with(this)
                        .asBitmap()
                        .load(imageBaseUrl + otherProfileImage)
                        .centerCrop()
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BlurHelper.blurInto(OtherUserActivity.this, resource, imageProfile);
                                imageProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                // Hassas profilde görsel onStartSensitiveContent() içinde bulanık yüklenir.
                if (!otherIsSensitiveProfile) {
                    Glide.with(this)
                            .load(imageBaseUrl + otherProfileImage)
                            .centerCrop()
                            .into(imageProfile);
                }
                // The gallery request goes out only for profiles that are not blocked; its result
                // arrives in onLoadGallery.
                mPresenter.onHandleGalleryData(otherUserId);
            }
        }

        interactionMask.setVisibility(View.VISIBLE);
        if (otherAbout != null && !otherAbout.isEmpty()) {
            aboutTxt.setText(otherAbout);
        } else {
            aboutTxt.setText(getResources().getString(R.string.not_found_about));
        }

        // Title is the name from getOnlyNameAndUpper followed by " Profil".
        toolbarTitle.setText(CommonUtils.getOnlyNameAndUpper(otherUserName) + " Profil");
        View vipPill = findViewById(R.id.vipPill);
        vipPill.setVisibility(otherIsVip ? View.VISIBLE : View.GONE);
        View onlineStatus = findViewById(R.id.onlineStatusTxt);
        onlineStatus.setVisibility(otherIsOnline ? View.VISIBLE : View.GONE);

        // City and distance combine as follows: "Ankara" with "3.7 km" shows "Ankara · 3.7 km";
        // with no city it shows "3.7 km"; with neither, the label is hidden.
        String distanceText = (getIntent() != null) ? getIntent().getStringExtra("distanceText") : null;
        if (otherCity != null && !otherCity.isEmpty()) {
            if (distanceText != null && !distanceText.isEmpty()) {
                cityTxt.setText(otherCity + " · " + distanceText);
            } else {
                cityTxt.setText(otherCity);
            }
        } else if (distanceText != null && !distanceText.isEmpty()) {
            cityTxt.setText(distanceText);
        } else {
            cityTxt.setVisibility(View.GONE);
        }
        // Names longer than 12 characters keep their first 12 characters plus ".."; a birthday
        // adds ", " and the age, for example "Ayse, 27".
        String cameCaseName = CommonUtils.convertStringCamelCase(otherUserName);
        if (cameCaseName != null && cameCaseName.length() > 12)
            cameCaseName = cameCaseName.substring(0, 12) + "..";
        if (otherBirthday != null && !otherBirthday.isEmpty()) {
            int age = AgeCalculatorUtils.calculateAge(otherBirthday);
            userNameTxt.setText(cameCaseName + ", " + age);
        } else {
            userNameTxt.setText(cameCaseName);
        }

        // Formats the shared call cost into the cost label; the three social cost labels all get
        // the same unlock text.
        callCostInfo.setText(getString(R.string.call_cost_info, AppConstants.VIDEO_AND_VOICE_CALL_COST));
        String socialCostLabel = getString(R.string.social_unlock);
        ((TextView) findViewById(R.id.socialCostWp)).setText(socialCostLabel);
        ((TextView) findViewById(R.id.socialCostIg)).setText(socialCostLabel);
        ((TextView) findViewById(R.id.socialCostFb)).setText(socialCostLabel);

        setupAboutChips();
        // The grid adapter is built after the gallery request has been sent; refreshPhotosGrid
        // returns early if a result arrives while photosAdapter is still null.
        setupPhotosGrid();

        toolbarCloseButton.setOnClickListener(view -> onBackPressed());

        // Forwards the decrypted profile fields as extras to the chat room, with phone visibility
        // sent as an int and the block state as a boolean.
        messageSendButton.setOnClickListener(view -> {
            Intent intent = ChatRoomActivity.getStartIntent(OtherUserActivity.this);
            intent.putExtra("userId", otherUserId);
            intent.putExtra("username", otherUserName);
            intent.putExtra("profileImage", otherProfileImage);
            intent.putExtra("about", otherAbout);
            intent.putExtra("city", otherCity);
            intent.putExtra("birthday", otherBirthday);
            intent.putExtra("phoneNumber", otherPhoneNumber);
            intent.putExtra("horoscope", otherHoroscope);
            intent.putExtra("gender", otherGender);
            intent.putExtra("phoneNumberVisibility", otherIsPhoneVisibility);
            intent.putExtra("relationType", otherRelationType);
            intent.putExtra("socialAccounts", otherSocialAccounts);
            intent.putExtra("isBlocked", otherIsBlocked);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        // Both actions go through the presenter; super-like results come back in
        // onSuperLikeSuccess or onSuperLikeInsufficient.
        userKissing.setOnClickListener(view -> mPresenter.sendKissToUser(otherUserId));

        userSuperLike.setOnClickListener(view -> mPresenter.requestSuperLike(otherUserId));

        // Each social button shows a confirmation with SOCIAL_COST in place of "#coins#".
        // Confirming asks the presenter to spend coins under the code "wp", "fb" or "in", and the
        // answer comes back in onCallBackConsumptionForSocial with the same code.
        whatsappAccountButton.setOnClickListener(view -> {
            String accountMessage = getResources().getString(R.string.buy_info_for_social_accounts).replace("#coins#", String.valueOf(AppConstants.SOCIAL_COST));
            showAlertDialog((dialog, which) -> mPresenter.onHandleConsumptionForSocial("wp"), accountMessage);
        });

        facebookAccountButton.setOnClickListener(view -> {
            String accountMessage = getResources().getString(R.string.buy_info_for_social_accounts).replace("#coins#", String.valueOf(AppConstants.SOCIAL_COST));
            showAlertDialog((dialog, which) -> mPresenter.onHandleConsumptionForSocial("fb"), accountMessage);
        });

        instagramAccountButton.setOnClickListener(view -> {
            String accountMessage = getResources().getString(R.string.buy_info_for_social_accounts).replace("#coins#", String.valueOf(AppConstants.SOCIAL_COST));
            showAlertDialog((dialog, which) -> mPresenter.onHandleConsumptionForSocial("in"), accountMessage);
        });

        // Tap is ignored with no image or a blocked profile. If the gallery was flagged, the
        // content is revealed and the slider built; if only the profile was flagged, the image is
        // revealed; otherwise it opens in ZoomActivity with a shared-element transition.
        imageProfile.setOnClickListener(view -> {
            if (otherProfileImage != null && !otherIsBlocked) {
                if (isSensitive) {
                    onHandleActiveSensitiveContentUnLocked();
                    onLoadSliderGallery();
                } else if (otherIsSensitiveProfile) {
                    onHandleActiveSensitiveContentUnLocked();
                } else {
                    Intent intent = ZoomActivity.getStartIntent(OtherUserActivity.this);
                    intent.putExtra("imageUrl", imageBaseUrl + otherProfileImage);
                    startActivity(intent,
                            ActivityOptionsCompat
                                    .makeSceneTransitionAnimation(OtherUserActivity.this, Pair.create(imageProfile, "galleryImageTransition"))
                                    .toBundle());
                }
            }
        });

        // Both call buttons first check the coin balance through the presenter; the outcome
        // arrives in executeProcess or insufficientBalance.
        voiceCallButton.setOnClickListener(view -> mPresenter.onHandleInAppProductBalance(DataManager.ConsumptionType.VOICE_CALL));

        videoCallButton.setOnClickListener(view -> mPresenter.onHandleInAppProductBalance(DataManager.ConsumptionType.VIDEO_CALL));

        // Handles the report sheet's menu: block, unblock, or open the complaint list. A chosen
        // complaint is stored in lastComplaint before it is sent, so it can be replayed.
        reportBad.setBottomSheetItemClickListener(new ReportBad.ReportBadCallBack() {
            @Override
            public void addOnBottomSheetMenuItemClickListener(ReportBad.ReportMenu reportMenu) {
                if (reportMenu == ReportBad.ReportMenu.USER_BLOCK) {
                    mPresenter.onHandleBlockUser(otherUserId);
                } else if (reportMenu == ReportBad.ReportMenu.DELETE_USER_BLOCK) {
                    mPresenter.onHandleDeleteBlockUser(otherUserId);
                } else if (reportMenu == ReportBad.ReportMenu.USER_COMPLAINT) {
                    reportBad.sendComplaintBottomSheet(OtherUserActivity.this);
                }
            }

            @Override
            public void addOnBottomSheetComplaintItemClickListener(ReportBad.Complaint complaint) {
                lastComplaint = complaint;
                mPresenter.onHandleUserComplaint(complaint, otherUserId);
            }
        });

        reportUser.setOnClickListener(view -> openMoreMenu());

        // When the profile is not blocked, a tap shows reportBad's success sheet; when it is
        // blocked, the tap asks the presenter to remove the block.
        blockUser.setOnClickListener(view -> {
            if (!otherIsBlocked) {
                reportBad.sendComplaintSuccessBottomSheet(OtherUserActivity.this);
            } else {
                mPresenter.onHandleDeleteBlockUser(otherUserId);
            }
        });

        // The lock is applied again here because the name, city and title set above would
        // otherwise show on a blocked profile; the first call, in the blocked branch at the top of
        // setUp(), ran before those texts were set.
        if (otherIsBlocked) {
            onHandleUserProfileLocked();
        }
        // A profile-level sensitive flag blurs the header straight away, before any gallery result
        // arrives.
        if (otherIsSensitiveProfile) {
            onStartSensitiveContent();
        }
        // Insets are applied last, after all header views have been configured.
        applyFullBleedHeader();
    }

    /**
     * Başlık görselini sistem çubuklarının altına uzatır; gösterge ve üst çubuğu
     * üst inset kadar aşağı kaydırır.
     */
    private void applyFullBleedHeader() {
        // Stops if the content root is absent. The listener pads only the bottom and shifts the
        // indicator and toolbar by the top inset plus 10dp and 24dp: at density 3 with a 72px top
        // bar, margins become 102px and 144px.
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // Yalnız alt sistem çubuğu kadar boşluk bırakılır.
            view.setPadding(0, 0, 0, bars.bottom);
            float density = getResources().getDisplayMetrics().density;
            setTopMargin(storyIndicator, bars.top + (int) (10 * density));
            setTopMargin(topToolbar, bars.top + (int) (24 * density));
            // Returning CONSUMED stops the insets from being applied again to the child views.
            return WindowInsetsCompat.CONSUMED;
        });
        // Forces a first insets pass so the margins are set without waiting for a system change.
        ViewCompat.requestApplyInsets(content);
    }

    /**
     * Does nothing for a null view or for layout params without margins; setLayoutParams triggers
     * a new layout with the new margin.
     */
    private void setTopMargin(View target, int topMargin) {
        if (target != null && target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            lp.topMargin = topMargin;
            target.setLayoutParams(lp);
        }
    }

    /**
     * Builds three labels in a fixed order that the callback below matches by position; the friend
     * and block labels reflect the flags at the moment the menu opens.
     */
    private void openMoreMenu() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(friendRequested ? R.string.friend_request_withdraw : R.string.add_friend_text));
        arrayList.add(getString(R.string.report_user_text));
        arrayList.add(getString(otherIsBlocked ? R.string.delete_blocking_text : R.string.block_this_member));

        ActionSheet actionSheet = new ActionSheet(this, arrayList);
        actionSheet.setTitle(otherUserName != null ? CommonUtils.convertStringCamelCase(otherUserName) : "")
                .setCancelTitle(getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13f)
                .setSizeTextCancel(13f)
                .setSizeTextData(13f)
                .create((text, position) -> {
                    // The flag flips before the presenter call. For example, with friendRequested
                    // false the status sent is 1, the flag becomes true, and the next menu offers
                    // to withdraw. The status is stored for a replay after re-authorization.
                    if (position == 0) {
                        // 1 = istek gönder, 0 = isteği geri çek
                        int nextStatus = friendRequested ? 0 : 1;
                        friendRequested = !friendRequested;
                        lastFriendShipStatus = nextStatus;
                        mPresenter.onHandleRequestFriendShip(otherUserId, nextStatus);
                    } else if (position == 1) {
                        reportBad.sendComplaintBottomSheet(OtherUserActivity.this);
                    } else if (position == 2) {
                        // Reuses the block button's listener so block and unblock logic lives in
                        // one place.
                        blockUser.performClick();
                    }
                });
    }

    /* ---------------- "Hakkında" chips + fotoğraf galerisi ---------------- */

    private void setupAboutChips() {
        // Records whether any chip was shown; the whole chip row is hidden when none was.
        boolean any = false;

        if (otherBirthday != null && !otherBirthday.isEmpty()) {
            int age = AgeCalculatorUtils.calculateAge(otherBirthday);
            // Only a positive age gets a chip; zero or a negative result leaves the age chip
            // unchanged.
            if (age > 0) {
                aboutAgeChip.setText(age + " " + getString(R.string.age_suffix));
                aboutAgeChip.setVisibility(View.VISIBLE);
                any = true;
            }
        }

        if (otherCity != null && !otherCity.isEmpty()) {
            aboutCityChip.setText(otherCity);
            aboutCityChip.setVisibility(View.VISIBLE);
            any = true;
        }

        if (otherGender != null && !otherGender.isEmpty()) {
            // The value is trimmed and uppercased before matching. "female" becomes "FEMALE",
            // starts with F and counts as female; "1" or "Erkek" counts as male. Female is checked
            // first, and a value matching neither leaves the gender chip and any unchanged.
            String g = otherGender.trim().toUpperCase();
            boolean isFemale = g.equals("0") || g.startsWith("F") || g.contains("KAD") || g.contains("WOMAN") || g.equals("K") || g.equals("W");
            boolean isMale = g.equals("1") || g.startsWith("M") || g.contains("ERK") || g.equals("E");
            if (isFemale) {
                aboutGenderChip.setText(R.string.female_text);
                aboutGenderChip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_gender_female_sm, 0, 0, 0);
                aboutGenderChip.setVisibility(View.VISIBLE);
                any = true;
            } else if (isMale) {
                aboutGenderChip.setText(R.string.male_text);
                aboutGenderChip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_gender_male_sm, 0, 0, 0);
                aboutGenderChip.setVisibility(View.VISIBLE);
                any = true;
            }
        }

        aboutChips.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /**
     * Three-column grid with nested scrolling turned off, so it scrolls with the outer
     * NestedScrollView. A tapped cell opens openPhotoZoom using that cell as the shared element.
     */
    private void setupPhotosGrid() {
        photosAdapter = new OtherUserPhotosAdapter((url, view) -> openPhotoZoom(url, view));
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecycler.setNestedScrollingEnabled(false);
        photosRecycler.setAdapter(photosAdapter);
    }

    private void openPhotoZoom(@NonNull String url, @NonNull View sharedView) {
        Intent intent = ZoomActivity.getStartIntent(OtherUserActivity.this);
        intent.putExtra("imageUrl", url);
        startActivity(intent,
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(OtherUserActivity.this,
                                Pair.create(sharedView, "galleryImageTransition"))
                        .toBundle());
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes; it carries the current block state and whether re-authorization happened.
        interactionMask.setVisibility(View.GONE);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("IS_BLOCKED", otherIsBlocked);
        returnIntent.putExtra("CHANGED_AUTH", CHANGED_AUTH);
        setResult(OTHER_USER_ACTIVITY_CALLBACK, returnIntent);
        super.onBackPressed();
    }

    @Override
    public void complaintSuccessful() {
        reportBad.sendComplaintSuccessBottomSheet(this);
    }

    @Override
    public void onHandleUserBlockSuccessful() {
        // Blurs the image currently shown before the locked layout replaces the rest of the
        // profile.
        BlurHelper.blurCapture(this, imageProfile);
        onHandleUserProfileLocked();
    }

    @Override
    public void onHandleDeleteUserBlockSuccessful() {
        onHandleUserProfileUnLocked();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_user_profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the main report sheet with the current block state, so it can offer block or
        // unblock.
        if (item.getItemId() == R.id.action_more) {
            reportBad.sendComplaintMainBottomSheet(OtherUserActivity.this, otherUserName, otherIsBlocked);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the profile URL, or the placeholder when the name is empty, at index 0, then each
     * non-empty decrypted gallery image after it. Sensitive content shows a blurred header;
     * otherwise the slider is built. The grid is refreshed in both cases.
     */
    @Override
    public void onLoadGallery(List<GalleryResponse.Data> response) {

        if (!otherProfileImage.equals("")) {
            listUrl.add(imageBaseUrl + otherProfileImage);
        } else {
            listUrl.add(imageBaseUrl + "profile_image_placeholder.png");
        }

        if (response != null) {
            for (GalleryResponse.Data data : response) {
                String imageName = mPresenter.getAesDecryptValue(data.getImageName());
                if (!imageName.equals("")) {
                    listUrl.add(imageBaseUrl + imageName);
                }

                // isSensitiveContent scans the whole response on each pass, so after the loop the
                // flag reflects every item and the profile-level flag.
                isSensitive = isSensitiveContent(response);
            }
        }

        // For example, three gallery items with one safe-search type of "2" lead here to the
        // blurred header instead of the slider.
        if (isSensitive) {
            onStartSensitiveContent();
        } else {
            onLoadSliderGallery();
        }

        // Fotoğraf ızgarasını güncelle.
        refreshPhotosGrid();
    }

    /**
     * Hakkında altındaki fotoğraf ızgarasını günceller: profil fotoğrafı ve galeri
     * fotoğrafları. Profil bloklu ya da içerik hassasken, veya liste boşsa kart gizlenir.
     */
    private void refreshPhotosGrid() {
        // Returns if the grid has not been built yet.
        if (photosAdapter == null || photosCard == null) {
            return;
        }
        // Blocked or sensitive profiles never show the grid.
        if (otherIsBlocked || isSensitive || otherIsSensitiveProfile) {
            photosCard.setVisibility(View.GONE);
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        // The profile image comes first, then listUrl from index 1, skipping the profile or
        // placeholder slot. For example, [profile, g1, g2] gives [profile, g1, g2]; with an empty
        // profile name, [placeholder, g1] gives [g1].
        if (otherProfileImage != null && !otherProfileImage.isEmpty()) {
            photos.add(imageBaseUrl + otherProfileImage);
        }
        for (int pos = 1; pos < listUrl.size(); pos++) {
            photos.add(listUrl.get(pos));
        }
        if (photos.isEmpty()) {
            photosCard.setVisibility(View.GONE);
            return;
        }
        photosAdapter.setItems(photos);
        photosCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeProcess(DataManager.ConsumptionType type) {
        // The message has the shared call cost in place of "#coins#"; confirming opens the
        // matching call screen.
        String msg = getResources().getString(R.string.call_info).replace("#coins#", String.valueOf(AppConstants.VIDEO_AND_VOICE_CALL_COST));
        // Only the two call types are handled; any other type shows nothing.
        switch (type) {
            case VIDEO_CALL:
                showAlertDialog((dialog, which) -> onOpenCallVideoActivity(), msg);
                break;
            case VOICE_CALL:
                showAlertDialog((dialog, which) -> onOpenVoiceActivity(), msg);
                break;
        }
    }

    @Override
    public void onCallBackConsumptionForSocial(String socialType, boolean result) {
        // On success the action depends on the code; on failure the coin purchase sheet opens with
        // the social cost.
        if (result) {
            switch (socialType) {
                case "wp":
                    // The number is opened only when visibility is 1; otherwise a dialog says it
                    // is hidden.
                    if (otherIsPhoneVisibility == 1) {
                        openWhatsappContact(otherPhoneNumber);
                    } else {
                        secretWhatsappAccount();
                    }
                    break;
                case "fb":
                    // Account names are taken from otherAccounts by CommonUtils; an empty name
                    // leads to the not-found dialog.
                    openFacebookContact(CommonUtils.getFacebookAccountName(otherAccounts));
                    break;
                case "in":
                    openInstagramContact(CommonUtils.getInstagramAccountName(otherAccounts));
                    break;
            }
        } else {
            showAlertDialog((dialog, which) -> openInAppPurchaseActivity(), R.string.buy_communication_package);
        }
    }

    /**
     * The voice and video starters pass the same three extras and use the same slide-up animation.
     */
    private void onOpenVoiceActivity() {
        Intent intent = CallVoiceActivity.getStartIntent(OtherUserActivity.this);
        intent.putExtra("userId", otherUserId);
        intent.putExtra("username", otherUserName);
        intent.putExtra("userProfilePhoto", otherProfileImage);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    private void onOpenCallVideoActivity() {
        Intent intent = CallVideoActivity.getStartIntent(OtherUserActivity.this);
        intent.putExtra("userId", otherUserId);
        intent.putExtra("username", otherUserName);
        intent.putExtra("userProfilePhoto", otherProfileImage);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void showDailyLimitFull() {
        // Reaching the daily limit opens the subscription screen.
        Intent intent = SubsPurchaseActivity.getStartIntent(this);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void insufficientBalance(DataManager.ConsumptionType type) {
        // Call types open the coin sheet with the call cost and call subtitle; SOCIAL uses the
        // social cost and the generic subtitle. Other types show nothing.
        switch (type) {
            case VIDEO_CALL:
            case VOICE_CALL:
                showAlertDialog((dialog, which) -> openInAppPurchaseActivity(AppConstants.VIDEO_AND_VOICE_CALL_COST, R.string.insufficient_coins_subtitle_call), R.string.buy_token_package);
                break;
            case SOCIAL:
                showAlertDialog((dialog, which) -> openInAppPurchaseActivity(), R.string.buy_communication_package);
                break;
        }
    }

    private void openWhatsappContact(String number) {
        // Any exception while building or starting the intent is caught and only logged.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openInstagramContact(String name) {
        // The intent is bound to the app's package so the profile opens in the app; when no
        // activity is found, a plain web intent without a package is sent instead.
        if (!name.isEmpty()) {
            Uri uri = Uri.parse("http://instagram.com/_u/" + name);
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

            instagramIntent.setPackage("com.instagram.android");

            try {
                startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/" + name)));
            }
        } else {
            notFoundAccount();
        }
    }

    private void openFacebookContact(String name) {
        if (!name.isEmpty()) {
            try {
                // getPackageInfo throws when the app is not installed, so control moves to the web
                // URL. The catch also covers a failure to start the app intent.
                getPackageManager().getPackageInfo("com.facebook.katana", 0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + name)));
            } catch (Exception ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/" + name)));
            }
        } else {
            notFoundAccount();
        }
    }

    private void openInAppPurchaseActivity() {
        // Default used by the social paths: social cost with the generic subtitle.
        openInAppPurchaseActivity(AppConstants.SOCIAL_COST, R.string.insufficient_coins_subtitle);
    }

    /**
     * Yetersiz coin alt sayfasını gösterir. {@code required} = işlemin coin maliyeti,
     * {@code subtitleRes} = alt sayfada gösterilecek açıklama metni.
     */
    private void openInAppPurchaseActivity(int required, int subtitleRes) {
        InsufficientCoinsBottomSheetDialog sheet =
                new InsufficientCoinsBottomSheetDialog(this, -1, required);
        sheet.setSubtitle(subtitleRes);
        // Buying a tier opens InAppPurchaseActivity for that tier's type; "see all" opens the full
        // coin screen.
        sheet.setCallBack(new InsufficientCoinsBottomSheetDialog.CallBack() {
            @Override
            public void onBuy(BillingHelper.InAppProducts tier) {
                Intent intent = InAppPurchaseActivity.getStartIntent(OtherUserActivity.this, "coins", tier.getType());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }

            @Override
            public void onSeeAll() {
                openCoinsPurchaseScreen();
            }
        });
        sheet.show();
    }

    /** Coin satın alma ekranını açar. */
    private void openCoinsPurchaseScreen() {
        Intent intent = InAppPurchaseActivity.getStartIntent(OtherUserActivity.this, "coins");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    private void secretWhatsappAccount() {
        // Both info dialogs only dismiss themselves when confirmed.
        showAlertDialog((dialog, which) -> dialog.dismiss(), R.string.user_phone_number_secret);
    }

    private void notFoundAccount() {
        showAlertDialog((dialog, which) -> dialog.dismiss(), R.string.not_found_account);
    }

    /* ---------------- Instagram-style story slider ---------------- */

    private void onLoadSliderGallery() {
        // The slider is used only when there is at least one gallery image besides index 0;
        // otherwise the static image stays and the indicator is hidden.
        if (listUrl.size() <= 1) {
            storyIndicator.setVisibility(View.GONE);
            mDemoSlider.setVisibility(View.GONE);
            imageProfile.setVisibility(View.VISIBLE);
            return;
        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // One slider page per URL, all using the same center-crop and full disk-cache options;
        // each page reports taps to onSliderClick.
        for (int i = 0; i < listUrl.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView.setRequestOption(requestOptions);
            sliderView.image(listUrl.get(i))
                    .setOnSliderClickListener(this);
            mDemoSlider.addSlider(sliderView);
        }

        // Otomatik geçiş kapalı; kütüphanenin nokta göstergesi yerine story çubukları kullanılır.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        mDemoSlider.stopAutoCycle();
        mDemoSlider.addOnPageChangeListener(this);
        mDemoSlider.stopCyclingWhenTouch(true);

        // The static image is hidden so only the slider shows.
        imageProfile.setVisibility(View.GONE);
        mDemoSlider.setVisibility(View.VISIBLE);
        buildStoryIndicator(listUrl.size());
    }

    /**
     * Builds equal-width segments: width 0, weight 1, 3dp tall, with a 4dp gap after each except
     * the last. For example, 4 URLs at density 2 give four 6px bars with three 8px gaps. Counts of
     * 0 or 1 hide the strip.
     */
    private void buildStoryIndicator(int count) {
        storyIndicator.removeAllViews();
        if (count <= 1) {
            storyIndicator.setVisibility(View.GONE);
            return;
        }
        storyIndicator.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (3 * density);
        int gap = (int) (4 * density);
        for (int i = 0; i < count; i++) {
            View seg = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1f);
            if (i < count - 1) {
                lp.setMarginEnd(gap);
            }
            seg.setLayoutParams(lp);
            seg.setBackgroundResource(R.drawable.bg_story_segment);
            storyIndicator.addView(seg);
        }
        updateStoryIndicator(mDemoSlider.getCurrentPosition());
    }

    /**
     * The active segment is fully opaque and the others are at 0.35 alpha; an index with no
     * segment leaves every bar dim.
     */
    private void updateStoryIndicator(int active) {
        for (int i = 0; i < storyIndicator.getChildCount(); i++) {
            storyIndicator.getChildAt(i).setAlpha(i == active ? 1f : 0.35f);
        }
    }

    /** Lazily builds the super-like purchase launcher bound to this activity. */
    private InAppCoinPurchaseLauncher getSuperLikeLauncher() {
        if (superLikeLauncher == null) {
            superLikeLauncher = new InAppCoinPurchaseLauncher(this);
        }
        return superLikeLauncher;
    }

    @Override
    protected void onDestroy() {
        // Releases the launcher only if it was created; the presenter is detached before
        // super.onDestroy.
        if (superLikeLauncher != null) {
            superLikeLauncher.release();
        }
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the tapped page's URL in ZoomActivity, using the page's view as the shared
        // element.
        Intent intent = ZoomActivity.getStartIntent(OtherUserActivity.this);
        intent.putExtra("imageUrl", slider.getUrl());
        startActivity(intent,
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(OtherUserActivity.this, Pair.create(slider.getView(), "galleryImageTransition"))
                        .toBundle());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips updates until the strip has been built; it reads the slider's current position
        // rather than the argument.
        if (storyIndicator.getChildCount() > 0) {
            updateStoryIndicator(mDemoSlider.getCurrentPosition());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /* ---------------- Profile blocked / sensitive states ---------------- */

    private void onHandleUserProfileLocked() {
        // Marks the profile blocked and clears name, city and title. It hides the slider, action
        // areas, chips and grid, and shows the blocked overlay with the unblock label. Texts set
        // after this call are not cleared.
        otherIsBlocked = true;
        userNameTxt.setText("");
        cityTxt.setText("");
        userKissing.setVisibility(View.GONE);
        toolbarTitle.setText("");

        mDemoSlider.setVisibility(View.GONE);
        storyIndicator.setVisibility(View.GONE);
        blockedText.setText(R.string.profile_blocked);
        blockUser.setText(R.string.delete_blocking_text);
        aboutTxt.setText(R.string.profile_blocked);
        buttonsView.setVisibility(View.GONE);
        contactView.setVisibility(View.GONE);
        aboutChips.setVisibility(View.GONE);
        photosCard.setVisibility(View.GONE);
        blockedView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the blocked flag and restores the raw decrypted name and city, not the truncated name
     * with age or the "Profil" title that setUp builds. The grid returns only if its adapter
     * already holds items. The unblurred image is reloaded.
     */
    private void onHandleUserProfileUnLocked() {
        otherIsBlocked = false;
        userNameTxt.setText(otherUserName);
        cityTxt.setText(otherCity);
        userKissing.setVisibility(View.VISIBLE);
        toolbarTitle.setText(otherUserName);
        blockUser.setText(R.string.block_this_member);

        mDemoSlider.setVisibility(View.VISIBLE);
        aboutTxt.setText(otherAbout);
        buttonsView.setVisibility(View.VISIBLE);
        contactView.setVisibility(View.VISIBLE);
        aboutChips.setVisibility(View.VISIBLE);
        if (photosAdapter != null && photosAdapter.size() > 0) {
            photosCard.setVisibility(View.VISIBLE);
        }
        blockedView.setVisibility(View.GONE);

        Glide.with(this)
                .load(imageBaseUrl + otherProfileImage)
                .centerCrop()
                .into(imageProfile);
    }

    /**
     * Shows the sensitive overlay and hides the slider and its strip; it does not change any flag.
     */
    private void onHandleActiveSensitiveContent() {
        blockedText.setText(R.string.sensitive_profile);
        mDemoSlider.setVisibility(View.GONE);
        storyIndicator.setVisibility(View.GONE);
        blockedView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both sensitive flags, so later taps zoom instead of revealing. The static image is
     * shown only when the slider has no pages. The unblurred image is reloaded and the grid
     * refreshed, which can now show it.
     */
    private void onHandleActiveSensitiveContentUnLocked() {
        isSensitive = false;
        otherIsSensitiveProfile = false;
        blockedView.setVisibility(View.GONE);
        if (mDemoSlider.getSliderImageCount() == 0) {
            imageProfile.setVisibility(View.VISIBLE);
        }

        Glide.with(this)
                .load(imageBaseUrl + otherProfileImage)
                .centerCrop()
                .into(imageProfile);
        refreshPhotosGrid();
    }

    /**
     * Shows the overlay first, then loads the profile image as a Bitmap so it can be blurred into
     * the header.
     */
    private void onStartSensitiveContent() {
        onHandleActiveSensitiveContent();
        Glide.with(this)
                .asBitmap()
                .load(imageBaseUrl + otherProfileImage)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BlurHelper.blurInto(OtherUserActivity.this, resource, imageProfile);
                        imageProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Returns true, and sets isSensitive, at the first item whose decrypted type is "1" to "4";
     * for example, types ["0", "3"] stop at the second item. With no match, the profile-level flag
     * is returned.
     */
    private boolean isSensitiveContent(List<GalleryResponse.Data> response) {
        for (GalleryResponse.Data data : response) {
            String safeSearchType = mPresenter.getAesDecryptValue(data.getSafeSearchType());
            switch (safeSearchType) {
                case "1":
                case "2":
                case "3":
                case "4":
                    isSensitive = true;
                    return true;
            }
        }
        return otherIsSensitiveProfile;
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        // Marks that authorization changed, then resends the request named by the endpoint with
        // the stored user id, complaint or friendship status. Endpoints not listed are ignored.
        super.authorizationSuccessful(callEndPoint);

        CHANGED_AUTH = 1;
        switch (callEndPoint) {
            case "doSetUserReportApiCall":
                mPresenter.onHandleUserComplaint(lastComplaint, otherUserId);
                break;

            case "doSetUserBlockApiCall":
                mPresenter.onHandleBlockUser(otherUserId);
                break;

            case "doSetDeleteUserBlockApiCall":
                mPresenter.onHandleDeleteBlockUser(otherUserId);
                break;

            case "doGalleryApiCall":
                mPresenter.onHandleGalleryData(otherUserId);
                break;

            case "doSetKissingApiCall":
                mPresenter.sendKissToUser(otherUserId);
                break;

            case "doSetFriendShipApiCall":
                mPresenter.onHandleRequestFriendShip(otherUserId, lastFriendShipStatus);
                break;

            case "doGetMyPurchaseHistoryApiCall":
                // The purchase-history endpoint is always replayed as a VOICE_CALL balance check.
                mPresenter.onHandleInAppProductBalance(DataManager.ConsumptionType.VOICE_CALL);
                break;

            case "doSetSuperLikeApiCall":
                mPresenter.requestSuperLike(otherUserId);
                break;
        }
    }

    /* ---------------- Super Like ---------------- */

    @Override
    public void onSuperLikeSuccess() {
        showMessage(R.string.super_like_sent);
    }

    @Override
    public void onSuperLikeInsufficient() {
        // Offers to buy super likes or subscribe. A purchase goes through the lazily built
        // launcher; when it completes, the sheet closes and the super-like request is sent again.
        InsufficientSuperLikeBottomSheetDialog sheet = new InsufficientSuperLikeBottomSheetDialog(this);
        sheet.setCallBack(new InsufficientSuperLikeBottomSheetDialog.CallBack() {
            @Override
            public void onBuy(BillingHelper.InAppProducts product) {
                getSuperLikeLauncher().start(product.getType(), new InAppCoinPurchaseLauncher.Callback() {
                    @Override
                    public void onPurchased(int coins) {
                        // Any exception from dismiss is swallowed so the resend below still runs.
                        try { sheet.dismiss(); } catch (Exception ignored) {}
                        // Satın alma tamamlandı; super like isteğini tekrar gönder.
                        mPresenter.requestSuperLike(otherUserId);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }

            @Override
            public void onVip() {
                // The subscription option opens the subscription screen with the same slide-up
                // animation used elsewhere.
                Intent intent = SubsPurchaseActivity.getStartIntent(OtherUserActivity.this);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
        });
        sheet.show();
    }

    private void openSuperLikePurchaseScreen() {
        startActivity(InAppPurchaseActivity.getStartIntent(this, "superlike"));
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }
}
