/*
 * Hosts the app's bottom-navigation shell and routes notification data, call answers and
 * registration follow-ups to other screens. onCreate injects the presenter and data manager, binds
 * views and calls setUp. setUp wires the navigation controller, hands intent extras to the
 * presenter and observes the chat badge view model, and onNewIntent repeats the extras hand-off
 * for later intents. The presenter answers through the MainMvpView callbacks here, which start
 * activities, show dialogs or set tab badges. A notification-permission flow asks the system once
 * per install and falls back to a bottom sheet, while onResume re-checks app updates, consent and
 * the profile-completion gate.
 */
package nortaren.com.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.service.external.analytics.ConsentDialogHelper;
import nortaren.com.service.external.onesignal.AppNotification;
import nortaren.com.service.external.onesignal.notificationBuilder.LocalNotificationForCallBuilder;
import nortaren.com.service.internal.billing.PremiumPlayVerifier;
import nortaren.com.ui.activity.call.video.accept.AcceptCallVideoActivity;
import nortaren.com.ui.activity.call.voice.accept.AcceptCallVoiceActivity;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.match.MatchActivity;
import nortaren.com.ui.activity.menu.kissme.KissActivity;
import nortaren.com.ui.activity.menu.like.LikeActivity;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.ui.dialog.DiscountedProductDialog;
import nortaren.com.ui.dialog.NotificationPermissionBottomSheetDialog;
import nortaren.com.ui.dialog.RegisterSecondStepDialog;
import nortaren.com.ui.fragment.chat.BottomNavMessageBadgeViewModel;
import nortaren.com.utils.DeviceAndSystemInfoUtils;

public class MainActivity extends BaseActivity implements MainMvpView {

    /**
     * Attached in onCreate only after injection, so nothing earlier in onCreate may call it.
     */
    @Inject
    MainMvpPresenter<MainMvpView> mPresenter;
    @Inject
    DataManager dataManager;

    /**
     * Static, so every instance shares it and it survives recreation. Whichever callback was set
     * last receives all results forwarded from onActivityResult until it is replaced.
     */
    private static ResultCallback resultCallback;

    private RegisterSecondStepDialog registerSecondStepDialog;
    private RegisterSecondStepDialog.RegisterSecondStepModel registerSecondStepModel;
    private DiscountedProductDialog discountedProductDialog;
    private AlertDialog consentDialog;

    private BottomNavMessageBadgeViewModel badgeViewModel;

    @BindView(R.id.nav_view)
    BottomNavigationView mNavigationView;

    private NavController navController;

    private static final int MY_REQUEST_CODE = 100;
    /**
     * Registered near the end of onCreate and handed to the immediate update flow; its result
     * handler reads the result code and discards it.
     */
    private ActivityResultLauncher updateLauncher = null;

    // Gate showing the registration completion modal on Main after a
    // signup handoff.
    private boolean shouldShowRegistrationModal = false;

    // ===== Intelligent notification permission =====
    // The system POST_NOTIFICATIONS dialog (Android 13+) is shown at most
    // ONCE per install (guarded by SP flag); if previously denied, we fall
    // back to a soft-ask bottom sheet which routes to system settings.
    // Soft-ask is shown at most ONCE per app launch.
    private static final String PREFS_NOTIFS = "civarda_pref_1";
    private static final String PREF_NOTIF_SYSTEM_ASKED = "notif_system_asked";
    /**
     * Static, so it lasts for the process rather than one activity instance; a rotation or
     * recreation does not re-enable the bottom sheet.
     */
    private static boolean softAskShownThisLaunch = false;

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, as the Activity Result API requires. On denial the sheet is offered, but
     * maybeShowNotificationSoftAsk sets its per-launch flag first, so a denial that came from the
     * sheet's own onEnable does not reopen it.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    return;
                }
                // Denied (either first time or after the one-shot ask). Fall
                // back to the soft-ask bottom sheet so the user can choose to
                // go to settings.
                maybeShowNotificationSoftAsk();
            });

    /**
     * Does nothing below API 33 or when the permission is already granted. Otherwise the
     * shared-preferences flag picks the branch: false means the system dialog has never been
     * shown, and true means only the bottom sheet is offered.
     */
    private void askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                SharedPreferences sp = getSharedPreferences(PREFS_NOTIFS, MODE_PRIVATE);
                boolean systemAlreadyAsked = sp.getBoolean(PREF_NOTIF_SYSTEM_ASKED, false);
                if (!systemAlreadyAsked) {
                    // First time — surface the OS dialog once.
                    sp.edit().putBoolean(PREF_NOTIF_SYSTEM_ASKED, true).apply();
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    // System dialog was already shown at some past point; if
                    // still denied, surface the soft-ask once per launch.
                    maybeShowNotificationSoftAsk();
                }
            }
        }
    }

    /**
     * Each guard returns early without setting the flag. A call made while the activity is
     * finishing, or when the permission is already held, therefore does not use up the single
     * showing for this process.
     */
    private void maybeShowNotificationSoftAsk() {
        if (softAskShownThisLaunch) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Set before the sheet appears, so dismissing it with onLater still counts as the one
        // showing.
        softAskShownThisLaunch = true;

        NotificationPermissionBottomSheetDialog sheet =
                new NotificationPermissionBottomSheetDialog(this);
        sheet.setCallBack(new NotificationPermissionBottomSheetDialog.CallBack() {
            @Override
            public void onLater() {
                // Soft-ask dismissed; no further action.
            }

            @Override
            public void onEnable() {
                // If shouldShowRequestPermissionRationale() returned true,
                // the OS dialog is still presentable — try it. Otherwise
                // route to the app's notification settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    openAppNotificationSettings();
                }
            }
        });
        sheet.show();
    }

    /**
     * Tries the app's notification settings screen first and, if starting it throws, the general
     * app details screen. A failure of both is swallowed, so the user simply stays on this screen.
     */
    private void openAppNotificationSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            // Fall back to the app details page.
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } catch (Exception ignored) {
                // No-op — never crash on system-settings discovery.
            }
        }
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Removing these saved-state entries before super.onCreate keeps the fragment manager and
        // saved-state registry from restoring old state, so the navigation host builds its
        // fragments fresh after a restore.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        super.onCreate(savedInstanceState);

        // Both branches let the layout draw behind the system bars, using the window API on
        // Android 11+ and the older visibility flags below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_main);
        transparentStatusBar();

        // Edge-to-edge: keep the bottom navigation and content clear of the
        // keyboard while it is open.
        applyKeyboardAwareInsets();

        // Proactively request POST_NOTIFICATIONS on first launch (API 33+).
        askNotificationPermission();

        // Injection must come before the bind and onAttach, and all three must come before setUp,
        // which uses mPresenter, mNavigationView and badgeViewModel.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        // Initialize the ViewModel
        badgeViewModel = new ViewModelProvider(this).get(BottomNavMessageBadgeViewModel.class);

        DeviceAndSystemInfoUtils.getInstance(this);

        setUp();

        new PremiumPlayVerifier(this).verify();

        AppNotification.getInstance(this).checkTokenForExistingUser();

        // Also called from onResume, so an update published while the app was in the background is
        // offered when the user returns.
        checkForAppUpdate();
        updateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                result -> result.getResultCode());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent and the getIntentStringData lookups below would still read
        // the intent that first created the activity.
        setIntent(intent); // Important to ensure the latest intent is stored
        // Only a non-empty type triggers the presenter hand-off; an intent without one leaves the
        // current screen as it is.
        String notifiedType = getIntentStringData("type");

        if ((notifiedType == null) || notifiedType.isEmpty()) {

        } else {
            String channelId = getIntentStringData("channelId");
            String callToken = getIntentStringData("callToken");
            String userId = getIntentStringData("userId");
            String username = getIntentStringData("username");
            String userProfilePhoto = getIntentStringData("userProfilePhoto");
            mPresenter.onNotificationState(notifiedType, channelId, callToken, userId, username, userProfilePhoto);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@Nullable String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkForAppUpdate();
        showConsentDialogIfNeeded();
        // Re-evaluate the profile gate every time Main comes to the foreground.
        enforceProfileGate();
    }

    /** Shows the gate and re-checks completion status. */
    private void enforceProfileGate() {
        if (dataManager == null) {
            return;
        }

        // A stored profile state of 2 opens the completion dialog at once. The presenter check
        // still runs afterwards, and the dialog's isShowing guard keeps the two paths from showing
        // a second copy.
        if (dataManager.getProfileState() == 2) {
            showRegisterSecondStepDialog();
        }
        mPresenter.ensureProfileComplete();
    }

    @Override
    protected void setUp() {
        // Looks the controller up from the nav host in activity_main, so setUp must run after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(mNavigationView, navController);

        mPresenter.onHandleMenuProfileImage(this); // after menu items are created
        onUpdateNotification();


        // These extras go to the presenter even when null or empty. On a plain launch with no
        // notification, the presenter receives whatever getIntentStringData yields for missing
        // keys and decides what that means.
        String notifiedType = getIntentStringData("type");
        String channelId = getIntentStringData("channelId");
        String callToken = getIntentStringData("callToken");
        String userId = getIntentStringData("userId");
        String username = getIntentStringData("username");
        String userProfilePhoto = getIntentStringData("userProfilePhoto");
        //showNotificationsMessages
        mPresenter.onNotificationState(notifiedType, channelId, callToken, userId, username, userProfilePhoto);

        // Any non-empty value counts. For example, withRegistration = "1" sets the flag and the
        // dialog opens once just below, while an absent or empty extra leaves it off.
        String withRegistrationParam = getIntentStringData("withRegistration");

        if ((withRegistrationParam != null) && (!withRegistrationParam.isEmpty())) {
            shouldShowRegistrationModal = true;
        }
        maybeShowRegistrationModal();

        // Increase shows a dot badge on the chat tab, the same look setBadgeMessages uses for a
        // non-zero count. Refresh asks the presenter to recompute badges instead of changing the
        // view directly.
        Observer<BottomNavMessageBadgeViewModel.Operation> BottomNavigationMessageBadgeCountObserver = operation -> {
            if (operation == BottomNavMessageBadgeViewModel.Operation.Increase) {
                BadgeDrawable badgeDrawable = mNavigationView.getOrCreateBadge(R.id.ChatFragment);
                badgeDrawable.setVisible(true);
                badgeDrawable.setBackgroundColor(getResources().getColor(R.color.ds_red_error));
                badgeDrawable.setBadgeTextColor(getResources().getColor(R.color.white));
                badgeDrawable.clearNumber();
            } else if (operation == BottomNavMessageBadgeViewModel.Operation.refresh) {
                mPresenter.onHandleNotificationBadgeUpdate();
            }
        };
        // With the activity as lifecycle owner, updates arrive only while it is at least started,
        // and observation ends when it is destroyed.
        badgeViewModel.getOperation().observe(this, BottomNavigationMessageBadgeCountObserver);

        // The helper decides whether anything is shown; this call, the one in onResume and
        // maybeShowConsentDialog all go through it.
        showConsentDialogIfNeeded();

        // Fetch the consent region so the consent dialog can be shown when
        // it applies.
        mPresenter.fetchConsentRegionIfNeeded();
    }

    @Override
    public void maybeShowConsentDialog() {
        showConsentDialogIfNeeded();
    }

    private void showConsentDialogIfNeeded() {
        ConsentDialogHelper.showIfNeeded(this, dataManager);
    }

    @Override
    public void setMenuProfileImage(Drawable profileImage) {
        // Needs the menu built by setupWithNavController, and looks the profile item up by id on
        // each call.
        mNavigationView.getMenu().findItem(R.id.profileActivity).setIcon(profileImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // Forwarded before super so the registered callback sees the result first; with none
        // registered, only the default handling runs.
        if (resultCallback != null) {
            resultCallback.onActivityResultCallback(requestCode, resultCode, returnedIntent);
        }
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }

    public static void setCallBack(ResultCallback mResultCallback) {
        resultCallback = mResultCallback;
    }

    @Override
    public void onHandleOpenAcceptCallVideo(String channelId, String callToken) {
        // Cancels the incoming-call notification before opening the answer screen, so it does not
        // stay in the shade once that screen is open.
        NotificationManagerCompat.from(this).cancel(LocalNotificationForCallBuilder.CALL_NOTIFICATION_ID);
        Intent acceptCallVideo = AcceptCallVideoActivity.getStartIntent(this);
        acceptCallVideo.putExtra("channelId", channelId);
        acceptCallVideo.putExtra("callToken", callToken);
        startActivity(acceptCallVideo);

        // Slides the new screen up while this one stays still.
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHandleOpenAcceptCallVoice(String channelId, String callToken) {
        // Same cancellation as the video path, so either answer route clears the call
        // notification.
        NotificationManagerCompat.from(this).cancel(LocalNotificationForCallBuilder.CALL_NOTIFICATION_ID);
        Intent acceptCallVoice = AcceptCallVoiceActivity.getStartIntent(this);
        acceptCallVoice.putExtra("channelId", channelId);
        acceptCallVoice.putExtra("callToken", callToken);
        startActivity(acceptCallVoice);

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHandleOpenChatRoom(String userId, String username, String userProfilePhoto) {
        Intent chatRoom = ChatRoomActivity.getStartIntent(this);
        chatRoom.putExtra("userId", userId);
        // Null name and photo become empty strings, so the chat room always receives non-null
        // values for them; userId is passed on as given.
        chatRoom.putExtra("username", username != null ? username : "");
        chatRoom.putExtra("profileImage", userProfilePhoto != null ? userProfilePhoto : "");
        startActivity(chatRoom);

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHandleOpenVisit() {
        Intent visit = VisitActivity.getStartIntent(this);
        startActivity(visit);

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHandleOpenKiss() {
        Intent kiss = KissActivity.getStartIntent(this);
        startActivity(kiss);

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHandleOpenLike() {
        Intent like = LikeActivity.getStartIntent(this);
        startActivity(like);

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHandleOpenMatch(String userId, String username, String userProfilePhoto, String myProfileImage) {
        startActivity(MatchActivity.getStartIntent(this, userId, username, userProfilePhoto, myProfileImage));

        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void setBadgeMessages(int num) {
        // Messages use a dot without a number. Any non-zero count, for example 5, shows only the
        // red dot, and 0 hides it.
        BadgeDrawable badgeDrawable = mNavigationView.getOrCreateBadge(R.id.ChatFragment);
        if (badgeDrawable != null) {
            if (num != 0) {
                badgeDrawable.setVisible(true);
                badgeDrawable.setBackgroundColor(getResources().getColor(R.color.ds_red_error));
                badgeDrawable.setBadgeTextColor(getResources().getColor(R.color.white));
                badgeDrawable.clearNumber();
            } else {
                badgeDrawable.setVisible(false);
                badgeDrawable.clearNumber();
            }
        }
    }

    @Override
    public void setBadgeNotifications(int num) {
        // Unlike the chat badge, this one shows the count itself. For example, num = 3 shows "3"
        // on the friends tab, while 0 hides the badge and clears its number.
        BadgeDrawable badgeDrawable = mNavigationView.getOrCreateBadge(R.id.FriendFragment);
        if (badgeDrawable != null) {
            if (num != 0) {
                badgeDrawable.setVisible(true);
                badgeDrawable.setBackgroundColor(getResources().getColor(R.color.ds_red_error));
                badgeDrawable.setBadgeTextColor(getResources().getColor(R.color.white));
                badgeDrawable.setNumber(num);
            } else {
                badgeDrawable.setVisible(false);
                badgeDrawable.clearNumber();
            }
        }
    }

    @Override
    public void onFragmentDetached(String tag) {
        super.onFragmentDetached(tag);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // commitNow removes the fragment synchronously and cannot be combined with a
            // back-stack entry, so disallowAddToBackStack makes that explicit.
            fm.beginTransaction()
                    .disallowAddToBackStack()
                    .remove(fragment)
                    .commitNow();
        }
    }

    /**
     * The dialog is built once and reused, and the isShowing check means calls from setUp,
     * onResume and the presenter show only one copy. Its completion callback sends the model to
     * the presenter.
     */
    private void showRegisterSecondStepDialog() {
        if (registerSecondStepDialog == null) {
            // initialize dialog
            registerSecondStepDialog = new RegisterSecondStepDialog(this, dataManager);
            registerSecondStepDialog.setCallBack(model -> mPresenter.onHandleCompleteRegistrationSecondStep(model));
        }
        if (!registerSecondStepDialog.isShowing()) {
            registerSecondStepDialog.show();
        }
    }

    @Override
    public void onSuccessfulRegistrationSecondStep() {
        if (registerSecondStepDialog != null) {
            if (registerSecondStepDialog.isShowing()) {
                registerSecondStepDialog.dismiss();
            }
        }
        // Dropping the extra keeps later checks of withRegistration, such as the one in the
        // discounted-product dialog, from treating this screen as a fresh signup hand-off.
        Intent intent = getIntent();
        intent.removeExtra("withRegistration");
        setIntent(intent);

        if (navController != null) {
            // Moves the user to the feed tab once registration finishes.
            mNavigationView.setSelectedItemId(R.id.FeedFragment);
        }
        shouldShowRegistrationModal = false;

        if (dataManager != null) {
            // Marks the profile as complete, so enforceProfileGate no longer opens the dialog on
            // later resumes.
            dataManager.setProfileState(1);
        }

    }

    @Override
    public void showProfileCompletionGate() {
        showRegisterSecondStepDialog();
    }

    // Shows the registration completion modal once after a signup handoff
    // (the "withRegistration" extra).
    private void maybeShowRegistrationModal() {
        if (!shouldShowRegistrationModal) {
            return;
        }
        // Cleared before showing, so one setting of the flag leads to only one showing.
        shouldShowRegistrationModal = false;
        showRegisterSecondStepDialog();
    }

    @Override
    public void onHandleShowDiscountedProductDialog() {
        String withRegistrationParam = getIntentStringData("withRegistration");

        // The offer appears only when the signup hand-off value is empty. Each call builds a new
        // dialog, whose buy button opens the special-offer purchase screen.
        if (withRegistrationParam.isEmpty()) {
            discountedProductDialog = new DiscountedProductDialog(this);
            discountedProductDialog.setOnClickInAppBuy(() -> {
                startActivity(InAppPurchaseSpecialOneOfferActivity.getStartIntent(this));

                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            });
            discountedProductDialog.show();
        }
    }

    private void onUpdateNotification() {
        mPresenter.onHandleNotificationBadge();
    }

    private void checkForAppUpdate() {
        // Each call creates a fresh manager and info request. The flow starts only when an update
        // is available and the immediate type is allowed; that flow then covers the app until the
        // update completes or is cancelled.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                );
            }
        });
    }

    @Override
    public void authorizationSuccessful(String callEndPoint) {
        super.authorizationSuccessful(callEndPoint);

        // Only the purchase-history endpoint re-runs the profile check; every other endpoint gets
        // only the handling in super.
        if ("doGetMyPurchaseHistoryApiCall".equals(callEndPoint)) {
            mPresenter.ensureProfileComplete();
        }
    }

    /**
     * Implemented by whatever registers through setCallBack to receive this activity's results.
     */
    public interface ResultCallback {
        void onActivityResultCallback(int requestCode, int resultCode, Intent returnedIntent);
    }
}
