/*
 * Drives a profile screen showing the avatar, name with age, city, a completion bar, coin and
 * super-like balances, a three-column photo grid and a visitor card, with taps that open the edit,
 * visitor and purchase screens. onCreate injects and attaches the presenter, binds the views and
 * wires the clicks, then asks the presenter for user data, balances, gallery, visitor count and
 * premium status. onResume repeats every one of those requests except the premium check. The
 * ProfileMvpView callbacks write into the view fields that bindViews captures, and onDestroy
 * detaches the presenter.
 */
package nortaren.com.ui.activity.user.profilim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.profile.ProfileActivity;
import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.AgeCalculatorUtils;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.SafeAreaHelper;

public class ProfilimActivity extends BaseActivity implements ProfileMvpView {

    @Inject ProfileMvpPresenter<ProfileMvpView> mPresenter;

    /**
     * Used here only as the denominator of the photo counter; for example, 4 gallery items give
     * "4/6".
     */
    private static final int MAX_PHOTOS = 6;

    private ImageView profileImage;
    private TextView  userNameTxt, cityTxt, completionText;
    private ProgressBar completionBar;
    private TextView  coinCardSub, superLikeCardSub, photosCountText, visitorsTitle;

    private ProfilimPhotosAdapter photosAdapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ProfilimActivity.class);
    }

    @Override protected void setUp() {}

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before the layout or injection when there is no activity component or the
        // activity is already finishing; mPresenter then stays null, which is why onResume and
        // onDestroy null-check it.
        if (getActivityComponent() == null || isFinishing()) return;
        setContentView(R.layout.activity_profilim);
        hideSystemUI();
        getActivityComponent().inject(this);
        // The presenter is attached before any request below, so it has a view to report back to.
        mPresenter.onAttach(this);
        defaultStatusBar();

        View header = findViewById(R.id.profilimHeader);
        // The status-bar inset padding is applied only if the header view exists in the layout.
        if (header != null) SafeAreaHelper.applyStatusBarInsets(this, header);

        bindViews();
        wireClicks();

        mPresenter.onHandleUserData();
        mPresenter.requestProfileBalances();
        mPresenter.requestProfileGallery();
        mPresenter.requestVisitorCount();
        mPresenter.onHandlePremiumCheck();
    }

    private void bindViews() {
        profileImage      = findViewById(R.id.profileImage);
        userNameTxt       = findViewById(R.id.userNameTxt);
        cityTxt           = findViewById(R.id.cityTxt);
        completionText    = findViewById(R.id.completionText);
        completionBar     = findViewById(R.id.completionBar);
        coinCardSub       = findViewById(R.id.coinCardSub);
        superLikeCardSub  = findViewById(R.id.superLikeBalanceText);
        photosCountText   = findViewById(R.id.photosCountText);
        visitorsTitle     = findViewById(R.id.visitorsTitle);

        RecyclerView photos = findViewById(R.id.photosRecycler);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is turned off so the grid moves with the surrounding scroll instead of
        // scrolling on its own.
        photos.setNestedScrollingEnabled(false);
        photosAdapter = new ProfilimPhotosAdapter(new ProfilimPhotosAdapter.OnPhotoClick() {
            @Override public void onPhotoClick() {
                openWithSlideUp(ProfileActivity.getStartIntent(ProfilimActivity.this));
            }
            @Override public void onAddClick() {
                openWithSlideUp(ProfileActivity.getStartIntent(ProfilimActivity.this));
            }
            @Override public void onDeleteClick(String imageId) {
                // A missing or blank id is dropped here, so the presenter never receives a delete
                // request without an id.
                if (imageId != null && !imageId.isEmpty()) {
                    mPresenter.deleteGalleryImage(imageId);
                }
            }
        });
        photos.setAdapter(photosAdapter);
    }

    // ── ProfileMvpView callbacks ─────────────────────────────────────────

    @Override
    public void onVisitorCount(int total, int unseen) {
        if (visitorsTitle != null) {
            visitorsTitle.setText(getString(R.string.who_viewed_count_fmt, total));
        }
        TextView newBadgeTxt = findViewById(R.id.visitorsNewBadge);
        if (newBadgeTxt != null) {
            // A zero or negative unseen count hides the badge; for example, unseen 3 shows it with
            // the new_count_fmt text for 3.
            if (unseen > 0) {
                newBadgeTxt.setText(getString(R.string.new_count_fmt, unseen));
                newBadgeTxt.setVisibility(View.VISIBLE);
            } else {
                newBadgeTxt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProfileGallery(List<GalleryResponse.Data> items) {
        if (photosAdapter != null) photosAdapter.setItems(items);
        // A null list counts as zero, so the counter reads "0/6".
        int count = items != null ? items.size() : 0;
        if (photosCountText != null) photosCountText.setText(count + "/" + MAX_PHOTOS);
    }

    @Override
    public void onProfileBalances(int tokenBalance, int superLikeBalance, int spotlightBalance) {
        // spotlightBalance is not shown on this screen. This callback and onLoadUserData both
        // write the coin text, so whichever runs later decides what the card shows.
        if (coinCardSub != null) {
            coinCardSub.setText(getString(R.string.coin_amount_fmt, tokenBalance));
        }
        if (superLikeCardSub != null) {
            superLikeCardSub.setText(getString(R.string.super_like_rights_fmt, superLikeBalance));
        }
    }

    /** Wire identity + action card clicks. */
    private void wireClicks() {
        // Header icons — settings and the edit pencil both open ProfileActivity.
        findViewById(R.id.settingsButton).setOnClickListener(v ->
                openWithSlideUp(ProfileActivity.getStartIntent(this)));
        findViewById(R.id.editProfileButton).setOnClickListener(v ->
                openWithSlideUp(ProfileActivity.getStartIntent(this)));

        // Profile photo → opens full editing screen
        View.OnClickListener openEdit = v ->
                openWithSlideUp(ProfileActivity.getStartIntent(this));
        // The photo and its add icon share one listener, so both open the full edit screen.
        findViewById(R.id.profileImage).setOnClickListener(openEdit);
        findViewById(R.id.profileImageAdd).setOnClickListener(openEdit);

        // Visitors
        findViewById(R.id.visitorsCard).setOnClickListener(v ->
                openWithSlideUp(VisitActivity.getStartIntent(this)));
        findViewById(R.id.whoViewedButton).setOnClickListener(v ->
                openWithSlideUp(VisitActivity.getStartIntent(this)));

        // VIP banner
        findViewById(R.id.vipCard).setOnClickListener(v ->
                openWithSlideUp(SubsPurchaseActivity.getStartIntent(this)));

        // Action cards
        findViewById(R.id.coinCard).setOnClickListener(v ->
                openWithSlideUp(InAppPurchaseActivity.getStartIntent(this, "coins")));
        // Both cards open the same purchase activity and differ only in the string argument,
        // "coins" or "superlike".
        findViewById(R.id.superLikeCard).setOnClickListener(v ->
                openWithSlideUp(InAppPurchaseActivity.getStartIntent(this, "superlike")));
        findViewById(R.id.photosCard).setOnClickListener(v ->
                openWithSlideUp(ProfileActivity.getStartIntent(this)));
    }

    private void openWithSlideUp(Intent intent) {
        startActivity(intent);
        // Must come right after startActivity so the new screen slides up while this one stays
        // still.
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    /** Called once the user data is loaded. */
    @Override
    public void onLoadUserData(HashMap<String, String> userDataDict) {
        // A null map leaves every field as it was.
        if (userDataDict == null) return;

        String image = userDataDict.get("profileImage");
        // The stored value is a path appended to the media host; with no image, the view keeps its
        // current content.
        if (image != null) {
            Glide.with(this)
                    .load(AppConstants.MEDIA_HOST_IMAGE_URL + image)
                    .placeholder(R.drawable.profile_image_placeholder_circle)
                    .circleCrop()
                    .into(profileImage);
        }

        String name = CommonUtils.convertStringCamelCase(userDataDict.get("username"));
        int age = AgeCalculatorUtils.calculateAge(userDataDict.get("birthday"));
        // The age is appended only when it is positive, e.g. "Name, 27"; otherwise only the name
        // is shown.
        userNameTxt.setText(age > 0 ? name + ", " + age : name);

        String city = userDataDict.get("city");
        cityTxt.setText(city);

        // Compute a profile completion % across core fields.
        int completion = computeCompletion(userDataDict);
        completionBar.setProgress(completion);
        // The percent sign goes before the number, e.g. "%71".
        completionText.setText("%" + completion);

        // Coin card subtitle
        int coins = 0;
        // The balance is parsed as a double and rounded, so "12.6" shows 13; a blank, missing or
        // unparseable value leaves coins at 0.
        try {
            String bal = userDataDict.get("tokenBalance");
            if (bal != null && !bal.trim().isEmpty()) {
                coins = (int) Math.round(Double.parseDouble(bal.trim()));
            }
        } catch (NumberFormatException ignored) {}
        if (coinCardSub != null) {
            coinCardSub.setText(getString(R.string.coin_amount_fmt, coins));
        }
    }

    private int computeCompletion(HashMap<String, String> data) {
        String[] required = {
                "profileImage", "about", "city",
                "birthday", "gender", "phoneNumber",
                "emailAddress"
        };
        int filled = 0;
        for (String key : required) {
            String v = data.get(key);
            if (v != null && !v.trim().isEmpty()) filled++;
        }
        // Each of the seven keys counts once when its value is non-blank. With 5 filled: 500 / 7 =
        // 71.43, which rounds to 71. None filled gives 0, and all seven give 100.
        return Math.round((filled * 100f) / required.length);
    }

    @Override
    public void isPremium(DataManager.VerifyStatus premiumStatus) {
        // Only STATUS_ACTIVE counts as premium; every other status, null included, gets the plain
        // ring and hidden VIP views.
        boolean isPremium = premiumStatus == DataManager.VerifyStatus.STATUS_ACTIVE;

        if (profileImage != null) {
            profileImage.setBackgroundResource(isPremium
                    ? R.drawable.bg_avatar_ring_vip
                    : R.drawable.bg_avatar_ring);
        }

        // The crown badge and the VIP name pill are shown only on VIP accounts.
        View crownBadge = findViewById(R.id.vip_crown_badge);
        View namePill   = findViewById(R.id.vip_name_pill);
        if (crownBadge != null) crownBadge.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        if (namePill   != null) namePill.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }

    @Override public void closeProfileActivity() { finish(); }
    @Override public void onOpenLoginActivity() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh user data, balances, gallery and visitor count.
        if (mPresenter != null) {
            mPresenter.onHandleUserData();
            mPresenter.requestProfileBalances();
            mPresenter.requestProfileGallery();
            mPresenter.requestVisitorCount();
        }
    }

    @Override protected void onDestroy() {
        // The presenter is detached before the activity is torn down, so it stops reporting to
        // this view.
        if (mPresenter != null) mPresenter.onDetach();
        super.onDestroy();
    }
}
