package nortaren.com.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import nortaren.com.MainApplication;
import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.ui.fragment.feed.FeedMvpPresenter;
import nortaren.com.utils.AesCipher;
import nortaren.com.utils.AppConstants;

/**
 * The horizontal story strip of the feed: first the current user's own cell (view the own stories,
 * or add one), then every other user with stories of the last day.
 */
public class StoryViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int VIEW_TYPE_ME = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    private final List<FeedResponse.Stories> storyList;
    private BoostCallback mBoostCallback;
    private String myProfileImage;
    /**
     * Whether the current user has stories of the last day: from the strip's own entry, or after an
     * upload.
     */
    private boolean hasMyStory;
    private boolean myStoryUnread;
    /**
     * The context of the list the strip is shown in; null until it is attached.
     */
    private Context mContext;

    /**
     * The given list is kept and refilled in place, so it must be mutable.
     */
    public StoryViewAdapter(List<FeedResponse.Stories> storyList) {
        this.storyList = storyList;
    }

    public void setBoostCallback(BoostCallback boostCallback) {
        mBoostCallback = boostCallback;
    }

    /**
     * Replaces the strip. The current user's own entry is taken out of the list and shown in the
     * first cell; null counts as no stories.
     */
    public void addItems(List<FeedResponse.Stories> stories, String myProfileImage) {
        this.myProfileImage = myProfileImage;
        hasMyStory = false;
        myStoryUnread = false;
        storyList.clear();
        if (stories != null) {
            storyList.addAll(stories);
        }
        takeOutMyStory();
        notifyDataSetChanged();
    }

    /**
     * The current user has just shared a story: the own cell now opens it.
     */
    public void onUploadedStory() {
        hasMyStory = true;
        myStoryUnread = true;
        notifyItemChanged(0);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_story_view, parent, false);
        return viewType == VIEW_TYPE_ME ? new MyStoryViewHolder(view) : new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_ME : VIEW_TYPE_NORMAL;
    }

    /**
     * The own cell plus one cell per other user.
     */
    @Override
    public int getItemCount() {
        return storyList.size() + 1;
    }

    /**
     * Moves the current user's own entry (matched by its decrypted id) out of the list into the
     * own cell.
     */
    private void takeOutMyStory() {
        if (mContext == null) {
            return;
        }
        DataManager dataManager = ((MainApplication) mContext.getApplicationContext()).getApplicationComponent()
                .getDataManager();
        String myId = dataManager.getCurrentUserId();
        String secretKey = dataManager.getCurrentSecretKey();
        for (int i = 0; i < storyList.size(); i++) {
            FeedResponse.Stories story = storyList.get(i);
            if (myId != null && myId.equals(AesCipher.decrypt(secretKey, story.getUserId()).getData())) {
                hasMyStory = true;
                myStoryUnread = "1".equals(AesCipher.decrypt(secretKey, story.getIsUnread()).getData());
                storyList.remove(i);
                return;
            }
        }
    }

    /**
     * The activity a view's context belongs to, through any theme wrappers.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * What the strip asks of its screen.
     */
    public interface BoostCallback {

        /**
         * The user wants to share a story (BOOST_STORY).
         */
        void onStartBoostCallback(FeedMvpPresenter.BoostType boostType);

        /**
         * Opens a user's stories; feed is null for the current user's own. seen tells whether all
         * of them were seen before.
         */
        void onStartStoryView(FeedResponse.Feed feed, boolean seen);
    }

    /**
     * The first cell: the current user's photo, opening the own stories when there are any, and a
     * "+" that shares a new one.
     */
    public class MyStoryViewHolder extends BaseViewHolder {

        private final ImageView storyImage;
        private final View storyRing;
        private final TextView storyName;
        private final View storyAdd;

        public MyStoryViewHolder(View itemView) {
            super(itemView);
            storyImage = itemView.findViewById(R.id.story_image);
            storyRing = itemView.findViewById(R.id.story_ring);
            storyName = itemView.findViewById(R.id.story_name);
            storyAdd = itemView.findViewById(R.id.story_add);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            storyName.setText(R.string.story_my_story);
            storyAdd.setVisibility(View.VISIBLE);
            storyRing.setVisibility(hasMyStory ? View.VISIBLE : View.INVISIBLE);
            storyRing.setEnabled(myStoryUnread);
            loadImage(storyImage, myProfileImage);

            storyAdd.setOnClickListener(v -> {
                if (mBoostCallback != null) {
                    mBoostCallback.onStartBoostCallback(FeedMvpPresenter.BoostType.BOOST_STORY);
                }
            });
            itemView.setOnClickListener(v -> {
                if (mBoostCallback == null) {
                    return;
                }
                // Without stories of one's own, a tap on the photo shares one as the "+" does.
                if (hasMyStory) {
                    mBoostCallback.onStartStoryView(null, !myStoryUnread);
                } else {
                    mBoostCallback.onStartBoostCallback(FeedMvpPresenter.BoostType.BOOST_STORY);
                }
            });
        }

        @Override
        protected void clear() {
            storyImage.setImageDrawable(null);
        }
    }

    /**
     * A cell of another user: the photo in a ring that is lit while some stories are unseen, and
     * the first name.
     */
    public class ViewHolder extends BaseViewHolder {

        private final ImageView storyImage;
        private final View storyRing;
        private final TextView storyName;
        private final View storyAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            storyImage = itemView.findViewById(R.id.story_image);
            storyRing = itemView.findViewById(R.id.story_ring);
            storyName = itemView.findViewById(R.id.story_name);
            storyAdd = itemView.findViewById(R.id.story_add);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Activity activity = activityOf(itemView.getContext());
            FeedResponse.Stories story = storyList.get(position - 1);
            String username = decodeData(activity, story.getUsername());
            boolean unread = "1".equals(decodeData(activity, story.getIsUnread()));

            storyName.setText(username != null ? username : "");
            storyAdd.setVisibility(View.GONE);
            storyRing.setVisibility(View.VISIBLE);
            storyRing.setEnabled(unread);
            loadImage(storyImage, decodeData(activity, story.getProfileImage()));

            itemView.setOnClickListener(v -> {
                if (mBoostCallback != null) {
                    mBoostCallback.onStartStoryView(toFeed(activity, story), !unread);
                }
            });
        }

        /**
         * The user of an entry as a feed card with decrypted values, as the story viewer reads it.
         */
        private FeedResponse.Feed toFeed(Activity activity, FeedResponse.Stories story) {
            FeedResponse.Feed feed = new FeedResponse.Feed();
            feed.setUserId(decodeData(activity, story.getUserId()));
            feed.setUsername(decodeData(activity, story.getUsername()));
            feed.setAbout(decodeData(activity, story.getAbout()));
            feed.setProfileImage(decodeData(activity, story.getProfileImage()));
            feed.setCity(decodeData(activity, story.getCity()));
            feed.setBirthday(decodeData(activity, story.getBirthday()));
            feed.setPhoneNumber(decodeData(activity, story.getPhoneNumber()));
            feed.setHoroscope(decodeData(activity, story.getHoroscope()));
            feed.setGender(decodeData(activity, story.getGender()));
            feed.setPhoneNumberVisibility(decodeData(activity, story.getPhoneNumberVisibility()));
            feed.setRelationType(decodeData(activity, story.getRelationType()));
            feed.setSocialAccounts(decodeData(activity, story.getSocialAccounts()));
            feed.setIsBlocked(decodeData(activity, story.getIsBlocked()));
            feed.setSafeSearchType(decodeData(activity, story.getSafeSearchType()));
            return feed;
        }

        @Override
        protected void clear() {
            storyImage.setImageDrawable(null);
        }
    }

    private static void loadImage(ImageView target, String imageName) {
        Glide.with(target)
                .load(imageName == null || imageName.isEmpty() ? null : AppConstants.CDN_IMAGE_URL + imageName)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.profile_image_placeholder_circle)
                .circleCrop()
                .into(target);
    }
}
