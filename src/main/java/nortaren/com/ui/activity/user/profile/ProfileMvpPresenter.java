package nortaren.com.ui.activity.user.profile;

import android.net.Uri;

import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the account page and the profile tab ask of the profile presenter.
 */
public interface ProfileMvpPresenter<V extends ProfileMvpView> extends BaseMvpPresenter<V> {

    void onHandleCloseProfileActivity();

    void onHandleUserData();

    void requestVisitorCount();

    void applyCachedVisitorCount();

    void requestProfileGallery();

    void applyCachedGallery();

    void requestProfileBalances();

    /**
     * Deletes the photo with this (plain) id.
     */
    void deleteGalleryImage(String imageId);

    void applyCachedBalances();

    void requestProfileInfo();

    boolean isPremium();

    /**
     * Uploads the picked image file as a new photo.
     */
    void onUploadAlbum(Uri imageUri);

    void onHandlePremiumCheck();

    void onHandleLogOut();

    void setDarkMode(boolean enabled);
}
