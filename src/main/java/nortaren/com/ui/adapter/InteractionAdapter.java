/*
 * Binds a list of interaction rows to grid tiles whose layout depends on listStyle. Each tile
 * passes the name, city and image name through decodeData. While isUnlocked is false, the name is
 * masked, a lock view is shown and the photo is loaded as a bitmap and blurred by BlurHelper;
 * otherwise the photo loads directly. A tap opens the user's profile when unlocked, or else shows
 * a dialog whose confirmation calls Callback.buyBlurInApp. addItems replaces the rows and the
 * unlock flag together.
 */
package nortaren.com.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import nortaren.com.R;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.BlurHelper;

/**
 * The users who visited, liked or kissed the current user, as a grid of photo tiles. Without
 * premium or a blur unlock the names are masked and the photos blurred; a tap on such a tile
 * offers the blur unlock, a tap on an open tile opens that user's profile.
 */
public class InteractionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Small tiles for a three-column grid (visitors).
     */
    public static final int LIST_STYLE_SMALL = 0;
    /**
     * Large tiles for a two-column grid (likes, kisses).
     */
    public static final int LIST_STYLE_LARGE = 1;

    /**
     * Must be set before a locked tile is tapped and the dialog confirmed, since the dialog's
     * handler calls it without a null check.
     */
    private Callback mCallback;

    /**
     * The list given to the constructor, which addItems and clear empty and refill in place, so it
     * must be mutable.
     */
    private final List<InteractionResponse.Data> interactionList;

    /**
     * A single flag for all rows; addItems is the only method here that changes it, and it rebinds
     * every tile when it does.
     */
    private boolean isUnlocked = false;
    /**
     * Read only in onCreateViewHolder, so existing holders keep the layout they were inflated
     * with.
     */
    private int listStyle = LIST_STYLE_SMALL;

    public InteractionAdapter(List<InteractionResponse.Data> interactionList) {
        this.interactionList = interactionList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * LIST_STYLE_SMALL or LIST_STYLE_LARGE; set before the list is attached.
     */
    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    /**
     * Replaces the rows. isUnlocked shows names and photos in the clear.
     */
    public void addItems(List<InteractionResponse.Data> list, boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
        // notifyDataSetChanged below rebinds every tile, so the new flag also reaches the rows
        // already on screen.
        interactionList.clear();
        interactionList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Leaves isUnlocked as it was, so rows added later keep the previous lock state unless they
     * come through addItems.
     */
    public void clear() {
        interactionList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any value other than LIST_STYLE_LARGE gets the small layout.
        int layout = listStyle == LIST_STYLE_LARGE
                ? R.layout.adapter_interaction_large : R.layout.adapter_interaction_small;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return interactionList.size();
    }

    public class ViewHolder extends BaseViewHolder {

        private final ImageView profileImage;
        private final TextView userName;
        private final TextView userCity;
        private final View lockedView;
        /**
         * The pending blur load of this holder, kept so that a rebind can cancel it before a late
         * bitmap lands on a recycled tile.
         */
        private CustomTarget<Bitmap> blurTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.interaction_profile_image);
            userName = itemView.findViewById(R.id.interaction_user_name);
            userCity = itemView.findViewById(R.id.interaction_user_city);
            lockedView = itemView.findViewById(R.id.interaction_locked);
        }

        @Override
        protected void clear() {
            // Resets the texts and puts the placeholder photo back; the lock view and the click
            // listener are set again in onBind.
            userName.setText("");
            userCity.setText("");
            profileImage.setImageResource(R.drawable.profile_image_placeholder_circle);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            final InteractionResponse.Data data = interactionList.get(position);
            // The cast requires the item view to have been inflated with an Activity context,
            // which decodeData, the blur and the profile start all use.
            final Activity activity = (Activity) itemView.getContext();

            String username = decodeData(activity, data.getUsername());
            String city = decodeData(activity, data.getCity());
            String image = decodeData(activity, data.getProfileImage());
            // Built even when image is null, but used only when the image name is non-empty; for
            // "a.jpg" it is IMAGES_IMAGE_URL followed by "a.jpg".
            String imageUrl = AppConstants.IMAGES_IMAGE_URL + image;

            userName.setText(isUnlocked ? username : "••••••");
            // A null city leaves the text view as it was.
            if (city != null) {
                userCity.setText(city);
            }
            lockedView.setVisibility(isUnlocked ? View.GONE : View.VISIBLE);

            // Cancels the blur load from this holder's previous bind, so that row's bitmap is not
            // blurred into the tile now showing another user.
            if (blurTarget != null) {
                Glide.with(itemView).clear(blurTarget);
                blurTarget = null;
            }

            // Without an image name the photo view is not changed here.
            if (image != null && !image.isEmpty()) {
                if (isUnlocked) {
                    Glide.with(itemView)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.profile_image_placeholder_circle)
                            .centerCrop()
                            .into(profileImage);
                } else {
                    // The locked path loads a Bitmap rather than a drawable, so that BlurHelper
                    // gets the pixels; the photo reaches profileImage only through blurInto.
                    blurTarget = Glide.with(itemView)
                            .asBitmap()
                            .load(imageUrl)
                            .centerCrop()
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    BlurHelper.blurInto(activity, resource, profileImage);
                                }

                                // Left empty, so clearing this target does not change what the
                                // tile shows.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }

            // The adapter flag is read at tap time, not when the tile was bound.
            itemView.setOnClickListener(view -> {
                if (isUnlocked) {
                    activity.startActivity(OtherUserActivity.getStartIntent(activity, toFeed(data)));
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                } else {
                    // Confirming the dialog calls mCallback, which must already have been set.
                    showAlertDialog((dialog, which) -> mCallback.buyBlurInApp(), R.string.buy_blur_package);
                }
            });
        }
    }

    /**
     * The row as the profile screen takes it; the values stay encrypted as received.
     */
    private static FeedResponse.Feed toFeed(InteractionResponse.Data data) {
        // Copies the fourteen fields getter to setter; a field added to Data has to be added here
        // to reach the profile screen.
        FeedResponse.Feed user = new FeedResponse.Feed();
        user.setUserId(data.getUserId());
        user.setUsername(data.getUsername());
        user.setAbout(data.getAbout());
        user.setProfileImage(data.getProfileImage());
        user.setCity(data.getCity());
        user.setBirthday(data.getBirthday());
        user.setPhoneNumber(data.getPhoneNumber());
        user.setHoroscope(data.getHoroscope());
        user.setGender(data.getGender());
        user.setPhoneNumberVisibility(data.getPhoneNumberVisibility());
        user.setRelationType(data.getRelationType());
        user.setSocialAccounts(data.getSocialAccounts());
        user.setIsBlocked(data.getIsBlocked());
        user.setSafeSearchType(data.getSafeSearchType());
        return user;
    }

    /**
     * Implemented by the screen that hosts the grid, which carries out the unlock purchase.
     */
    public interface Callback {
        /**
         * The user chose to unlock the blurred lists with coins.
         */
        void buyBlurInApp();
    }
}
