/*
 * Feeds a RecyclerView of friendship rows from a list it shares with its caller and refills in
 * place. Callers switch it between two modes: addEmptyItems shows every entry with the empty-row
 * layout, while addItems records the active tab and premium flag and shows real rows. Each real
 * row decodes its user's fields, masks the name and overlays a blur image for non-premium users in
 * the requests tab, and routes card and button taps to a chat screen, a subscription purchase
 * prompt or the Callback. Accept and cancel taps remove the row locally before reporting the user
 * id through Callback.
 */
package nortaren.com.ui.activity.menu.friend;

import android.app.Activity;
import android.content.Intent;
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

import java.util.List;

import nortaren.com.R;
import nortaren.com.data.network.model.FriendshipResponse;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;

public class FriendShipAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Values returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_TYPE_NORMAL as the empty layout.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    private Callback mCallback;
    private Activity activity;

    /**
     * Set by addEmptyItems and cleared by addItems; it applies to every row at once, not per
     * position.
     */
    private boolean isShowEmpty;
    private boolean isBlur = false;
    private boolean isPremium = false;
    private int coinsBalance = 0;

    /**
     * The caller's list is kept by reference and is cleared and refilled in place, so it must not
     * be null once addItems or addEmptyItems runs.
     */
    private List<FriendshipResponse.Data> friendList;
    /**
     * Must be non-null before any normal row binds, since onBind and the click listeners call
     * selectedTab.equals, and only addItems sets it; the values checked here are myFriends and
     * requests.
     */
    private String selectedTab;

    public FriendShipAdapter(Activity activity, List<FriendshipResponse.Data> friendList) {
        this.friendList = friendList;
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_friend, parent, false));
            case VIEW_TYPE_EMPTY:
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_item_empty_friend, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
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
        // A null or empty list gives zero rows, so no holder is bound.
        if (friendList != null && friendList.size() > 0) {
            return friendList.size();
        } else {
            return 0;
        }
    }

    /**
     * The entries only set the row count, since EmptyViewHolder reads no data from them.
     */
    public void addEmptyItems(List<FriendshipResponse.Data> dummyData) {
        this.isShowEmpty = true;
        friendList.clear();

        if (dummyData != null) {
            friendList.addAll(dummyData);
        }
        notifyDataSetChanged();
    }

    /**
     * Tab and flags are stored before notifyDataSetChanged so the rebinding rows read the new
     * values; a null list leaves the adapter with zero rows.
     */
    public void addItems(List<FriendshipResponse.Data> friendships, String selectedTab,boolean isBlur, boolean isPremium, int coinsBalance) {
        this.isShowEmpty = false;
        this.selectedTab = selectedTab;
        this.isBlur = isBlur;
        this.isPremium = isPremium;
        this.coinsBalance = coinsBalance;
        friendList.clear();
        if (friendships != null) {
            friendList.addAll(friendships);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page without touching mode, tab or premium flag, so new rows follow the
     * last addItems call; a null list does nothing and skips the refresh.
     */
    public void addOnItem(List<FriendshipResponse.Data> friendships) {
        if (friendships != null) {
            friendList.addAll(friendships);
            notifyDataSetChanged();
        }
    }

    /**
     * Row used in empty mode; it binds no views and has nothing to release in clear.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Real friendship row; its view fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.friend_view)
        View friendCardView;

        @BindView(R.id.friend_profile_image)
        ImageView userProfileImage;

        @BindView(R.id.friend_user_name)
        TextView userNameTxt;

        @BindView(R.id.friend_user_city)
        TextView userCityTxt;

        @BindView(R.id.friendRequestSendButton)
        View friendRequestSendButton;

        @BindView(R.id.friendCancelSendButton)
        View friendRequestCancelButton;

        @BindView(R.id.notification_blur_image)
        ImageView blurImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // position is captured here and reused by the click listeners below; the
            // notifyDataSetChanged after each removal rebinds every row, which refreshes the
            // captured positions.
            final FriendshipResponse.Data data = friendList.get(position);

            String username = decodeData(activity, data.getUsername());
            String profileImage = decodeData(activity, data.getProfileImage());
            String city = decodeData(activity, data.getCity());

            String userId = decodeData(activity, data.getUserId());

            // Rows in the myFriends tab show only the cancel button; any other tab shows both
            // cancel and send.
            if (selectedTab.equals("myFriends")) {
                friendRequestCancelButton.setVisibility(View.VISIBLE);
                friendRequestSendButton.setVisibility(View.GONE);
            } else {
                friendRequestCancelButton.setVisibility(View.VISIBLE);
                friendRequestSendButton.setVisibility(View.VISIBLE);
            }

            // In the requests tab, non-premium users see a masked name and a blurred image
            if (selectedTab.equals("requests")) {
                // The name is written only when it is non-empty; without premium the fixed mask is
                // written instead of it.
                if (username != null && !username.isEmpty()) {
                    if (isPremium) {
                        userNameTxt.setText(username);
                    } else {
                        userNameTxt.setText("••••••");
                    }
                }
                // Both branches load the same image; only the blur overlay differs, shown over the
                // photo for non-premium users.
                if (profileImage != null) {
                    if (isPremium) {
                        Glide.with(itemView)
                                .load(AppConstants.IMAGES_IMAGE_URL + profileImage)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.profile_image_placeholder_circle)
                                .circleCrop()
                                .into(userProfileImage);
                        blurImage.setVisibility(View.GONE);
                    } else {
                        blurImage.setVisibility(View.VISIBLE);
                        Glide.with(itemView)
                                .load(AppConstants.IMAGES_IMAGE_URL + profileImage)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.profile_image_placeholder_circle)
                                .circleCrop()
                                .into(userProfileImage);
                    }
                }
            } else {
                if (username != null && !username.isEmpty()) {
                    userNameTxt.setText(username);
                }
                // Outside the requests tab the overlay is hidden, so a recycled holder that had it
                // visible does not keep it.
                blurImage.setVisibility(View.GONE);
            }

            if (city != null && !city.isEmpty()) {
                userCityTxt.setText(city);
            }


            // Runs for every tab: the image path is appended to IMAGES_IMAGE_URL, the placeholder
            // shows until Glide finishes, and the result is cropped to a circle.
            Glide.with(itemView)
                    .load(AppConstants.IMAGES_IMAGE_URL + profileImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_image_placeholder_circle)
                    .circleCrop()
                    .into(userProfileImage);

            // Non-premium users in the requests tab get a dialog whose confirm action opens the
            // subscription purchase screen; every other case opens the chat with this row's user.
            friendCardView.setOnClickListener(view -> {
                if (selectedTab.equals("requests")) {
                    if (!isPremium) {
                        showAlertDialog((di, i) -> {
                            Intent intent = SubsPurchaseActivity.getStartIntent(activity);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_up,R.anim.no_animation);
                        }, R.string.buy_premium_for_blur);
                    } else {
                        intentStartChatRoomActivity(data);
                    }
                } else {
                    intentStartChatRoomActivity(data);
                }
            });

            // After the same premium check, removes the row and reports the user id with request
            // type 0; mCallback must be set through setCallback first, or this call throws
            // NullPointerException.
            friendRequestCancelButton.setOnClickListener(view -> {
                if (selectedTab.equals("requests")) {
                    if (!isPremium) {
                        showAlertDialog((di, i) -> {
                            Intent intent = SubsPurchaseActivity.getStartIntent(activity);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_up,R.anim.no_animation);
                        }, R.string.buy_premium_for_blur);
                    } else {
                        friendList.remove(position);
                        notifyDataSetChanged();
                        mCallback.requestFriendShip(userId, 0);
                    }
                } else {
                    friendList.remove(position);
                    notifyDataSetChanged();
                    mCallback.requestFriendShip(userId, 0);
                }
            });

            // Same flow as the cancel button, but it reports request type 1.
            friendRequestSendButton.setOnClickListener(view -> {
                if (selectedTab.equals("requests")) {
                    if (!isPremium) {
                        showAlertDialog((di, i) -> {
                            Intent intent = SubsPurchaseActivity.getStartIntent(activity);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_up,R.anim.no_animation);
                        }, R.string.buy_premium_for_blur);
                    } else {
                        friendList.remove(position);
                        notifyDataSetChanged();
                        mCallback.requestFriendShip(userId, 1);
                    }
                } else {
                    friendList.remove(position);
                    notifyDataSetChanged();
                    mCallback.requestFriendShip(userId, 1);
                }
            });
        }

        /**
         * Each extra is decoded again from the raw item and sent under a fixed key; gender and
         * phoneNumberVisibility are also passed through String.valueOf.
         */
        private void intentStartChatRoomActivity(FriendshipResponse.Data item) {
            Intent intent = ChatRoomActivity.getStartIntent(activity);

            intent.putExtra("userId", decodeData(activity, item.getUserId()));
            intent.putExtra("username", decodeData(activity, item.getUsername()));
            intent.putExtra("profileImage", decodeData(activity, item.getProfileImage()));
            intent.putExtra("about", decodeData(activity, item.getAbout()));
            intent.putExtra("city", decodeData(activity, item.getCity()));
            intent.putExtra("birthday", decodeData(activity, item.getBirthday()));
            intent.putExtra("phoneNumber", decodeData(activity, item.getPhoneNumber()));
            intent.putExtra("horoscope", decodeData(activity, item.getHoroscope()));
            intent.putExtra("gender", String.valueOf(decodeData(activity,item.getGender())));
            intent.putExtra("phoneNumberVisibility", String.valueOf(decodeData(activity,item.getPhoneNumberVisibility())));
            intent.putExtra("relationType", decodeData(activity, item.getRelationType()));
            intent.putExtra("socialAccounts", decodeData(activity, item.getSocialAccounts()));

            activity.startActivity(intent);
            // Uses the same slide-up transition as the purchase screen opened from the dialogs.
            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Implemented by the host screen; in this adapter requestType is 0 for cancel taps and 1 for
     * send taps.
     */
    public interface Callback {
        void requestFriendShip(String userId, int requestType);

        void buyBlurInApp();
    }
}
