package nortaren.com.ui.activity.user.profile;

import java.util.HashMap;
import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the profile presenter tells its screens: the account page and the profile tab.
 */
public interface ProfileMvpView extends BaseMvpView {

    void closeProfileActivity();

    /**
     * Coins, super likes and boosts left.
     */
    void onProfileBalances(int token, int superlike, int boost);

    /**
     * The stored user data for display (keys username, about, city, birthday, gender, ...).
     */
    void onLoadUserData(HashMap<String, String> hashMap);

    /**
     * The user's own photos, decrypted.
     */
    void onProfileGallery(List<GalleryResponse.Data> galleryResponse);

    void onVisitorCount(int totalCount, int unseenCount);

    void isPremium(DataManager.VerifyStatus mVerifyStatus);

    /**
     * The user has logged out: leave for the login screens.
     */
    void onOpenLoginActivity();
}
