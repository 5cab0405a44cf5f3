/*
 * Feeds a list of love game profile cards to a RecyclerView. The adapter holds one list of entries
 * by reference, plus a flag that picks a profile card layout or an empty-state layout for every
 * row. Callers fill the list with submitList, addItems or addEmptyItems, which clear and refill it
 * in place and then redraw everything; only the last two set the flag. Each bound profile row
 * decodes its entry's fields and shows the name with age, the city with a cached distance, the
 * premium and online markers and the photo. Report taps go to the callback set with setCallBack.
 */
package nortaren.com.ui.fragment.lovegame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import java.util.List;

import nortaren.com.R;
import nortaren.com.data.network.model.LoveGameResponse;
import nortaren.com.service.internal.distance.DistanceCacheManager;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;

public class LoveGameAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_EMPTY = 0;
    /**
     * When true, getItemViewType returns the empty type for every position. Only addItems and
     * addEmptyItems change it, so submitList keeps the current mode.
     */
    private boolean isShowEmpty;
    private Activity activity;
    private LoveGameAdapter.LoveGameAdapterCallback loveGameAdapterCallback;
    /**
     * This is held by reference, not copied, so clearing and refilling it also changes the list
     * the caller passed to the constructor or to setTinderCards.
     */
    private List<LoveGameResponse.Data> swipeCards;

    public LoveGameAdapter(Activity activity, List<LoveGameResponse.Data> swipeCards) {
        this.swipeCards = swipeCards;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than normal, including empty, inflates the empty-state layout.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_love_game, parent, false));
            case VIEW_TYPE_EMPTY:
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_item_empty_love_game, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public List<LoveGameResponse.Data> getCurrentList() {
        // This is a read-only view of the live list, so later submitList or addItems calls show
        // through it.
        return Collections.unmodifiableList(swipeCards);
    }

    /**
     * Unlike addItems, a null argument just leaves the list empty. The empty-state flag stays as
     * it was.
     */
    public void submitList(List<LoveGameResponse.Data> data) {
        swipeCards.clear();
        if (data != null) {
            swipeCards.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (!isShowEmpty) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        if (swipeCards != null && swipeCards.size() > 0) {
            return swipeCards.size();
        }
        return 0;
    }

    public String getItemIdWithPosition(int position) {
        // An out-of-range position, such as -1 or the list size, returns the string "0". An
        // in-range position returns the id as stored, without the decodeData step that onBind
        // applies.
        if (position >= 0 && position < swipeCards.size()) {
            LoveGameResponse.Data item = swipeCards.get(position);
            return item.getId();
        }
        return "0";
    }

    public List<LoveGameResponse.Data> getTinderCards() {
        return swipeCards;
    }

    public void setTinderCards(List<LoveGameResponse.Data> tinderCardList) {
        this.swipeCards = tinderCardList;
    }

    /**
     * Switches every row to the empty-state layout. The given items still set the row count, and a
     * null list leaves zero rows.
     */
    public void addEmptyItems(List<LoveGameResponse.Data> dummyTinderCardList) {
        isShowEmpty = true;
        swipeCards.clear();
        if (dummyTinderCardList != null)
            swipeCards.addAll(dummyTinderCardList);
        notifyDataSetChanged();
    }

    public void addItems(List<LoveGameResponse.Data> tinderCardList) {
        isShowEmpty = false;
        swipeCards.clear();
        swipeCards.addAll(tinderCardList);
        notifyDataSetChanged();
    }

    public void setCallBack(LoveGameAdapterCallback loveGameAdapterCallback) {
        this.loveGameAdapterCallback = loveGameAdapterCallback;
    }

    /**
     * Receives report taps from a profile row, with that row's decoded id and user name.
     */
    public interface LoveGameAdapterCallback {

        void onHandleUserComplaint(String id, String profileName);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_image)
        LoaderImageView profileImageView;

        @BindView(R.id.item_name)
        TextView nameAgeTxt;

        @BindView(R.id.item_city)
        TextView locationNameTxt;

        @BindView(R.id.reportUser)
        ImageView reportUser;

        @BindView(R.id.love_card)
        MaterialCardView loveCard;

        @BindView(R.id.online_badge)
        View onlineBadge;

        @BindView(R.id.vip_pill)
        View vipPill;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Every field passes through decodeData before use. The decoded id is also the key for
            // the distance cache and the value sent to the report callback.
            final LoveGameResponse.Data loveGameData = swipeCards.get(position);
            final String id = decodeData(activity, loveGameData.getId());
            final String userName = decodeData(activity, loveGameData.getUserName());
            final String city = decodeData(activity, loveGameData.getCity());
            final String profileImage = decodeData(activity, loveGameData.getProfileImage());

            int age = computeAge(decodeData(activity, loveGameData.getBirthday()));
            if (userName != null && !userName.trim().isEmpty()) {
                String trimmedName = userName.trim();
                // A blank name clears the text view; the age is appended only when
                // computeAge found one, e.g. "Name, 27".
                nameAgeTxt.setText(age > 0 ? trimmedName + ", " + age : trimmedName);
            } else {
                nameAgeTxt.setText("");
            }

            // Any failure getting the cached distance is swallowed and leaves distText null, so
            // the row falls back to the city alone or to nothing.
            String distText = null;
            try {
                DistanceCacheManager dcm =
                        DistanceCacheManager.getInstance(activity);
                distText = dcm.getFormattedDistance(id);
            } catch (Exception ignored) {
            }

            String unit = activity.getString(R.string.distance_away_suffix);
            // With a city and a distance, the text is the city, a middle dot, the distance, a
            // space and the distance_away_suffix string. With no city it is only the distance and
            // the suffix. With neither, the text is cleared so a recycled row loses its old
            // location.
            if (city != null && !city.isEmpty()) {
                locationNameTxt.setText(distText != null && !distText.isEmpty()
                        ? city + " · " + distText + " " + unit : city);
            } else if (distText != null && !distText.isEmpty()) {
                locationNameTxt.setText(distText + " " + unit);
            } else {
                locationNameTxt.setText("");
            }

            // Only a decoded value of exactly "1" counts as premium or online; null or any other
            // value hides the marker.
            final boolean isPremium = "1".equals(decodeData(activity, loveGameData.getIsPremium()));
            final boolean isOnline = "1".equals(decodeData(activity, loveGameData.getManuelStatus()));

            // Converts 3 dp to pixels, for example 9 px at density 3.0. Non-premium cards get
            // width 0, so a recycled row drops an earlier stroke.
            int strokePx = isPremium ? (int) (3f * activity.getResources().getDisplayMetrics().density) : 0;
            loveCard.setStrokeWidth(strokePx);
            vipPill.setVisibility(isPremium ? View.VISIBLE : View.GONE);
            onlineBadge.setVisibility(isOnline ? View.VISIBLE : View.GONE);

            // The image path is appended to the host URL. With no path, clear cancels any pending
            // load into this recycled view and removes its old image.
            if (profileImage != null) {
                Glide.with(itemView)
                        .load(AppConstants.APP_HOST_IMAGE_URL + profileImage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.profile_image_placeholder)
                        .into(profileImageView);
            } else {
                Glide.with(itemView).clear(profileImageView);
            }

            // The listener is set again on every bind, so a recycled row reports its current user.
            // The name passed is the decoded, untrimmed one.
            reportUser.setOnClickListener(view -> loveGameAdapterCallback.onHandleUserComplaint(id, userName));
        }

        // Tries several date formats, then falls back to the first 19xx/20xx year found in the text.
        private int computeAge(String raw) {
            // Null, blank or unparseable input, and ages outside 1 to 119, all end with 0. onBind
            // treats 0 as no age.
            if (raw == null) {
                return 0;
            }
            String text = raw.trim();
            if (text.isEmpty()) {
                return 0;
            }
            java.util.Calendar today = java.util.Calendar.getInstance();
            int currentYear = today.get(java.util.Calendar.YEAR);

            // Order matters here: day-first is tried before month-first, so text whose first two
            // numbers are both 12 or less is read day first. Strict parsing rejects a month above
            // 12, so such text fails the first pattern and can still match month-first at the end.
            String[] formats = new String[]{"dd/MM/yyyy", "yyyy-MM-dd", "dd.MM.yyyy", "yyyy/MM/dd", "MM/dd/yyyy"};
            for (String pattern : formats) {
                try {
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern, java.util.Locale.ROOT);
                    sdf.setLenient(false);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(sdf.parse(text));
                    int age = currentYear - cal.get(java.util.Calendar.YEAR);
                    // One year less if the birthday is still ahead this year, e.g. birth in
                    // July and today in May.
                    int todayMonth = today.get(java.util.Calendar.MONTH);
                    int birthMonth = cal.get(java.util.Calendar.MONTH);
                    if (todayMonth < birthMonth || (todayMonth == birthMonth
                            && today.get(java.util.Calendar.DAY_OF_MONTH) < cal.get(java.util.Calendar.DAY_OF_MONTH))) {
                        age--;
                    }
                    if (age > 0 && age < 120) {
                        return age;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                // As a fallback, the first four-digit run starting with 19 or 20 is taken as the
                // birth year and subtracted from the current year, ignoring month and day.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(19|20)\\d{2}").matcher(text);
                if (m.find()) {
                    int year = Integer.parseInt(m.group());
                    int age = currentYear - year;
                    if (age > 0 && age < 120) {
                        return age;
                    }
                }
            } catch (Exception ignored) {
            }
            return 0;
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Holds the empty-state layout. It binds no fields or data, so every position renders the
     * same.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }
}
