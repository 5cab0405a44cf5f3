/*
 * Keeps every loaded conversation in mChatList and rebuilds mShownList, the rows actually
 * displayed, after each change. Loading, paging, merging, marking read and changing the search or
 * unread filter all go through refresh. The ViewHolder reads mShownList by adapter position and
 * hands a tapped row to the Callback.
 */
package nortaren.com.ui.fragment.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import nortaren.com.R;
import nortaren.com.data.network.model.ChatResponse;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;

/**
 * The conversations of the chat list (decrypted rows, newest first). It shows the rows whose user
 * name contains the search text, and with the unread filter on only those with unread messages.
 */
public class ChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final Locale TURKISH = new Locale("tr", "TR");

    /**
     * The constructor keeps the caller's list itself rather than a copy, and addItems, mergeItems
     * and removeUser change it in place.
     */
    private final List<ChatResponse.Data> mChatList;
    /**
     * The rows of mChatList that pass the search text and the unread filter.
     */
    private final List<ChatResponse.Data> mShownList = new ArrayList<>();

    /**
     * Always held trimmed and lower-cased, so refresh can compare it directly. An empty query lets
     * every row through.
     */
    private String mQuery = "";
    private boolean mUnreadOnly = false;
    private String mCurrentUserId;
    private Callback mCallback;

    public ChatAdapter(List<ChatResponse.Data> chatList) {
        mChatList = chatList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The signed-in user, whose own last messages are shown with a "Sen:" prefix.
     */
    public void setCurrentUserId(String currentUserId) {
        mCurrentUserId = currentUserId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // Positions refer to the filtered mShownList, so the count shrinks while a search or the
        // unread filter is active.
        return mShownList.size();
    }

    /**
     * Replaces the rows with a first page.
     */
    public void addItems(List<ChatResponse.Data> chatList) {
        // A null list leaves the adapter empty but still refreshes, so the shown rows are cleared
        // as well.
        mChatList.clear();
        if (chatList != null) {
            mChatList.addAll(chatList);
        }
        refresh();
    }

    /**
     * Appends a further page.
     */
    public void addOnItem(List<ChatResponse.Data> chatList) {
        // A null page changes nothing and skips the refresh.
        if (chatList != null) {
            mChatList.addAll(chatList);
            refresh();
        }
    }

    /**
     * Puts changed conversations (newest first) on top, each replacing the row of the same user.
     */
    public void mergeItems(List<ChatResponse.Data> chatList) {
        if (chatList == null) {
            return;
        }
        // Walking backwards while inserting at index 0 keeps the incoming order. For [A, B], B
        // goes in first and then A lands above it, giving [A, B, ...]. removeUser drops every
        // older row of that user, so a user keeps a single row. Rows whose user id is null are
        // never removed, so they can pile up.
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChatResponse.Data row = chatList.get(i);
            removeUser(row.getUserId());
            mChatList.add(0, row);
        }
        refresh();
    }

    /**
     * Zero unread messages for the conversation with userId (its room is being opened).
     */
    public void markRead(String userId) {
        // A null userId matches no row, but the list is still refreshed. The unread count is
        // stored as the string "0".
        for (ChatResponse.Data row : mChatList) {
            if (row.getUserId() != null && row.getUserId().equals(userId)) {
                row.setUnreadCount("0");
            }
        }
        refresh();
    }

    public void setQuery(String query) {
        mQuery = query == null ? "" : query.trim().toLowerCase(TURKISH);
        refresh();
    }

    public void setUnreadOnly(boolean unreadOnly) {
        mUnreadOnly = unreadOnly;
        refresh();
    }

    /**
     * The id of the newest last message among the loaded rows, 0 when there are none.
     */
    public long getNewestMessageId() {
        // Starting at 0 means an empty list, or one holding only non-positive ids, gives 0. For
        // ids 12 and 40 the result is 40. The filters are ignored, because hidden rows count too.
        long newest = 0;
        for (ChatResponse.Data row : mChatList) {
            newest = Math.max(newest, row.getMessageId());
        }
        return newest;
    }

    /**
     * Removes every row with a matching user id, not just the first one. The Iterator is what
     * allows removal during the walk.
     */
    private void removeUser(String userId) {
        Iterator<ChatResponse.Data> iterator = mChatList.iterator();
        while (iterator.hasNext()) {
            String rowUserId = iterator.next().getUserId();
            if (rowUserId != null && rowUserId.equals(userId)) {
                iterator.remove();
            }
        }
    }

    private void refresh() {
        mShownList.clear();
        for (ChatResponse.Data row : mChatList) {
            // With the filter on, rows whose converted unread count is 0 or less are skipped.
            if (mUnreadOnly && CommonUtils.validateAndConvertNumber(row.getUnreadCount()) <= 0) {
                continue;
            }
            String name = row.getUsername() == null ? "" : row.getUsername().toLowerCase(TURKISH);
            // This is a substring match. For example, the query "ay" matches the name "Ayşe",
            // because that name folds to "ayşe".
            if (!mQuery.isEmpty() && !name.contains(mQuery)) {
                continue;
            }
            mShownList.add(row);
        }
        // Everything is rebound on every change, since no diff between the old and new shown rows
        // is computed.
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.chat_view)
        View chatView;

        @BindView(R.id.chat_profile_image)
        ImageView profileImage;

        @BindView(R.id.chat_online)
        View onlineDot;

        @BindView(R.id.chat_user_name)
        TextView userNameTxt;

        @BindView(R.id.chat_last_message)
        TextView lastMessageTxt;

        @BindView(R.id.chat_time)
        TextView timeTxt;

        @BindView(R.id.chat_unread_count)
        TextView unreadCountTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The row is taken from mShownList, matching getItemCount. Reading from mChatList
            // would show the wrong rows while filtering.
            final ChatResponse.Data data = mShownList.get(position);

            userNameTxt.setText(data.getUsername());
            timeTxt.setText(CommonUtils.calculatorTimeDifference(data.getCreationDate()));

            String message = messageText(data.getMessage());
            // The prefix is added only when the last message was sent by the signed-in user. It is
            // skipped while setCurrentUserId has not yet been called.
            if (mCurrentUserId != null && mCurrentUserId.equals(data.getFromId())) {
                message = itemView.getContext().getString(R.string.chat_own_message_format, message);
            }
            lastMessageTxt.setText(message);

            int unreadCount = CommonUtils.validateAndConvertNumber(data.getUnreadCount());
            if (unreadCount > 0) {
                unreadCountTxt.setText(String.valueOf(unreadCount));
                unreadCountTxt.setVisibility(View.VISIBLE);
            } else {
                unreadCountTxt.setVisibility(View.GONE);
            }

            // The dot shows only when the status is exactly the string "1". Any other value,
            // including null, hides it.
            onlineDot.setVisibility("1".equals(data.getManuelStatus()) ? View.VISIBLE : View.GONE);

            // Holders are reused, so the else branch clears the Glide request. Without it, a row
            // without a photo would keep the previous user's picture. The image file name is
            // appended to AppConstants.IMAGES_IMAGE_URL.
            if (data.getProfileImage() != null && !data.getProfileImage().isEmpty()) {
                Glide.with(itemView)
                        .load(AppConstants.IMAGES_IMAGE_URL + data.getProfileImage())
                        .circleCrop()
                        .into(profileImage);
            } else {
                Glide.with(itemView).clear(profileImage);
            }

            // The listener captures this bind's row, and rebinding the holder replaces it. Taps do
            // nothing while no Callback is set.
            chatView.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onOpenChatRoom(data);
                }
            });
        }

        /**
         * A text message as it is; a file, gift or location by its kind.
         */
        private String messageText(String message) {
            switch (CommonUtils.getMessageType(message)) {
                case "image":
                    return itemView.getContext().getString(R.string.chat_message_image);
                case "video":
                    return itemView.getContext().getString(R.string.chat_message_video);
                case "sound":
                    return itemView.getContext().getString(R.string.chat_message_sound);
                case "gift":
                    return itemView.getContext().getString(R.string.chat_message_gift);
                case "location":
                    return itemView.getContext().getString(R.string.chat_message_location);
                default:
                    // A null text message is shown as an empty string instead of failing on
                    // setText.
                    return message == null ? "" : message;
            }
        }

        @Override
        protected void clear() {
            // Only the texts are reset here; the badge, online dot and photo are set again on
            // every onBind.
            userNameTxt.setText("");
            lastMessageTxt.setText("");
            timeTxt.setText("");
        }
    }

    public interface Callback {
        void onOpenChatRoom(ChatResponse.Data data);
    }
}
