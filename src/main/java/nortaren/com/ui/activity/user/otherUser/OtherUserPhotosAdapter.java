package nortaren.com.ui.activity.user.otherUser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import nortaren.com.R;

/**
 * Photo grid of another user's profile: one image per full URL; a tap hands the URL and the
 * tapped image to the listener.
 */
public class OtherUserPhotosAdapter extends RecyclerView.Adapter<OtherUserPhotosAdapter.PhotoViewHolder> {

    /**
     * Receives the tapped photo's URL and its view (for the shared-element transition).
     */
    public interface OnPhotoClick {
        void onPhotoClick(String url, View sharedView);
    }

    private final ArrayList<String> mItems = new ArrayList<>();
    private final OnPhotoClick mListener;

    public OtherUserPhotosAdapter(OnPhotoClick listener) {
        mListener = listener;
    }

    /**
     * Replaces the shown photos with a copy of urls.
     */
    public void setItems(ArrayList<String> urls) {
        mItems.clear();
        mItems.addAll(urls);
        notifyDataSetChanged();
    }

    /**
     * Number of photos shown.
     */
    public int size() {
        return mItems.size();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_other_user_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        String url = mItems.get(position);
        Glide.with(holder.image)
                .load(url)
                .centerCrop()
                .into(holder.image);
        holder.image.setOnClickListener(v -> mListener.onPhotoClick(url, holder.image));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photoImage);
        }
    }
}
