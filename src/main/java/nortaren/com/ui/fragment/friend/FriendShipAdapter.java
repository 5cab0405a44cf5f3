/*
 * Shows a friendship list in a RecyclerView, with a single empty-state row when the list is null
 * or empty. Each row decodes its entry's fields with decodeData. It picks its buttons, name
 * masking and click behaviour from the tab name and the blur, premium and coin values passed in
 * through addItems. In the requests tab, a row opens or answers only when the user is premium and
 * has blur. Otherwise a tap shows a dialog that leads to a subscription screen, a coin purchase
 * screen or the Callback's buyBlurInApp. Answering removes the row locally, then reports the user
 * id with status 0 or 1 to the Callback.
 */
package nortaren.com.ui.fragment.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import nortaren.com.R;
import nortaren.com.data.network.model.FriendshipResponse;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase.InAppPurchaseActivity;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase.SubsPurchaseActivity;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;

public class FriendShipAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * VIEW_TYPE_EMPTY is used for the single placeholder row, and VIEW_TYPE_NORMAL for every row
     * once the list has an entry.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    /**
     * Held by reference from the constructor and changed in place by addItems, addOnItem and the
     * button handlers. It must not be null when addItems or addOnItem runs, since both call
     * methods on it.
     */
    private List<FriendshipResponse.Data> friendList;
    private Activity activity;
    /**
     * Compared against "myFriends" and "requests". It stays null until addItems runs, and onBind
     * calls equals on it, so normal rows must not bind before the first addItems.
     */
    private String selectedTab;
    /**
     * A requests row shows its real name only when both flags are true; the same pair gates the
     * click handlers.
     */
    private boolean isBlur = false, isPremium = false;
    /**
     * Compared against 525 in the click handlers to choose between the blur offer and the coin
     * purchase screen.
     */
    private int coinsBalance = 0;

    private Callback mCallback;

    public FriendShipAdapter(Activity activity, List<FriendshipResponse.Data> friendList) {
        this.friendList = friendList;
        this.activity = activity;
    }

    /**
     * Must be set before a user can confirm the blur offer or tap send or cancel, because those
     * handlers call mCallback without a null check.
     */
    public void setCallback(FriendShipAdapter.Callback callback) {
        mCallback = callback;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_NORMAL falls through to the empty layout.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_friend, parent, false));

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
        // The type depends only on whether the list has entries, not on position, so all rows
        // share one type at a time.
        if (friendList != null && friendList.size() > 0) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row so that the empty-state holder is drawn; e.g.
        // 0 entries give a count of 1, and 3 entries give 3.
        if (friendList != null && friendList.size() > 0) {
            return friendList.size();
        } else {
            return 1;
        }
    }

    /**
     * Replaces all rows and the tab and blur/premium/coin flags that every row reads. The
     * constructor's list is kept by reference, so the clear and addAll here change the caller's
     * list too. A null friendships leaves the adapter empty.
     */
    public void addItems(List<FriendshipResponse.Data> friendships, String selectedTab, boolean isBlur, boolean isPremium, int coinsBalance) {
        this.selectedTab = selectedTab;
        this.isBlur = isBlur;
        this.isPremium = isPremium;
        this.coinsBalance = coinsBalance;
        friendList.clear();
        if (friendships != null)
            friendList.addAll(friendships);
        notifyDataSetChanged();
    }

    /**
     * Appends a page without touching the tab or the flags, so these rows use the values from the
     * last addItems. A null page changes nothing.
     */
    public void addOnItem(List<FriendshipResponse.Data> friendships) {
        if (friendships != null) {
            friendList.addAll(friendships);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.friend_view)
        CardView friendCardView;

        @BindView(R.id.friend_profile_image)
        LoaderImageView userProfileImage;

        @BindView(R.id.friend_user_name)
        LoaderTextView userNameTxt;

        @BindView(R.id.friend_user_city)
        LoaderTextView userCityTxt;

        @BindView(R.id.friendRequestSendButton)
        MaterialButton friendRequestSendButton;

        @BindView(R.id.friendCancelSendButton)
        MaterialButton friendRequestCancelButton;

        @BindView(R.id.notification_blur_image)
        LoaderImageView blurImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // position indexes friendList directly; this holder exists only while the list is
            // non-empty, per getItemViewType.
            final FriendshipResponse.Data data = friendList.get(position);

            String username = decodeData(activity, data.getUsername());
            String profileImage = decodeData(activity, data.getProfileImage());
            String city = decodeData(activity, data.getCity());
            String userId = decodeData(activity, data.getUserId());

            // The myFriends tab shows only the cancel button, and every other tab shows only the
            // send button.
            if (selectedTab.equals("myFriends")) {
                friendRequestCancelButton.setVisibility(View.VISIBLE);
                friendRequestSendButton.setVisibility(View.GONE);
            } else {
                friendRequestCancelButton.setVisibility(View.GONE);
                friendRequestSendButton.setVisibility(View.VISIBLE);
            }

            // In the requests tab the name is replaced by a fixed mask and the blur overlay is
            // shown, unless both isBlur and isPremium hold. A null or empty name leaves the
            // previous text in place.
            if (selectedTab.equals("requests")) {
                if (username != null && !username.isEmpty()) {
                    if (isBlur && isPremium) {
                        userNameTxt.setText(username);
                    } else {
                        userNameTxt.setText("••••••");
                    }
                }

                if (profileImage != null) {
                    if (isBlur && isPremium) {
                        Glide.with(itemView)
                                .load(AppConstants.MEDIA_IMAGE_URL + profileImage)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.profile_image_placeholder_circle)
                                .circleCrop()
                                .into(userProfileImage);

                        blurImage.setVisibility(View.GONE);
                    } else {
                        blurImage.setVisibility(View.VISIBLE);

                        Glide.with(itemView)
                                .load(AppConstants.MEDIA_IMAGE_URL + profileImage)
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
                blurImage.setVisibility(View.GONE);
            }

            // A null or empty city is skipped, which leaves whatever text the view held before.
            if (city != null && !city.isEmpty()) {
                userCityTxt.setText(city);
            }

            // This load runs for every tab, after the requests-only load above; the circular
            // placeholder shows until the image arrives.
            Glide.with(itemView)
                    .load(AppConstants.MEDIA_IMAGE_URL + profileImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_image_placeholder_circle)
                    .circleCrop()
                    .into(userProfileImage);

            // Outside the requests tab a tap opens the chat. Inside it, non-premium users get the
            // subscription dialog, premium users without blur get a coin-based offer, and only
            // premium users with blur reach the chat.
            friendCardView.setOnClickListener(view -> {
                if (selectedTab.equals("requests")) {
                    if (!isPremium) {
                        showAlertDialog((dialog, which) -> {
                            Intent intent = SubsPurchaseActivity.getStartIntent(activity);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                        }, R.string.buy_premium_for_blur);
                    } else {
                        if (!isBlur) {
                            // Enough coins: offer the blur package, otherwise send the user to buy coins
                            if (coinsBalance >= 525) {
                                // For example, a balance of 525 shows this offer, while 524 leads
                                // to the coin purchase dialog.
                                showAlertDialog((dialog, which) -> mCallback.buyBlurInApp(), R.string.buy_blur_package);
                            } else {
                                showAlertDialog((dialog, which) -> {
                                    Intent intent = InAppPurchaseActivity.getStartIntent(activity);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                                }, R.string.buy_coins_package_for_blur);
                            }
                        } else {
                            intentStartChatRoomActivity(data);
                        }

                    }
                } else {
                    intentStartChatRoomActivity(data);
                }
            });

            // Uses the same premium and blur gating as the card tap. When the gating passes, or
            // outside the requests tab, the row is removed and status 0 is reported for the
            // decoded user id.
            friendRequestCancelButton.setOnClickListener(view -> {
                if (selectedTab.equals("requests")) {
                    if (!isPremium) {
                        showAlertDialog((dialog, which) -> {
                            Intent intent = SubsPurchaseActivity.getStartIntent(activity);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                        }, R.string.buy_premium_for_blur);
                    } else {
                        if (!isBlur) {
                            if (coinsBalance >= 525) {
                                showAlertDialog((dialog, which) -> mCallback.buyBlurInApp(), R.string.buy_blur_package);
                            } else {
                                showAlertDialog((dialog, which) -> {
                                    Intent intent = InAppPurchaseActivity.getStartIntent(activity);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                                }, R.string.buy_coins_package_for_blur);
                            }
                        } else {
                            // The row leaves the list at once, before the callback reports the
                            // status; notifyDataSetChanged then rebinds every row.
                            friendList.remove(position);
                            notifyDataSetChanged();
                            mCallback.requestFriendShip(userId, 0);
                        }
                    }
                } else {
                    friendList.remove(position);
                    notifyDataSetChanged();
                    mCallback.requestFriendShip(userId, 0);
                }
            });

            // Mirrors the cancel button, but reports status 1.
            friendRequestSendButton.setOnClickListener(view -> {
                if (selectedTab.equals("requests")) {
                    if (!isPremium) {
                        showAlertDialog((dialog, which) -> {
                            Intent intent = SubsPurchaseActivity.getStartIntent(activity);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                        }, R.string.buy_premium_for_blur);
                    } else {
                        if (!isBlur) {
                            if (coinsBalance >= 525) {
                                showAlertDialog((dialog, which) -> mCallback.buyBlurInApp(), R.string.buy_blur_package);
                            } else {
                                showAlertDialog((dialog, which) -> {
                                    Intent intent = InAppPurchaseActivity.getStartIntent(activity);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                                }, R.string.buy_coins_package_for_blur);
                            }
                        } else {
                            friendList.remove(position);
                            notifyDataSetChanged();
                            mCallback.requestFriendShip(userId, 1);
                        }
                    }
                } else {
                    friendList.remove(position);
                    notifyDataSetChanged();
                    mCallback.requestFriendShip(userId, 1);
                }
            });
        }
    }

    /**
     * Passes the entry's fields as stored, not the decoded values used for display. gender and
     * phoneNumberVisibility are converted to strings first.
     */
    private void intentStartChatRoomActivity(final FriendshipResponse.Data data) {
        Intent intent = ChatRoomActivity.getStartIntent(activity);
        intent.putExtra("userId", data.getUserId());
        intent.putExtra("username", data.getUsername());
        intent.putExtra("profileImage", data.getProfileImage());
        intent.putExtra("about", data.getAbout());
        intent.putExtra("city", data.getCity());
        intent.putExtra("birthday", data.getBirthday());
        intent.putExtra("phoneNumber", data.getPhoneNumber());
        intent.putExtra("horoscope", data.getHoroscope());
        intent.putExtra("gender", String.valueOf(data.getGender()));
        intent.putExtra("phoneNumberVisibility", String.valueOf(data.getPhoneNumberVisibility()));
        intent.putExtra("relationType", data.getRelationType());
        intent.putExtra("socialAccounts", data.getSocialAccounts());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    /**
     * Placeholder row for an empty list; it binds no data.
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

    /**
     * buyBlurInApp runs when the blur offer dialog is confirmed. requestFriendShip runs after a
     * row is removed, with 1 from the send button and 0 from the cancel button.
     */
    public interface Callback {
        void buyBlurInApp();

        void requestFriendShip(String userId, int friendStatus);
    }
}
