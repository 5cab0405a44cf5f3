/*
 * Feeds a RecyclerView with the gallery list, plus one extra add tile at the end while the list is
 * below the limit. setItems replaces the whole list and redraws everything. The view type is
 * decided by position against the list size, so the add tile can only be the last position. Photo
 * taps open the zoom screen directly, while add and delete taps go to the OnPhotoClick callback
 * the host supplies.
 */
package nortaren.com.ui.activity.user.profilim;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import nortaren.com.R;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.ui.activity.user.zoom.ZoomActivity;
import nortaren.com.utils.AppConstants;

/**
 * Photo grid adapter for the Profilim tab. Renders each user photo
 * as a Glide-loaded ImageView and a trailing "add photo" placeholder while the
 * gallery has fewer than 6 items.
 */
public class ProfilimPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host hooks; onDeleteClick receives the item's id as it is, which may be null or empty, so
     * the host checks it.
     */
    public interface OnPhotoClick {
        void onPhotoClick();
        void onAddClick();
        void onDeleteClick(String imageId);
    }

    /**
     * Positions below items.size() are photos, and the one position after them is the add tile.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;
    /**
     * Same limit as ProfilimFragment.MAX_PHOTOS; both values must match.
     */
    private static final int MAX_PHOTOS = 6;

    private final List<GalleryResponse.Data> items = new ArrayList<>();
    private final OnPhotoClick callback;

    public ProfilimPhotosAdapter(OnPhotoClick callback) {
        this.callback = callback;
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not reach the
     * grid. A null source empties it, leaving only the add tile.
     */
    public void setItems(List<GalleryResponse.Data> source) {
        items.clear();
        if (source != null) items.addAll(source);
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        return items.size() < MAX_PHOTOS;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 4 photos, positions 0 to 3 are photos and position 4 is the add tile.
        return position < items.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            View v = inflater.inflate(R.layout.adapter_profilim_photo_add, parent, false);
            return new AddVH(v);
        }
        View v = inflater.inflate(R.layout.adapter_profilim_photo, parent, false);
        return new PhotoVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoVH) {
            PhotoVH photoVH = (PhotoVH) holder;
            // Photo holders exist only for positions below items.size(), so this get stays in
            // range.
            GalleryResponse.Data item = items.get(position);
            Glide.with(photoVH.image)
                    .load(AppConstants.PHOTOHOST_IMAGE_URL + item.getImageName())
                    .placeholder(R.drawable.profile_image_placeholder)
                    .into(photoVH.image);
            // A verify status of exactly "0" shows the overlay. Any other value, including null,
            // hides it, because equals is called on the literal.
            boolean pending = "0".equals(item.getVerifyStatus());
            if (photoVH.pendingOverlay != null) {
                photoVH.pendingOverlay.setVisibility(pending ? View.VISIBLE : View.GONE);
            }
            // Listeners are set again on every bind, so a recycled holder never keeps the click
            // target of its previous item.
            photoVH.itemView.setOnClickListener(v -> {
                Context context = photoVH.itemView.getContext();
                Intent intent = ZoomActivity.getStartIntent(context);
                intent.putExtra("imageUrl", AppConstants.PHOTOHOST_IMAGE_URL + item.getImageName());
                context.startActivity(intent);
            });
            if (photoVH.deleteButton != null) {
                photoVH.deleteButton.setOnClickListener(v -> {
                    if (callback != null) callback.onDeleteClick(item.getId());
                });
            }
        } else {
            // The add tile carries no data; every tap is simply passed to onAddClick.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) callback.onAddClick();
            });
        }
    }

    @Override
    public int getItemCount() {
        // E.g. 4 photos give 5 rows, while 6 or more give exactly the photo count with no add
        // tile.
        return items.size() + (showAdd() ? 1 : 0);
    }

    /**
     * findViewById returns null when the layout lacks an id, so binding checks the overlay and the
     * delete button before using them.
     */
    static class PhotoVH extends RecyclerView.ViewHolder {
        ImageView image;
        View pendingOverlay;
        View deleteButton;
        PhotoVH(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photoImage);
            pendingOverlay = itemView.findViewById(R.id.photoPendingOverlay);
            deleteButton = itemView.findViewById(R.id.photoDeleteButton);
        }
    }

    static class AddVH extends RecyclerView.ViewHolder {
        AddVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
