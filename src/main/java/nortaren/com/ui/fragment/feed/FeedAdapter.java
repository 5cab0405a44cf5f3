package nortaren.com.ui.fragment.feed;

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

import nortaren.com.R;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.service.internal.distance.DistanceCacheManager;
import nortaren.com.ui.activity.user.otherUser.OtherUserActivity;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AgeCalculatorUtils;
import nortaren.com.utils.AppConstants;

/**
 * The feed grid: first the current user's own card (showcase boost), then one card per user of
 * the selected tab, or a full-row empty notice when the tab has nobody. On the near-me tab the
 * cards are for premium users only.
 */
public class FeedAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int VIEW_TYPE_ME = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Spans the whole row of the grid.
     */
    public static final int VIEW_TYPE_EMPTY = 2;

    private final List<FeedResponse.Feed> feedList;
    private BoostCallback mBoostCallback;

    private boolean loaded;
    private String myImage;
    private String myName;
    private String myCityAndAge;
    private boolean isPremium;
    private boolean nearMe;
    private boolean showDistance;
    private boolean showCaseStarted;
    /**
     * True while a further page is asked for.
     */
    private boolean loadingMore;
    /**
     * The card whose profile was opened last; its block status is updated on return.
     */
    private FeedResponse.Feed lastOpened;

    /**
     * The given list is kept and refilled in place, so it must be mutable.
     */
    public FeedAdapter(List<FeedResponse.Feed> feedList) {
        this.feedList = feedList;
    }

    public void setBoostCallback(BoostCallback boostCallback) {
        mBoostCallback = boostCallback;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Shows each card's distance under its city (near-me tab).
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
        notifyDataSetChanged();
    }

    /**
     * Replaces the cards with a first page; null counts as an empty one. The current user's card is
     * drawn from myImage, myName and myCityAndAge.
     */
    public void addItems(List<FeedResponse.Feed> feeds, String myImage, String myName, String myCityAndAge,
                         boolean isPremium, boolean nearMe) {
        this.loaded = true;
        this.myImage = myImage;
        this.myName = myName;
        this.myCityAndAge = myCityAndAge;
        this.isPremium = isPremium;
        this.nearMe = nearMe;
        feedList.clear();
        if (feeds != null) {
            feedList.addAll(feeds);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. An empty page leaves the loading flag set, so no page after the last
     * one is asked for until the list is loaded again.
     */
    public void addOnItem(List<FeedResponse.Feed> feeds) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        boolean wasEmpty = feedList.isEmpty();
        int start = 1 + feedList.size();
        feedList.addAll(feeds);
        loadingMore = false;
        // After an empty first page the notice row gives way to the cards.
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, feeds.size());
        }
    }

    /**
     * The showcase boost has started: the own card says so, and asking again tells that it runs.
     */
    public void onStartShowCase() {
        showCaseStarted = true;
        if (loaded) {
            notifyItemChanged(0);
        }
    }

    /**
     * Sets the (encrypted) block status of the card whose profile was opened last.
     */
    public void updateItemBlockStatus(String isBlocked) {
        if (lastOpened != null) {
            lastOpened.setIsBlocked(isBlocked);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ME:
                return new MyViewHolder(inflater.inflate(R.layout.adapter_feed_me, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(inflater.inflate(R.layout.adapter_feed, parent, false));
            case VIEW_TYPE_EMPTY:
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.adapter_item_empty_feed, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_ME;
        }
        return feedList.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    /**
     * Nothing before the first page; then the own card and the cards, or the own card and the
     * empty notice.
     */
    @Override
    public int getItemCount() {
        if (!loaded) {
            return 0;
        }
        return 1 + Math.max(feedList.size(), 1);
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

    private static void loadImage(ImageView target, String imageName) {
        Glide.with(target)
                .load(imageName == null || imageName.isEmpty() ? null : AppConstants.CDN_IMAGE_URL + imageName)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.profile_image_placeholder)
                .centerCrop()
                .into(target);
    }

    /**
     * What the grid asks of its screen.
     */
    public interface BoostCallback {

        /**
         * The user wants the showcase boost (BOOST_SHOWCASE).
         */
        void onStartBoostCallback(FeedMvpPresenter.BoostType boostType);

        /**
         * The showcase boost asked for already runs.
         */
        void onHandleBoostAlreadyAvailable();

        /**
         * A card of the near-me tab was tapped without premium.
         */
        void onPremiumRequired();
    }

    /**
     * The current user's card: photo, name, city and age, and the showcase button.
     */
    public class MyViewHolder extends BaseViewHolder {

        private final ImageView image;
        private final TextView name;
        private final TextView cityAndAge;
        private final View premiumBadge;
        private final TextView showCaseButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.feed_me_image);
            name = itemView.findViewById(R.id.feed_me_name);
            cityAndAge = itemView.findViewById(R.id.feed_me_city);
            premiumBadge = itemView.findViewById(R.id.feed_me_vip);
            showCaseButton = itemView.findViewById(R.id.feed_me_showcase);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            name.setText(myName != null ? myName : "");
            cityAndAge.setText(myCityAndAge != null ? myCityAndAge : "");
            premiumBadge.setVisibility(isPremium ? View.VISIBLE : View.GONE);
            showCaseButton.setText(showCaseStarted ? R.string.feed_showcase_active : R.string.feed_showcase_button);
            showCaseButton.setEnabled(!showCaseStarted);
            loadImage(image, myImage);

            View.OnClickListener listener = v -> {
                if (mBoostCallback == null) {
                    return;
                }
                if (showCaseStarted) {
                    mBoostCallback.onHandleBoostAlreadyAvailable();
                } else {
                    mBoostCallback.onStartBoostCallback(FeedMvpPresenter.BoostType.BOOST_SHOWCASE);
                }
            };
            itemView.setOnClickListener(listener);
            showCaseButton.setOnClickListener(listener);
        }

        @Override
        protected void clear() {
            image.setImageDrawable(null);
        }
    }

    /**
     * A user's card: photo, name and age, city (and distance), online dot and premium badge. A tap
     * opens the profile, whose answer comes back to the activity with result code 111.
     */
    public class ViewHolder extends BaseViewHolder {

        private final ImageView image;
        private final TextView name;
        private final TextView city;
        private final View onlineBadge;
        private final View premiumBadge;
        private final View premiumLock;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.feed_image);
            name = itemView.findViewById(R.id.feed_name);
            city = itemView.findViewById(R.id.feed_city);
            onlineBadge = itemView.findViewById(R.id.feed_online_badge);
            premiumBadge = itemView.findViewById(R.id.feed_vip);
            premiumLock = itemView.findViewById(R.id.feed_premium_lock);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Activity activity = activityOf(itemView.getContext());
            FeedResponse.Feed feed = feedList.get(position - 1);

            String userId = decodeData(activity, feed.getUserId());
            String username = decodeData(activity, feed.getUsername());
            String cityName = decodeData(activity, feed.getCity());
            int age = AgeCalculatorUtils.calculateAge(decodeData(activity, feed.getBirthday()));

            String nameText = username != null ? username : "";
            name.setText(age > 0 ? nameText + ", " + age : nameText);

            String distance = null;
            if (showDistance) {
                distance = DistanceCacheManager.getInstance(activity).getFormattedDistance(userId);
            }
            String cityText = cityName != null ? cityName : "";
            city.setText(distance != null && !distance.isEmpty()
                    ? cityText + " · " + distance + " " + activity.getString(R.string.distance_away_suffix)
                    : cityText);

            onlineBadge.setVisibility("1".equals(decodeData(activity, feed.getManuelStatus())) ? View.VISIBLE : View.GONE);
            premiumBadge.setVisibility("1".equals(decodeData(activity, feed.getIsPremium())) ? View.VISIBLE : View.GONE);
            boolean locked = nearMe && !isPremium;
            premiumLock.setVisibility(locked ? View.VISIBLE : View.GONE);
            loadImage(image, decodeData(activity, feed.getProfileImage()));

            final String distanceText = distance;
            itemView.setOnClickListener(v -> {
                if (locked) {
                    if (mBoostCallback != null) {
                        mBoostCallback.onPremiumRequired();
                    }
                    return;
                }
                lastOpened = feed;
                activity.startActivityForResult(OtherUserActivity.getStartIntent(activity, feed, distanceText),
                        OtherUserActivity.OTHER_USER_ACTIVITY_CALLBACK);
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            });
        }

        @Override
        protected void clear() {
            image.setImageDrawable(null);
        }
    }

    /**
     * The notice that the tab has nobody to show.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {
        }
    }
}
