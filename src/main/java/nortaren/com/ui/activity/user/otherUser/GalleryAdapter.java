package nortaren.com.ui.activity.user.otherUser;

import java.util.List;

import nortaren.com.data.network.model.GalleryResponse;

/**
 * Holds another user's gallery items and the screen that listens to them. The profile screen is
 * injected with one and registers itself as its callback; the photo grid it shows is drawn by
 * OtherUserPhotosAdapter.
 */
public class GalleryAdapter {

    private final List<GalleryResponse.Data> mGalleryList;

    private Callback mCallback;

    public GalleryAdapter(List<GalleryResponse.Data> galleryList) {
        mGalleryList = galleryList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The screen behind the gallery; nothing is asked of it.
     */
    public interface Callback {
    }
}
