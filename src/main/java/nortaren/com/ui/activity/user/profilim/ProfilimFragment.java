/*
 * Shows a profile tab with the avatar, the name and age, the city, a profile completion
 * percentage, a grid of up to six photos, the visitor counts, the coin, super like and boost
 * balances, and the VIP markers. The fragment is the view half of an MVP pair. It asks the
 * injected presenter for cached and network data, and it draws what comes back through the
 * ProfileMvpView callbacks. The coin balance instead arrives through a listener on the shared
 * CoinBalanceManager, which is registered in onResume and removed in onPause. Taps open the
 * settings, visitor and purchase screens, or start a camera or gallery pick whose result is
 * uploaded and then followed by a delayed gallery reload.
 */
package nortaren.com.ui.activity.user.profilim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.khoiron.actionsheets.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.di.component.ActivityComponent;
import nortaren.com.service.internal.billing.BillingHelper;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.activity.menu.visit.VisitActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.activity.user.profile.ProfileActivity;
import nortaren.com.ui.activity.user.profile.ProfileMvpPresenter;
import nortaren.com.ui.activity.user.profile.ProfileMvpView;
import nortaren.com.ui.base.BaseFragment;
import nortaren.com.ui.main.MainActivity;
import nortaren.com.utils.AgeCalculatorUtils;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;

/**
 * Implements MainActivity.ResultCallback, and openPhotoPicker registers this instance with
 * MainActivity, so picked images come back through onActivityResultCallback.
 */
public class ProfilimFragment extends BaseFragment implements ProfileMvpView, MainActivity.ResultCallback {

    /**
     * Gallery limit; at this count the add button under the avatar is hidden.
     * ProfilimPhotosAdapter keeps its own copy of the value, so both must change together or the
     * grid's add tile and the avatar add button will disagree.
     */
    private static final int MAX_PHOTOS = 6;

    /**
     * Set only in onCreateView, and only when an ActivityComponent exists; otherwise it stays
     * null, which the null checks in onResume and the result callback allow for.
     */
    @Inject ProfileMvpPresenter<ProfileMvpView> mPresenter;

    private View root;
    private ImageView profileImage;
    private TextView userNameTxt;
    private TextView cityTxt;
    private TextView completionText;
    private ProgressBar completionBar;
    private TextView photosCountText;
    private ProfilimPhotosAdapter photosAdapter;
    private TextView visitorsTitle;
    private TextView coinCardSub;
    /**
     * The coin listener currently registered with CoinBalanceManager. It is kept so that exactly
     * this instance can be removed, and it is null while the fragment is paused.
     */
    private CoinBalanceManager.Listener profilimCoinListener;
    private TextView superLikeCardSub;
    private TextView boostCardSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        root = inflater.inflate(R.layout.activity_profilim, container, false);
        ActivityComponent component = getActivityComponent();
        // Injection and presenter attach happen together, so a fragment created without a
        // component never attaches a presenter.
        if (component != null) {
            component.inject(this);
            defaultStatusBar();
            mPresenter.onAttach(this);
        }
        return root;
    }

    @Override
    protected void setUp(View view) {
        // Views are bound and clicks wired before any presenter call, because cached values may be
        // delivered synchronously and the callbacks write into these fields.
        bindViews(view);
        wireClicks(view);

        // Önce önbellekteki değerler senkron olarak uygulanır.
        mPresenter.applyCachedBalances();
        mPresenter.applyCachedGallery();
        mPresenter.applyCachedVisitorCount();

        // Kullanıcı verisi + ağ istekleri
        mPresenter.onHandleUserData();
        mPresenter.requestProfileInfo();
        mPresenter.requestProfileBalances();
        mPresenter.requestProfileGallery();
        mPresenter.requestVisitorCount();
        // The premium answer arrives through isPremium and toggles the VIP ring, crown and name
        // pill; unlike the other requests, this one is not repeated in onResume.
        mPresenter.onHandlePremiumCheck();
    }

    private void bindViews(View v) {
        profileImage = v.findViewById(R.id.profileImage);
        userNameTxt = v.findViewById(R.id.userNameTxt);
        cityTxt = v.findViewById(R.id.cityTxt);
        completionText = v.findViewById(R.id.completionText);
        completionBar = v.findViewById(R.id.completionBar);
        coinCardSub = v.findViewById(R.id.coinCardSub);
        superLikeCardSub = v.findViewById(R.id.superLikeBalanceText);
        boostCardSub = v.findViewById(R.id.boostBalanceText);
        photosCountText = v.findViewById(R.id.photosCountText);
        visitorsTitle = v.findViewById(R.id.visitorsTitle);

        // VIP fiyat kartı: haftalık abonelik fiyatını göster.
        TextView premiumWeeklyPrice = v.findViewById(R.id.premiumWeeklyPrice);
        if (premiumWeeklyPrice != null) {
            // Formatted with grouping and two decimals in the device locale, e.g. 1234.5 becomes
            // "1,234.50" in an English locale or "1.234,50" in a Turkish one.
            double price = BillingHelper.SubscriptionPrice.ONE_WEEK.getType();
            premiumWeeklyPrice.setText(getString(R.string.vip_weekly_price_fmt,
                    String.format(Locale.getDefault(), "%,.2f", price)));
        }

        RecyclerView photosRecycler = v.findViewById(R.id.photosRecycler);
        // Three columns, so six photos fill two rows; nested scrolling is turned off so the grid
        // does not run its own nested scroll.
        photosRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        photosRecycler.setNestedScrollingEnabled(false);
        photosAdapter = new ProfilimPhotosAdapter(new ProfilimPhotosAdapter.OnPhotoClick() {
            @Override public void onPhotoClick() {
                openWithSlideUp(ProfileActivity.getStartIntent(requireContext()));
            }
            @Override public void onAddClick() {
                openPhotoPicker();
            }
            @Override public void onDeleteClick(String imageId) {
                // Ignores the tap once the fragment is detached, because the dialog needs a
                // context, and ignores items without an id, because the delete call needs one.
                if (!isAdded() || imageId == null || imageId.isEmpty()) return;
                new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.photo_delete_confirm)
                        .setPositiveButton(R.string.photo_delete_btn, (dialog, which) -> {
                            // Deletion runs only on confirm, and no gallery refresh is requested
                            // here.
                            if (mPresenter != null) mPresenter.deleteGalleryImage(imageId);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        photosRecycler.setAdapter(photosAdapter);
    }

    private void wireClicks(View v) {
        // Settings and edit profile both open the same ProfileActivity.
        v.findViewById(R.id.settingsButton).setOnClickListener(x -> openWithSlideUp(ProfileActivity.getStartIntent(requireContext())));
        v.findViewById(R.id.editProfileButton).setOnClickListener(x -> openWithSlideUp(ProfileActivity.getStartIntent(requireContext())));

        View.OnClickListener openPicker = x -> openPhotoPicker();
        v.findViewById(R.id.profileImage).setOnClickListener(openPicker);
        v.findViewById(R.id.profileImageAdd).setOnClickListener(openPicker);

        v.findViewById(R.id.visitorsCard).setOnClickListener(x -> openWithSlideUp(VisitActivity.getStartIntent(requireContext())));
        v.findViewById(R.id.whoViewedButton).setOnClickListener(x -> openWithSlideUp(VisitActivity.getStartIntent(requireContext())));

        v.findViewById(R.id.vipCard).setOnClickListener(x -> openWithSlideUp(SubsPurchaseActivity.getStartIntent(requireContext())));
        // Each purchase card passes a different tag string to the same InAppPurchaseActivity.
        v.findViewById(R.id.coinCard).setOnClickListener(x -> openWithSlideUp(InAppPurchaseActivity.getStartIntent(requireContext(), "coins")));
        v.findViewById(R.id.superLikeCard).setOnClickListener(x -> openWithSlideUp(InAppPurchaseActivity.getStartIntent(requireContext(), "superlike")));
        v.findViewById(R.id.boostCard).setOnClickListener(x -> openWithSlideUp(InAppPurchaseActivity.getStartIntent(requireContext(), "boost")));
    }

    private void openWithSlideUp(Intent intent) {
        startActivity(intent);
        // Called right after startActivity so that the new screen uses slide_up and this one uses
        // no_animation.
        requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    private void openPhotoPicker() {
        // Registered before the sheet opens so that the later picker result is routed back to this
        // fragment.
        MainActivity.setCallBack(this);
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.upload_from_camera));
        options.add(getString(R.string.upload_from_gallery));
        new ActionSheet(requireActivity(), options)
                .setTitle(getString(R.string.which_one_would_you_like))
                .setCancelTitle(getString(R.string.cancel))
                .setColorTitle(getResources().getColor(R.color.textSecondary))
                .setColorTitleCancel(getResources().getColor(R.color.textPrimary))
                .setColorData(getResources().getColor(R.color.textPrimary))
                .setSizeTextTitle(13)
                .setSizeTextCancel(13)
                .setSizeTextData(13)
                .create((text, position) -> {
                    // Positions follow the order the options were added: 0 is the camera entry,
                    // and any other position is treated as the gallery. Both paths crop, compress
                    // to about 1024 KB and cap the size at 1080x1080.
                    if (position == 0) {
                        ImagePicker.with(ProfilimFragment.this).crop().cameraOnly()
                                .compress(1024).maxResultSize(1080, 1080).start();
                    } else {
                        ImagePicker.with(ProfilimFragment.this).crop().galleryOnly()
                                .galleryMimeTypes(AppConstants.GALLERY_MIME_TYPES)
                                .compress(1024).maxResultSize(1080, 1080).start();
                    }
                });
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-null data Uri starts an upload. A cancelled pick is ignored,
        // and only ImagePicker's error code shows a toast.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data != null ? data.getData() : null;
            if (uri != null && mPresenter != null) {
                mPresenter.onUploadAlbum(uri);
                // Yüklemeden sonra galeriyi gecikmeli olarak yenile.
                if (root != null) {
                    // The refresh is not tied to the end of the upload; it fires after a fixed
                    // 2000 ms, and it checks isAdded because the fragment may be gone by then.
                    root.postDelayed(() -> {
                        if (mPresenter != null && isAdded()) mPresenter.requestProfileGallery();
                    }, 2000);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR && isAdded()) {
            Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    /* ----- ProfileMvpView callbacks ----- */

    @Override
    public void onVisitorCount(int totalCount, int unseenCount) {
        if (visitorsTitle != null) {
            // E.g. a totalCount of 12 fills the format string with 12.
            visitorsTitle.setText(getString(R.string.who_viewed_count_fmt, totalCount));
        }
        if (root != null) {
            // The badge is looked up from root on each call, so after onDestroyView clears root
            // the update is skipped.
            TextView badge = root.findViewById(R.id.visitorsNewBadge);
            if (badge != null) {
                // E.g. an unseenCount of 3 shows the badge filled with 3; 0 or a negative count
                // hides it.
                if (unseenCount > 0) {
                    badge.setText(getString(R.string.new_count_fmt, unseenCount));
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Left empty; the tab ignores the presenter's request to close the profile screen.
     */
    @Override
    public void closeProfileActivity() { }

    /**
     * Left empty; the tab ignores the presenter's request to open login.
     */
    @Override
    public void onOpenLoginActivity() { }

    @Override
    public void onProfileGallery(List<GalleryResponse.Data> list) {
        if (photosAdapter != null) photosAdapter.setItems(list);
        // A null list clears the grid and counts as 0, which shows "0/6". With 6 or more items the
        // add button is hidden, e.g. 6 shows "6/6" and sets it to GONE.
        int count = list != null ? list.size() : 0;
        if (photosCountText != null) photosCountText.setText(count + "/" + MAX_PHOTOS);
        if (root != null) {
            View addBtn = root.findViewById(R.id.profileImageAdd);
            if (addBtn != null) addBtn.setVisibility(count >= MAX_PHOTOS ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onProfileBalances(int coins, int superLikeRights, int boostRights) {
        // Jeton bakiyesi paylaşılan CoinBalanceManager üzerinden dinleyicilere iletilir.
        CoinBalanceManager.get().set(coins);
        // Super likes and boosts are written straight into the views; only coins go through the
        // shared manager.
        if (superLikeCardSub != null) {
            superLikeCardSub.setText(getString(R.string.super_like_rights_fmt, superLikeRights));
        }
        if (boostCardSub != null) {
            boostCardSub.setText(getString(R.string.super_like_rights_fmt, boostRights));
        }
    }

    private void renderProfilimCoin(int balance) {
        if (coinCardSub == null || !isAdded()) return;
        // Negative balances are clamped, so -5 shows as 0. The isAdded check matters because the
        // listener can fire after detach, and getString needs an attached fragment.
        coinCardSub.setText(getString(R.string.coin_amount_fmt, Math.max(0, balance)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener on pause stops balance pushes from writing into a hidden fragment;
        // onResume registers a fresh one.
        CoinBalanceManager mgr = CoinBalanceManager.get();
        if (mgr != null && profilimCoinListener != null) {
            mgr.removeListener(profilimCoinListener);
        }
        profilimCoinListener = null;
    }

    @Override
    public void onLoadUserData(HashMap<String, String> data) {
        // Returns early when detached, because Glide.with(this) and getString need an attached
        // fragment.
        if (data == null || !isAdded()) return;

        String profileImageName = data.get("profileImage");
        // The avatar URL is the photo host prefix plus the stored file name; without a name, the
        // current image is left as it is.
        if (profileImageName != null && profileImage != null) {
            Glide.with(this)
                    .load(AppConstants.PHOTOHOST_IMAGE_URL + profileImageName)
                    .placeholder(R.drawable.profile_image_placeholder_circle)
                    .circleCrop()
                    .into(profileImage);
        }

        String uname = CommonUtils.convertStringCamelCase(data.get("username"));
        String dob = data.get("birthday");
        // The age is shown only when it is positive, e.g. "Name, 25"; a missing or unparsable
        // birthday that yields 0 leaves just the name.
        int age = AgeCalculatorUtils.calculateAge(dob);
        if (userNameTxt != null) {
            userNameTxt.setText(age > 0 ? uname + ", " + age : uname);
        }
        if (cityTxt != null) {
            cityTxt.setText(data.get("city"));
        }

        int pct = computeCompletion(data);
        if (completionBar != null) completionBar.setProgress(pct);
        // Shown with the percent sign first, e.g. "%57".
        if (completionText != null) completionText.setText("%" + pct);
    }

    /**
     * Counts how many of the seven profile keys hold text that is not blank and scales that to 0
     * to 100. A value that is only whitespace counts as empty.
     */
    private int computeCompletion(HashMap<String, String> data) {
        String[] keys = {
                "profileImage",
                "about",
                "city",
                "birthday",
                "gender",
                "phoneNumber",
                "emailAddress"
        };
        int total = keys.length;
        int filled = 0;
        for (String k : keys) {
            String v = data.get(k);
            if (v != null && !v.trim().isEmpty()) filled++;
        }
        // E.g. 4 of 7 filled gives 400 / 7 = 57.14, which rounds to 57; all 7 give 100.
        return Math.round((filled * 100f) / total);
    }

    @Override
    public void isPremium(DataManager.VerifyStatus verifyStatus) {
        // Yalnızca aktif abonelik VIP göstergelerini (avatar halkası, taç, ad pill) açar.
        boolean vip = verifyStatus == DataManager.VerifyStatus.STATUS_ACTIVE;
        // Any other status, including null, resets the plain ring and hides both markers.
        if (profileImage != null) {
            profileImage.setBackgroundResource(vip
                    ? R.drawable.bg_avatar_ring_vip : R.drawable.bg_avatar_ring);
        }
        if (root != null) {
            View crown = root.findViewById(R.id.vip_crown_badge);
            View namePill = root.findViewById(R.id.vip_name_pill);
            if (crown != null) crown.setVisibility(vip ? View.VISIBLE : View.GONE);
            if (namePill != null) namePill.setVisibility(vip ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CoinBalanceManager mgr = CoinBalanceManager.get();
        // The current balance is drawn at once. Any earlier listener is removed before the new one
        // is added, so repeated resumes never stack listeners.
        if (mgr != null) {
            renderProfilimCoin(mgr.balance());
            if (profilimCoinListener != null) {
                mgr.removeListener(profilimCoinListener);
            }
            profilimCoinListener = balance -> renderProfilimCoin(balance);
            mgr.addListener(profilimCoinListener);
        }
        // Re-runs the same cached-then-network sequence as setUp, so the data is refreshed each
        // time the tab comes back to the foreground.
        if (mPresenter != null) {
            defaultStatusBar();
            mPresenter.applyCachedBalances();
            mPresenter.applyCachedGallery();
            mPresenter.applyCachedVisitorCount();
            mPresenter.onHandleUserData();
            mPresenter.requestProfileInfo();
            mPresenter.requestProfileBalances();
            mPresenter.requestProfileGallery();
            mPresenter.requestVisitorCount();
        }
    }

    @Override
    public void onDestroyView() {
        // root is cleared, so the delayed gallery refresh and later view callbacks skip their
        // root-based updates. The presenter is not detached: it is the host graph's one cached
        // presenter, whose onDetach would cancel every later request, so the tab shown again would
        // get no answers. The next onCreateView attaches it to the new view.
        root = null;
        super.onDestroyView();
    }
}
