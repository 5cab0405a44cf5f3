/*
 * Shows the signed-in user's profile and settings screen, and acts as the view half of a presenter
 * pair. After injection and view binding, setUp wires every row to an update, purchase, policy or
 * help screen, and the presenter fills the screen through the callbacks onLoadUserData,
 * onProfileBalances, isPremium and onOpenLoginActivity. Data is requested once in onCreate and
 * again on every onResume, so edits made in the child screens show up on return. A picked profile
 * image travels from an action sheet through ImagePicker to onActivityResult and then to the
 * presenter for upload. lastUri is kept so authorizationSuccessful can resend that upload.
 */
package nortaren.com.ui.activity.user.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.khoiron.actionsheets.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.ui.activity.auth.register.RegisterActivity;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.main.DrawerActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.subsOrderSuccess.SubsOrderSuccessActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionHistory.TransactionHistoryActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.update.about.AboutUpdateActivity;
import nortaren.com.ui.activity.user.update.accounts.AccountsUpdateActivity;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateActivity;
import nortaren.com.ui.activity.user.update.city.CityUpdateActivity;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateActivity;
import nortaren.com.ui.activity.user.update.name.NameUpdateActivity;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateActivity;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.AgeCalculatorUtils;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.SafeAreaHelper;

/**
 * The presenter drives this activity by calling the public on* and isPremium methods; user actions
 * go back to it through mPresenter.
 */
public class ProfileActivity extends BaseActivity implements ProfileMvpView {

    /**
     * Stays null until getActivityComponent().inject(this) runs in onCreate, so no listener or
     * callback that touches it may run before that call.
     */
    @Inject
    ProfileMvpPresenter<ProfileMvpView> mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarCloseButton)
    ImageView toolbarCloseButton;

    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.profileImageAdd)
    ImageView addImageBtn;
    @BindView(R.id.aboutTextView)
    TextView aboutTextView;
    @BindView(R.id.userNameTxt)
    TextView userNameTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.genderTextView)
    TextView genderTextView;
    @BindView(R.id.birthdayTextView)
    TextView birthdayTextView;
    @BindView(R.id.emailTextView)
    TextView emailTextView;
    @BindView(R.id.phoneNumberTextView)
    TextView phoneNumberTextView;
    @BindView(R.id.emailRow)
    LinearLayout emailRow;
    @BindView(R.id.phoneRow)
    LinearLayout phoneRow;
    @BindView(R.id.cityTextView)
    TextView cityTextView;
    @BindView(R.id.changePassTextView)
    TextView changePassTextView;
    @BindView(R.id.socialAccountsTextView)
    TextView socialAccountsTextView;
    @BindView(R.id.premiumView)
    TextView premiumTextView;
    @BindView(R.id.privacyView)
    TextView privacyView;
    @BindView(R.id.exitAccountView)
    TextView exitAccountView;
    @BindView(R.id.balanceTokenView)
    CardView balanceTokenView;
    @BindView(R.id.balanceToken)
    MaterialButton balanceToken;
    @BindView(R.id.tokenBuyTextView)
    TextView buyToken;
    @BindView(R.id.userPolicyView)
    TextView userPolicyView;
    @BindView(R.id.KVKKPolicyView)
    TextView KVKKPolicyView;
    @BindView(R.id.myPurchaseHistoryView)
    View myPurchaseHistoryView;
    @BindView(R.id.darkMode)
    SwitchCompat darkMode;
    @BindView(R.id.deleteAccountView)
    TextView deleteAccountView;

    /**
     * Holds the most recent image picked in onActivityResult, so authorizationSuccessful can
     * repeat the album upload with the same file after re-authorization.
     */
    private Uri lastUri;
    private String tokenSpent;
    private String tokenGiftBalance;
    /**
     * Stays 0 until onLoadUserData parses the "tokenBalance" entry; if that parse throws, the
     * previous value is kept.
     */
    private int tokenBalance = 0;

    /**
     * Plain explicit intent with no extras; the screen loads all of its data through the
     * presenter.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // @BindView id in this content view.
        setContentView(R.layout.activity_profile);
        hideSystemUI();

        // Injection has to come before onAttach below, since mPresenter is null until this call.
        getActivityComponent().inject(this);

        // Binding comes before setUp, which attaches listeners to the bound fields; the unbinder
        // is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        // Insets are applied to the toolbar before it becomes the action bar, so its top padding
        // clears the status bar.
        SafeAreaHelper.applyStatusBarInsets(this, toolbar);
        setSupportActionBar(toolbar);
        defaultStatusBar();
        setUp();
        // onResume runs right after onCreate and calls this again, so on first display the user
        // data is requested twice.
        mPresenter.onHandleUserData();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and the transition override after it makes the screen slide
        // down, the same exit animation closeProfileActivity uses.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so values changed in the update screens opened
        // from setUp are shown without any result callback.
        mPresenter.onHandleUserData();
        mPresenter.requestProfileInfo();
        mPresenter.requestProfileBalances();
        // Recomputed here because the user may have changed the switch in system settings opened
        // by openAppNotificationSettings.
        updateNotificationsValue();
    }

    private void updateNotificationsValue() {
        // Looked up by id at call time rather than bound, because the layout may not contain this
        // view; when it is absent the method does nothing.
        TextView v = findViewById(R.id.notificationsValue);
        if (v == null) return;
        // Reflects the app-level notification switch as reported by NotificationManagerCompat,
        // shown as an on or off label.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        v.setText(enabled ? R.string.settings_on : R.string.settings_off);
    }

    @Override
    public void closeProfileActivity() {
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    public void onProfileBalances(int token, int superlike, int boost) {
        // Each of the three views is optional in the layout and is updated only when present;
        // super likes and boosts share one format string, while tokens use their own.
        android.widget.TextView tokenV = findViewById(R.id.settingsTokenValue);
        android.widget.TextView superV = findViewById(R.id.settingsSuperLikeValue);
        android.widget.TextView boostV = findViewById(R.id.settingsBoostValue);
        if (tokenV != null) tokenV.setText(getString(R.string.settings_token_fmt, token));
        if (superV != null) superV.setText(getString(R.string.settings_hak_fmt, superlike));
        if (boostV != null) boostV.setText(getString(R.string.settings_hak_fmt, boost));
    }

    @Override
    public void onLoadUserData(HashMap<String, String> hashMap) {
        // The image URL is MEDIA_IMAGE_URL followed by the "profileImage" value; if that key is
        // missing, Java string concatenation appends the text "null". The circular placeholder is
        // shown while loading.
        Glide.with(this)
                .load(AppConstants.MEDIA_IMAGE_URL + hashMap.get("profileImage"))
                .circleCrop()
                .placeholder(R.drawable.profile_image_placeholder_circle)
                .into(profileImage);
        String about = hashMap.get("about");
        // A null or whitespace-only about text is replaced by an italic hint at half opacity; real
        // text is drawn at full opacity so the two cases look different.
        if (about != null && !about.trim().isEmpty()) {
            aboutTextView.setText(about);
            aboutTextView.setTypeface(aboutTextView.getTypeface(), Typeface.NORMAL);
            aboutTextView.setAlpha(1.0f);
        } else {
            aboutTextView.setText("Hakkınızda bir şeyler yazın...");
            aboutTextView.setTypeface(aboutTextView.getTypeface(), Typeface.ITALIC);
            aboutTextView.setAlpha(0.5f);
        }
        // Builds the header as the camel-cased username, a comma and a space, then the age that
        // AgeCalculatorUtils derives from the "birthday" string.
        userNameTxt.setText(CommonUtils.convertStringCamelCase(hashMap.get("username")) + ", " + AgeCalculatorUtils.calculateAge(hashMap.get("birthday")));
        String email = hashMap.get("emailAddress");
        // This header line shows the email address when it is non-blank and falls back to the city
        // otherwise, so it can hold either value.
        cityTxt.setText((email != null && !email.trim().isEmpty())? email: hashMap.get("city"));
        genderTextView.setText(hashMap.get("gender"));
        birthdayTextView.setText(hashMap.get("birthday"));

        // Set gender icon
        View genderIconView = findViewById(R.id.genderIcon);
        // instanceof also covers a layout without genderIcon, because findViewById then returns
        // null and null is never an instance.
        if (genderIconView instanceof ImageView) {
            String g = hashMap.get("gender");
            // Female when the trimmed value equals "Kadın" or "K" ignoring case, or starts with
            // "F" once uppercased; e.g. " female " trims to "female", uppercases to "FEMALE" and
            // takes the female icon. Null or any other value gets the male icon.
            boolean isFemale = g != null && (g.trim().equalsIgnoreCase("Kadın")
                    || g.trim().toUpperCase().startsWith("F")
                    || g.trim().equalsIgnoreCase("K"));
            ((ImageView) genderIconView).setImageResource(isFemale ? R.drawable.ic_female_24dp : R.drawable.ic_male_24dp);
        }

        // Setting Email and Phone items.

        String phone = hashMap.get("phoneNumber");
        String emailAddress = hashMap.get("emailAddress");

        // Blank or missing rows are set to GONE so they take no space; text is written only when
        // the row is shown, so a hidden row keeps whatever text it had before.
        if (phone != null && !phone.trim().isEmpty()) {
            phoneRow.setVisibility(View.VISIBLE);
            phoneNumberTextView.setText(phone);
        } else {
            phoneRow.setVisibility(View.GONE);
        }

        if (emailAddress != null && !emailAddress.trim().isEmpty()) {
            emailRow.setVisibility(View.VISIBLE);
            emailTextView.setText(emailAddress);
        } else {
            emailRow.setVisibility(View.GONE);
        }

        //Set City
        cityTextView.setText(hashMap.get("city"));

        // The password row shows the map's "password" entry as its label text.
        changePassTextView.setText(hashMap.get("password"));
        // The conversion is wrapped so a bad balance value only prints a stack trace; the two gift
        // and spent fields after it are then skipped too, while everything above has already been
        // shown.
        try {
            tokenBalance = CommonUtils.validateAndConvertNumber(hashMap.get("tokenBalance"));

            tokenGiftBalance = hashMap.get("tokenGiftBalance");
            tokenSpent = hashMap.get("tokenSpent");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUp() {

        // The checked state is set before the change listener is attached further down, so this
        // initial value neither changes the night mode nor reaches the presenter.
        darkMode.setChecked(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);

        // Closing goes through the presenter, which answers by calling closeProfileActivity.
        toolbarCloseButton.setOnClickListener(v -> mPresenter.onHandleCloseProfileActivity());
        // Each field row opens its own update screen with a left-slide transition; the new value
        // is read back by the onResume refresh, not by a result callback.
        aboutTextView.setOnClickListener(view -> {
            startActivity(AboutUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        genderTextView.setOnClickListener(view -> {
            startActivity(GenderUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        birthdayTextView.setOnClickListener(view -> {
            startActivity(BirthdayUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        phoneNumberTextView.setOnClickListener(view -> {
            startActivity(PhoneUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        cityTextView.setOnClickListener(view -> {
            startActivity(CityUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        changePassTextView.setOnClickListener(v -> {
            startActivity(PasswordUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });

        // Opens the camera or gallery chooser; the picked image comes back in onActivityResult.
        addImageBtn.setOnClickListener(v -> setUpActionSheet());
        userNameTxt.setOnClickListener(v -> {
            startActivity(NameUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        // The presenter checks the subscription and answers through isPremium, which picks the
        // screen to open.
        premiumTextView.setOnClickListener(v -> mPresenter.onHandlePremiumCheck());
        // Opens the purchase screen without a product key, while the super like and boost rows
        // below pass "superlike" or "boost".
        buyToken.setOnClickListener(v -> {
            startActivity(InAppPurchaseActivity.getStartIntent(this));
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        });
        socialAccountsTextView.setOnClickListener(view -> {
            startActivity(AccountsUpdateActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        privacyView.setOnClickListener(v -> {
            startActivity(PrivacyActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        deleteAccountView.setOnClickListener(v -> setUpDeleteAccountActionSheet());

        exitAccountView.setOnClickListener(v -> setUpLogOutActionSheet());
        myPurchaseHistoryView.setOnClickListener(v -> {
            startActivity(TransactionHistoryActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        userPolicyView.setOnClickListener(v -> {
            startActivity(UserPolicyActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        KVKKPolicyView.setOnClickListener(v -> {
            startActivity(KVKKTextActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        // setDefaultNightMode applies app-wide and AppCompat recreates started activities to apply
        // it; the new state is then passed to the presenter.
        darkMode.setOnCheckedChangeListener((view, isChecked) -> {
            if (darkMode.isChecked()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            mPresenter.setDarkMode(darkMode.isChecked());
        });

        // These rows are optional in the layout, so each listener is attached only when
        // findViewById finds the view.
        View superBuy = findViewById(R.id.settingsSuperLikeBuy);
        if (superBuy != null) superBuy.setOnClickListener(v -> {
            startActivity(InAppPurchaseActivity.getStartIntent(this, "superlike"));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        View boostBuy = findViewById(R.id.settingsBoostBuy);
        if (boostBuy != null) boostBuy.setOnClickListener(v -> {
            startActivity(InAppPurchaseActivity.getStartIntent(this, "boost"));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        View notificationsRow = findViewById(R.id.settingsNotifications);
        if (notificationsRow != null) notificationsRow.setOnClickListener(v -> openAppNotificationSettings());
        // Sets the label once during setup; onResume recomputes it on every return to the screen.
        updateNotificationsValue();

        android.widget.TextView versionText = findViewById(R.id.versionText);
        if (versionText != null) {
            // The counter fields are declared further down and start at 0, so the first tap always
            // resets the count, since now minus 0 is far above 800.
            versionText.setText("Civarda · Sürüm 4.0.2");
            // 12 kez hızlı dokun → cihaz kimliğini bas + kopyala
            versionText.setOnClickListener(v -> {
                long now = System.currentTimeMillis();
                // A gap over 800 ms between taps restarts the count. With taps every 500 ms, the
                // count rises 1, 2 … 12 and fires on the twelfth; a 900 ms pause resets it to 0
                // before the increment makes it 1.
                if (now - lastVersionTapTime > 800) versionTapCount = 0;
                lastVersionTapTime = now;
                versionTapCount++;
                if (versionTapCount >= 12) {
                    // The count resets as soon as it fires, so another twelve quick taps are
                    // needed to trigger it again.
                    versionTapCount = 0;
                    String id = nortaren.com.utils.DeviceAndSystemInfoUtils.getInstance(this).getDeviceId();
                    versionText.setText("Civarda · Sürüm 4.0.2" + " - " + id);
                    // Clipboard failures are swallowed, so the confirmation message is shown even
                    // if the copy did not happen.
                    try {
                        android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                        if (cm != null) cm.setPrimaryClip(android.content.ClipData.newPlainText("deviceId", id));
                    } catch (Exception ignored) {}
                    showMessage("Device ID kopyalandı");
                }
            });
        }

        // The FAQ row and the report-a-problem row both open the same help screen.
        View faq = findViewById(R.id.settingsFaq);
        if (faq != null) faq.setOnClickListener(v -> {
            startActivity(nortaren.com.ui.activity.drawer.help.HelpActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        View report = findViewById(R.id.settingsReportProblem);
        if (report != null) report.setOnClickListener(v -> {
            startActivity(nortaren.com.ui.activity.drawer.help.HelpActivity.getStartIntent(this));
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });
        View invite = findViewById(R.id.settingsInvite);
        if (invite != null) invite.setOnClickListener(v -> {
            // Shares a plain-text store link built from this app's package name through the system
            // chooser.
            android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Civarda: https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(android.content.Intent.createChooser(share, getString(R.string.settings_invite_friends)));
        });

        // Clickable style — avatar cell'i açmak için
        View profileRow = findViewById(R.id.profileHeaderRow);
        // Tapping anywhere on the header row runs the add-image button's listener, which opens the
        // same image-source sheet.
        if (profileRow != null) profileRow.setOnClickListener(v -> addImageBtn.performClick());

        // Row tap'larını satır container'ına delege et (value metnine tıklayınca çalışsın)
        delegateRowClick(aboutTextView);
        // Each call gives the value's parent row a listener, so a tap anywhere on the row acts
        // like a tap on the value.
        delegateRowClick(genderTextView);
        delegateRowClick(birthdayTextView);
        delegateRowClick(cityTextView);
        delegateRowClick(changePassTextView);
        delegateRowClick(socialAccountsTextView);
        delegateRowClick(premiumTextView);
        delegateRowClick(buyToken);
        delegateRowClick(myPurchaseHistoryView);
        delegateRowClick(privacyView);
        delegateRowClick(userPolicyView);
        delegateRowClick(KVKKPolicyView);
        delegateRowClick(exitAccountView);
        delegateRowClick(deleteAccountView);
    }

    /**
     * Tap-timing state used only by the version text listener in setUp.
     */
    private long lastVersionTapTime = 0;
    private int versionTapCount = 0;

    /**
     * View'in parent'ı bir View ise (LinearLayout gibi),
     * parent'a tıklandığında View'in onClick listener'ını çağır.
     * Böylece kullanıcı satırın herhangi bir yerine tıklayınca da satır aksiyonu çalışır.
     */
    private void delegateRowClick(android.view.View target) {
        // A null target is ignored, and a parent that is not a View, such as the window root, gets
        // no listener.
        if (target == null) return;
        android.view.ViewParent parent = target.getParent();
        if (parent instanceof android.view.View) {
            ((android.view.View) parent).setOnClickListener(v -> target.performClick());
        }
    }

    private void openAppNotificationSettings() {
        try {
            // First tries the app's own notification settings page, naming this package in the
            // extra.
            android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            // If the first screen cannot be started, the app details page is opened instead; if
            // that fails as well, the exception is dropped and the tap does nothing.
            try {
                android.content.Intent fallback = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                fallback.setData(android.net.Uri.fromParts("package", getPackageName(), null));
                startActivity(fallback);
            } catch (Exception ignored) {}
        }
    }

    void setUpActionSheet(){
        // The list order fixes the positions the callback receives: 0 is camera and 1 is gallery.
        ArrayList<String> theList = new ArrayList<>();
        theList.add(getResources().getString(R.string.upload_from_camera));
        theList.add(getResources().getString(R.string.upload_from_gallery));
        new ActionSheet(this, theList)
                .setTitle(getResources().getString(R.string.which_one_would_you_like))
                .setCancelTitle(getResources().getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13F)
                .setSizeTextCancel(13F)
                .setSizeTextData(13F)
                .create((menuItem, position) -> {
                    switch (position) {
                        case 0: {
                            // Both sources crop the image, and compress(1024) and
                            // maxResultSize(1080, 1080) limit the file size and pixel dimensions;
                            // start() launches the picker for a result, which arrives in
                            // onActivityResult.
                            ImagePicker.with(this)
                                    .crop()
                                    .cameraOnly()
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        }

                        case 1: {
                            ImagePicker.with(this)
                                    .crop()
                                    .galleryOnly()
                                    .galleryMimeTypes(AppConstants.GALLERY_MIME_TYPES)
                                    .compress(1024)
                                    .maxResultSize(1080, 1080)
                                    .start();
                            break;
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_drawer) {
            startActivity(DrawerActivity.getStartIntent(this));
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode is not checked, so every activity result reaching this screen goes through
        // the same three branches.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A successful result without a data Uri is ignored; with one, the Uri is saved in
            // lastUri before the upload so a retry can reuse it.
            Uri fileUri = (data != null) ? data.getData() : null;
            if (fileUri != null) {
                lastUri = fileUri;
                mPresenter.onUploadAlbum(lastUri);
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            // Every other result code, including a plain RESULT_CANCELED from the picker, shows
            // the cancelled toast.
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProfileGallery(List<GalleryResponse.Data> galleryResponse) {

    }

    @Override
    public void onVisitorCount(int totalCount, int unseenCount) {

    }

    @Override
    public void isPremium(DataManager.VerifyStatus mVerifyStatus) {
        // Only STATUS_ACTIVE opens the subscription success screen; every other status opens the
        // subscription purchase screen.
        Intent intent = mVerifyStatus == DataManager.VerifyStatus.STATUS_ACTIVE ? SubsOrderSuccessActivity.getStartIntent(this) : SubsPurchaseActivity.getStartIntent(this);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    void setUpLogOutActionSheet(){

        // A single entry, so position 0 is the only confirming choice; the cancel title is
        // separate from this list.
        ArrayList<String> theList = new ArrayList<>();
        theList.add(getResources().getString(R.string.log_out_text));
        new ActionSheet(this, theList)
                .setTitle(getResources().getString(R.string.do_you_want_to_log_out))
                .setCancelTitle(getResources().getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13F)
                .setSizeTextCancel(13F)
                .setSizeTextData(13F)
                .create((menuItem, position) -> {
                    if (position == 0) {
                        // Night mode is set to off and the base theme is reapplied before the
                        // presenter starts the logout.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        setTheme(R.style.AppTheme);
                        mPresenter.onHandleLogOut();
                    }
                });
    }

    void setUpDeleteAccountActionSheet(){

        // Same sheet layout as the logout sheet, with its single entry drawn in red.
        ArrayList<String> theList = new ArrayList<>();
        theList.add(getResources().getString(R.string.delete_account_title));
        new ActionSheet(this, theList)
                .setTitle(getResources().getString(R.string.delete_account_question))
                .setCancelTitle(getResources().getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.red))
                .setSizeTextTitle(13F)
                .setSizeTextCancel(13F)
                .setSizeTextData(13F)
                .create((menuItem, position) -> {
                    if (position == 0) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        setTheme(R.style.AppTheme);
                        mPresenter.onHandleLogOut();
                    }
                });
    }

    @Override
    public void onOpenLoginActivity() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The sign-out result is not waited for; navigation below goes ahead at once.
        googleSignInClient.signOut().addOnCompleteListener(this, task -> {

        });

        try {
            // Facebook logout errors are swallowed so the move to the register screen always runs.
            LoginManager.getInstance().logOut();
        }catch (Exception e) { /* ignore */ }

        Intent mIntent = RegisterActivity.getStartIntent(this);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the
        // register screen cannot return to this profile.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a view that
        // is being torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void authorizationSuccessful(String callBackCallEndPoint) {
        // The base class runs its own handling first; the endpoint name then selects which request
        // to repeat.
        super.authorizationSuccessful(callBackCallEndPoint);
        if(callBackCallEndPoint.equals("doGetProfileInfoApiCall")){
            mPresenter.requestProfileInfo();
        }else if(callBackCallEndPoint.equals("doUploadAlbumApiCall")){
            // Repeats the album upload with the saved lastUri, the image most recently picked in
            // onActivityResult.
            mPresenter.onUploadAlbum(lastUri);
        }
    }
}
