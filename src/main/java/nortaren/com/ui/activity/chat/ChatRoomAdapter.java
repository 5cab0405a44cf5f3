/*
 * Shows a chat conversation in a RecyclerView, one row per ChatRoomResponse.Data, with the current
 * user's messages on the right and the other user's on the left. Each bind first resets the reused
 * row through defaultItemProps. It then reads the message text, decoded unless the id is the "-1"
 * that addItem gives, asks CommonUtils for its type, and hands it to one display method for text,
 * image, video, sound, gift or location. addItems, prependItems, addItem, addItemObject and
 * removeLastItem edit the list in place, and each edit is followed by a notify call. One
 * MediaPlayer and one MediaController live on the adapter and are shared by every row, so only one
 * recording plays at a time.
 */
package nortaren.com.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elyeproj.loaderviewlibrary.LoaderImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nortaren.com.R;
import nortaren.com.data.network.model.ChatRoomResponse;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.ui.activity.user.zoom.ZoomActivity;
import nortaren.com.ui.base.BaseViewHolder;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.DebugLog;

public class ChatRoomAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Callback mCallback;
    /**
     * This is the caller's list itself, not a copy, so every edit through this adapter also
     * changes that list. It must not be null, since getItemCount reads its size.
     */
    private List<ChatRoomResponse.Data> chatList;
    private Activity activity;
    private String currentUserId;
    /**
     * Shared by every row: the sound rows pause, resume or replace this one player, and
     * releaseMediaPlayer sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /** The recording mediaPlayer was made for. */
    private String mediaPlayerPath;
    /**
     * Replaced with a new controller on each video tap, anchored to the video view that was
     * tapped.
     */
    private MediaController mediaController;
    /**
     * Only the gift chip reads this; when it is unset or empty, the chip shows an empty name.
     */
    private String otherUserName;

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public ChatRoomAdapter(Activity activity, List<ChatRoomResponse.Data> data) {
        this.chatList = data;
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which holds the left bubble, the right bubble and
        // the gift card together; the display methods choose which of them is shown.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_room, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With one view type, any recycled holder can show any message, which is why onBind resets
        // the row before each display method.
        return 1;
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    public void addItems(List<ChatRoomResponse.Data> messages) {
        // Clears first, so passing the adapter's own list would leave it empty; all rows are
        // redrawn after the swap.
        chatList.clear();
        chatList.addAll(messages);
        notifyDataSetChanged();
    }

    /** Eski mesajları listenin başına ekler. */
    public void prependItems(List<ChatRoomResponse.Data> older) {
        if (older == null || older.isEmpty()) return;
        // The size is taken before the insert. notifyItemRangeInserted(0, added) keeps the rows
        // already shown and moves them down: for example, 20 older messages shift the row that was
        // at 0 to position 20.
        int added = older.size();
        chatList.addAll(0, older);
        notifyItemRangeInserted(0, added);
    }

    /** Listenin başındaki (en eski) mesajın sayısal id'si.
     *  Liste boşsa ya da id sayı değilse 0 döner. */
    public long getOldestIdAsLong() {
        // For example, a first id of "1520" gives 1520 and "abc" gives 0, the same value an empty
        // list returns.
        if (chatList == null || chatList.isEmpty()) return 0L;
        ChatRoomResponse.Data first = chatList.get(0);
        if (first == null || first.getId() == null) return 0L;
        try { return Long.parseLong(first.getId()); }
        catch (NumberFormatException e) { return 0L; }
    }

    public void addItem(String meID, String otherId, String message) {
        // The time is formatted in the device's locale as year.month.day hours:minutes:seconds.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss",  Locale.getDefault());
        Date now = new Date();
        String strDate = sdfDate.format(now);
        // The id "-1" makes onBind and every display method read the fields as plain text instead
        // of passing them through decodeData.
        chatList.add(new ChatRoomResponse.Data("-1", meID, otherId, message, strDate));
        notifyDataSetChanged();
    }

    /** Tam bir mesaj objesini listenin sonuna ekler. */
    public void addItemObject(ChatRoomResponse.Data data) {
        chatList.add(data);
        // Only the new last row is announced, so the rows above it are not rebound.
        notifyItemInserted(chatList.size() - 1);
    }

    /**
     * Gelen mesajın listede zaten bulunup bulunmadığını kontrol eder.
     * Listede aynı meID + aynı içerikte bir mesaj varsa true döner
     * (çağıran listeye EKLEMEMELİ).
     */
    public boolean containsSameMessage(ChatRoomResponse.Data incoming) {
        // Only the current user's own messages are added here before the server has them, so
        // only those can come back as a copy: a second "ok" from the other user is a new message.
        // The loop checks every stored message, newest first.
        // A match needs the same meID and the same message text as stored, with no decodeData
        // step, so the incoming object must carry its fields in the same form as the list. Two
        // null meIDs count as equal.
        if (incoming == null) return false;
        if (chatList == null || chatList.isEmpty()) return false;
        String inMeId = incoming.getMeID();
        String inMsg  = incoming.getMessage();
        // When currentUserId has not been set it is null, and then only an incoming message with a
        // null meID gets past this check.
        if (inMsg == null || !equalsSafe(inMeId, currentUserId)) return false;
        // Listenin tamamını sondan başa doğru tara
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChatRoomResponse.Data stored = chatList.get(i);
            if (stored == null) continue;
            if (equalsSafe(stored.getMeID(), inMeId) && equalsSafe(stored.getMessage(), inMsg)) {
                DebugLog.e("MSGDUP", "  DEDUP (text+meID) YAKALADI -> #" + i + " text=[" + inMsg + "]");
                return true;
            }
        }
        return false;
    }

    /**
     * Diagnostic — son 3 item'ı logcat'e basar.
     */
    public void logTail(String tag) {
        // Any failure, such as a null item, ends the logging quietly and never reaches the caller.
        try {
            int n = chatList.size();
            // Starting at max(0, n - 3): with 10 items this logs 7, 8 and 9; with 2 items it logs
            // 0 and 1.
            int start = Math.max(0, n - 3);
            for (int i = start; i < n; i++) {
                ChatRoomResponse.Data d = chatList.get(i);
                DebugLog.e("MSGDUP", "  [" + tag + "] #" + i
                        + " id=" + d.getId()
                        + " meID=" + d.getMeID()
                        + " text=[" + d.getMessage() + "]"
                        + " creationDate=" + d.getCreationDate());
            }
        } catch (Exception ignored) {}
    }

    private boolean equalsSafe(String a, String b) {
        // Null-safe equality: two nulls match, a null and a value do not, and otherwise
        // String.equals decides.
        return a == null ? b == null : a.equals(b);
    }

    public void removeLastItem() {
        // An empty list is left alone; otherwise the last item is removed whatever it is, and all
        // rows are redrawn.
        if (this.chatList.size() > 0) {
            this.chatList.remove(this.chatList.size() - 1);
            notifyDataSetChanged();
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public MediaPlayer getMediaPlayer() {
        // Null before any recording has been started and after each release.
        return mediaPlayer;
    }


    public interface Callback {

        void onRetryClick();

        void onItemClick(FeedResponse.Feed feed);
    }

    /**
     * Not static, so each holder reads the adapter's list, current user id, activity and shared
     * player directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.chat_left_view)
        FrameLayout leftFrameView;
        @BindView(R.id.chat_left_message_text)
        TextView leftMessageText;
        @BindView(R.id.chat_left_creation_date)
        TextView leftCreationDate;
        @BindView(R.id.chat_left_message_image)
        LoaderImageView leftMessageImage;
        @BindView(R.id.chat_left_message_video)
        VideoView leftMessageVideo;
        @BindView(R.id.chat_left_message_video_icon)
        ImageView leftMessageVideoIcon;
        @BindView(R.id.chat_right_view)
        FrameLayout rightFrameView;
        @BindView(R.id.chat_right_message_text)
        TextView rightMessageText;
        @BindView(R.id.chat_right_creation_date)
        TextView rightCreationDate;
        @BindView(R.id.chat_right_message_image)
        LoaderImageView rightMessageImage;
        @BindView(R.id.chat_right_message_video)
        VideoView rightMessageVideo;
        @BindView(R.id.chat_right_message_video_icon)
        ImageView rightMessageVideoIcon;
        @BindView(R.id.chat_left_message_location)
        ImageView leftMessageLocation;
        @BindView(R.id.chat_right_message_location)
        ImageView rightMessageLocation;

        // Gift view — yalnız gift mesajlarında görünür, diğerleri için gizli
        @BindView(R.id.gift_view)
        View giftView;
        @BindView(R.id.gift_card)
        View giftCard;
        @BindView(R.id.gift_label)
        TextView giftLabel;
        @BindView(R.id.gift_amount)
        TextView giftAmount;
        @BindView(R.id.gift_note)
        TextView giftNote;
        @BindView(R.id.gift_time)
        TextView giftTime;
        @BindView(R.id.gift_chip)
        TextView giftChip;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching ViewBinding class; an id missing
            // from adapter_chat_room throws here.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Tüm özel view'ları varsayılan duruma sıfırla — RecyclerView view reuse
            // ettiğinden önceki bind'in visibility'leri kalmış olabilir
            defaultItemProps();

            ChatRoomResponse.Data message = chatList.get(position);

            // Optimistic mesajlar (id="-1") zaten düz metin; diğerleri decode edilir.
            String rawMsg = "-1".equals(message.getId())
                    ? message.getMessage()
                    : decodeData(activity, message.getMessage());
            // The type is read from the text alone, and any value not listed below falls to the
            // plain text display.
            String messageType = CommonUtils.getMessageType(rawMsg);
            switch (messageType) {
                case "image":
                    displayMessageTypeImage(message, position);
                    break;
                case "video":
                    displayMessageTypeVideo(message, position);
                    break;
                case "sound":
                    displayMessageTypeSound(message, position);
                    break;
                case "gift":
                    displayMessageTypeGift(message, position);
                    break;
                case "location":
                    displayMessageTypeLocation(message);
                    break;

                default:
                    displayMessageTypeText(message, position);
            }
        }

        void displayMessageTypeText(ChatRoomResponse.Data data, int position) {
            // Each display method repeats this choice: for id "-1" the fields are used as they
            // are, and for any other id each is passed through decodeData.
            String meID, message, creationDate;

            // Optimistic mesajlar (id="-1") düz metin — decode edilmemeli.
            if ("-1".equals(data.getId())) {
                meID = data.getMeID();
                message = data.getMessage();
                creationDate = data.getCreationDate();
            } else {
                meID = decodeData(activity, data.getMeID());
                message = decodeData(activity, data.getMessage());
                creationDate = decodeData(activity, data.getCreationDate());
            }
            // The bubble goes right only when the decoded sender equals the current user id; a
            // null sender or a null current user id puts it on the left.
            if (meID != null && meID.equals(getCurrentUserId())) {
                rightFrameView.setVisibility(View.VISIBLE);
                leftFrameView.setVisibility(View.GONE);
                rightMessageText.setText(message);
                rightCreationDate.setText(CommonUtils.calculatorTimeDifference(creationDate));
                // The date line stays hidden for a null or empty date, just as defaultItemProps
                // left it.
                if (creationDate != null && !creationDate.isEmpty())
                    rightCreationDate.setVisibility(View.VISIBLE);
                else
                    rightCreationDate.setVisibility(View.GONE);
            } else {
                rightFrameView.setVisibility(View.GONE);
                leftFrameView.setVisibility(View.VISIBLE);
                leftMessageText.setText(message);
                leftCreationDate.setText(CommonUtils.calculatorTimeDifference(creationDate));
                if (creationDate != null && !creationDate.isEmpty())
                    leftCreationDate.setVisibility(View.VISIBLE);
                else
                    leftCreationDate.setVisibility(View.GONE);
            }
        }

        void displayMessageTypeImage(ChatRoomResponse.Data data, int position) {
            String meID, message;
            if ("-1".equals(data.getId())) {
                meID = data.getMeID();
                message = data.getMessage();
            } else {
                meID = decodeData(activity, data.getMeID());
                message = decodeData(activity, data.getMessage());
            }
            if (meID != null && meID.equals(getCurrentUserId())) {
                rightMessageText.setVisibility(View.GONE);
                rightMessageImage.setVisibility(View.VISIBLE);
                rightFrameView.setVisibility(View.VISIBLE);
                leftFrameView.setVisibility(View.GONE);
                // Clearing the text drops what a reused row showed before, even though the text
                // view itself is hidden.
                rightMessageText.setText("");
                // The message is the media name appended to MEDIA_IMAGE_URL; the image is cached
                // on disk and sized to 500 by 500, with a placeholder shown until it loads.
                Glide.with(itemView)
                        .load(AppConstants.MEDIA_IMAGE_URL + message)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.profile_image_placeholder)
                        .apply(new RequestOptions().override(500, 500))
                        .into(rightMessageImage);
                // Copied into an effectively final local so the click lambda can capture it.
                String finalMessage = message;
                rightFrameView.setOnClickListener(v -> {
                    Intent intent = ZoomActivity.getStartIntent(activity);
                    intent.putExtra("imageUrl", AppConstants.MEDIA_IMAGE_URL + finalMessage);
                    // The shared element transition pairs the tapped image with a view carrying
                    // the same transition name in the zoom screen.
                    Pair<View, String> imagePair = Pair.create((View) rightMessageImage, "galleryImageTransition");
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imagePair);
                    activity.startActivity(intent, options.toBundle());
                });
            } else {
                leftMessageText.setVisibility(View.GONE);
                leftMessageImage.setVisibility(View.VISIBLE);
                leftFrameView.setVisibility(View.VISIBLE);
                rightFrameView.setVisibility(View.GONE);
                leftMessageText.setText("");
                // Same load and zoom tap as the right side, applied to the left views.
                Glide.with(itemView)
                        .load(AppConstants.MEDIA_IMAGE_URL + message)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.profile_image_placeholder)
                        .apply(new RequestOptions().override(500, 500))
                        .into(leftMessageImage);
                String finalMessage = message;
                leftFrameView.setOnClickListener(v -> {
                    Intent intent = ZoomActivity.getStartIntent(activity);
                    intent.putExtra("imageUrl", AppConstants.MEDIA_IMAGE_URL + finalMessage);
                    Pair<View, String> imagePair = Pair.create((View) leftMessageImage, "galleryImageTransition");
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imagePair);
                    activity.startActivity(intent, options.toBundle());
                });
            }
        }

        void displayMessageTypeVideo(ChatRoomResponse.Data data, int position) {
            String message, meID;
            if ("-1".equals(data.getId())) {
                meID = data.getMeID();
                message = data.getMessage();
            } else {
                meID = decodeData(activity, data.getMeID());
                message = decodeData(activity, data.getMessage());
            }
            if (meID != null && meID.equals(getCurrentUserId())) {
                rightMessageText.setVisibility(View.GONE);
                rightMessageVideo.setVisibility(View.VISIBLE);
                rightMessageVideoIcon.setVisibility(View.VISIBLE);
                rightFrameView.setVisibility(View.VISIBLE);
                leftFrameView.setVisibility(View.GONE);
                rightMessageText.setText("");
                String finalMessage = message;
                // A tap builds a new controller, stops whatever this video view was playing, loads
                // MEDIA_VIDEO_URL plus the message, starts it and hides the play icon.
                rightFrameView.setOnClickListener(v -> {
                    mediaController = new MediaController(activity);
                    mediaController.setAnchorView(rightMessageVideo);

                    rightMessageVideo.setMediaController(mediaController);
                    rightMessageVideo.stopPlayback();

                    //Set Video
                    rightMessageVideo.setVideoPath(AppConstants.MEDIA_VIDEO_URL + finalMessage);
                    rightMessageVideo.requestFocus();

                    //start the video
                    rightMessageVideo.start();

                    rightMessageVideoIcon.setVisibility(View.GONE);
                });
            } else {
                leftMessageText.setVisibility(View.GONE);
                leftMessageVideo.setVisibility(View.VISIBLE);
                leftMessageVideoIcon.setVisibility(View.VISIBLE);
                rightFrameView.setVisibility(View.GONE);
                leftFrameView.setVisibility(View.VISIBLE);
                leftMessageText.setText("");
                String finalMessage = message;
                // Mirrors the right-side tap, using the left views.
                leftFrameView.setOnClickListener(v -> {
                    mediaController = new MediaController(activity);
                    mediaController.setAnchorView(leftMessageVideo);

                    leftMessageVideo.setMediaController(mediaController);
                    leftMessageVideo.stopPlayback();

                    //Set Video
                    leftMessageVideo.setVideoPath(AppConstants.MEDIA_VIDEO_URL + finalMessage);
                    leftMessageVideo.requestFocus();

                    //start the video
                    leftMessageVideo.start();
                    leftMessageVideoIcon.setVisibility(View.GONE);
                });
            }
        }

        void displayMessageTypeSound(ChatRoomResponse.Data data, int position) {
            String meID, message;
            if ("-1".equals(data.getId())) {
                meID = data.getMeID();
                message = data.getMessage();
            } else {
                meID = decodeData(activity, data.getMeID());
                message = decodeData(activity, data.getMessage());
            }
            if (meID != null && meID.equals(getCurrentUserId())) {
                rightFrameView.setVisibility(View.VISIBLE);
                leftFrameView.setVisibility(View.GONE);
                // Instead of the message text, the bubble shows a fixed label with a mic icon on
                // the left and a play icon on the right.
                rightMessageText.setText("Ses Kaydı");
                rightMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                // The stored message is a file name appended to MEDIA_VOICE_URL.
                String finalSoundPath = AppConstants.MEDIA_VOICE_URL + message;
                rightFrameView.setOnClickListener(v -> {
                    // MediaPlayer durum hatalarında oynatıcı serbest bırakılır
                    // ve ikon "oynat" durumuna döner.
                    try {
                        // Checks the shared player, not this row's: while any recording plays, a
                        // tap here pauses it and shows the play icon.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            rightMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                            mediaPlayer.pause();
                        } else {
                            // Example: a first tap on row A starts a new player for A, and a
                            // second tap pauses it. A third tap finds A's path in mediaPlayerPath
                            // and resumes. A tap on row B then replaces the player.
                            rightMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_pause_24, 0);
                            // The paused recording of this row goes on; another row's starts anew.
                            if (mediaPlayer != null && finalSoundPath.equals(mediaPlayerPath)) mediaPlayer.start();
                            else PlaySound(finalSoundPath);
                        }
                    } catch (IllegalStateException ignored) {
                        // Any state error from the player ends with it released and the icon back
                        // to play, so the next tap starts from a fresh player.
                        releaseMediaPlayer();
                        rightMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                    }
                });
            } else {
                rightFrameView.setVisibility(View.GONE);
                leftFrameView.setVisibility(View.VISIBLE);
                leftMessageText.setText("Ses Kaydı");
                leftMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                String finalSoundPath = AppConstants.MEDIA_VOICE_URL + message;
                leftFrameView.setOnClickListener(v -> {
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            leftMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                            mediaPlayer.pause();
                        } else {
                            leftMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_pause_24, 0);
                            // Same rule as the right side: resume only when the player still
                            // exists and was made for this path.
                            if (mediaPlayer != null && finalSoundPath.equals(mediaPlayerPath)) mediaPlayer.start();
                            else PlaySound(finalSoundPath);
                        }
                    } catch (IllegalStateException ignored) {
                        releaseMediaPlayer();
                        leftMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_mic_none_24, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                    }
                });
            }
        }

        /** Çalmayı durdurup MediaPlayer kaynaklarını serbest bırakır;
         *  durum hatalarını yutar ve her durumda referansı sıfırlar. */
        private void releaseMediaPlayer() {
            // Returns at once when there is no player.
            if (mediaPlayer == null) return;
            try {
                // stop is called only while playing; the finally clears the field even when stop
                // or release throws, so later taps see no player.
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException ignored) {
            } finally {
                mediaPlayer = null;
            }
        }

        private void PlaySound(String soundPath) {
            // A null or blank path starts nothing and leaves the current player in place.
            if (soundPath == null || soundPath.trim().isEmpty()) return;
            // The previous recording is stopped and released before the new player is made.
            releaseMediaPlayer();
            try {
                mediaPlayer = new MediaPlayer();
                // Recorded at creation so a later tap on the same row can resume instead of
                // reloading.
                mediaPlayerPath = soundPath;
                mediaPlayer.setDataSource(soundPath);
                // Playback starts only when preparation finishes, so start is never called on an
                // unprepared player.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnCompletionListener(mp -> {
                    try { mp.stop(); } catch (IllegalStateException ignored) {}
                    // On completion the player is released and the field cleared, so the next tap
                    // on any sound row builds a new one.
                    releaseMediaPlayer();
                });
                // Returns at once; the tap finishes before the sound is loaded.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A bad data source, or any other failure while setting up, leaves no player
                // behind.
                releaseMediaPlayer();
            } catch (Exception e) {
                releaseMediaPlayer();
            }
        }

        /**
         * Hides every media, location, date and gift view, restores both text views and takes the
         * tap off both side frames. The frames' visibility is not touched here; each display
         * method sets both frames itself. Every display method assumes this ran first and only
         * switches on what it needs.
         */
        void defaultItemProps() {
            rightMessageImage.setVisibility(View.GONE);
            leftMessageImage.setVisibility(View.GONE);
            rightMessageVideo.setVisibility(View.GONE);
            leftMessageVideo.setVisibility(View.GONE);
            leftCreationDate.setVisibility(View.GONE);
            rightCreationDate.setVisibility(View.GONE);
            leftMessageText.setVisibility(View.VISIBLE);
            rightMessageText.setVisibility(View.VISIBLE);
            rightMessageVideoIcon.setVisibility(View.GONE);
            leftMessageVideoIcon.setVisibility(View.GONE);
            leftMessageLocation.setVisibility(View.GONE);
            rightMessageLocation.setVisibility(View.GONE);
            // Shown again only by displayMessageTypeGift, which also hides both bubbles.
            giftView.setVisibility(View.GONE);
            // Compound drawable'ları da temizle (önceki sound bind'den kalmış olabilir)
            leftMessageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            rightMessageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // A reused row must not keep the tap of the image, video or sound it showed before.
            leftFrameView.setOnClickListener(null);
            rightFrameView.setOnClickListener(null);
        }

        /**
         * Hediye mesajı — sender/receiver kartı aynı, hizalama değişik:
         *   gönderen (meID == current) -> kart SAĞ, "gönderildi" etiketi,
         *                                zamanın yanında "görüldü" ve alt chip
         *   alan (meID == diğer)        -> kart SOL, "alındı" etiketi, yalnız zaman
         * Mesaj metni "[gift]<amount>|<note>" formatında gelir.
         */
        void displayMessageTypeGift(ChatRoomResponse.Data data, int position) {
            String meID, message, creationDate;

            if ("-1".equals(data.getId())) {
                meID = data.getMeID();
                message = data.getMessage();
                creationDate = data.getCreationDate();
            } else {
                meID = decodeData(activity, data.getMeID());
                message = decodeData(activity, data.getMessage());
                creationDate = decodeData(activity, data.getCreationDate());
            }

            int amount = 0;
            String note = "";
            // Example: "[gift]1500|Thanks" gives amount 1500 and note "Thanks", and "[gift]250"
            // gives 250 with no note. Text without the prefix, or with a non-numeric amount,
            // leaves the amount at 0.
            if (message != null && message.startsWith("[gift]")) {
                String payload = message.substring("[gift]".length());
                int pipe = payload.indexOf('|');
                String amountStr = pipe >= 0 ? payload.substring(0, pipe) : payload;
                // Only the first pipe splits the payload; any later pipes stay in the note.
                if (pipe >= 0) note = payload.substring(pipe + 1);
                try { amount = Integer.parseInt(amountStr.trim()); } catch (Exception ignored) {}
            }

            boolean fromMe = meID != null && meID.equals(getCurrentUserId());
            // Grouped with the Turkish locale's separator, so 1500 shows as "1.500".
            String amountFmt = String.format(new Locale("tr"), "%,d", amount);

            // Standart bubble'lari gizle, sadece gift_view goster
            leftFrameView.setVisibility(View.GONE);
            rightFrameView.setVisibility(View.GONE);
            giftView.setVisibility(View.VISIBLE);

            // Hizalama: gonderen sag, alan sol
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) giftCard.getLayoutParams();
            lp.gravity = fromMe ? Gravity.END : Gravity.START;
            giftCard.setLayoutParams(lp);

            // The label comes from the sent or received string resource, chosen by fromMe.
            giftLabel.setText(fromMe ? R.string.gift_msg_sent : R.string.gift_msg_received);
            giftAmount.setText(amountFmt);

            if (note != null && !note.isEmpty()) {
                giftNote.setVisibility(View.VISIBLE);
                giftNote.setText(note);
            } else {
                giftNote.setVisibility(View.GONE);
            }

            String timeStr = CommonUtils.calculatorTimeDifference(creationDate);
            // The sender's time line adds a middle dot and the seen string, while the receiver
            // sees only the relative time.
            giftTime.setText(fromMe
                    ? timeStr + " · " + activity.getString(R.string.gift_msg_seen)
                    : timeStr);

            // Alıcı adı ve miktarı içeren chip yalnız gönderen tarafta gosterilir
            if (fromMe) {
                String toName = (otherUserName != null && !otherUserName.isEmpty())
                        ? otherUserName : "";
                // The chip's format string receives the other user's name and the formatted
                // amount, in that order.
                giftChip.setText(activity.getString(R.string.gift_msg_chip_format,
                        toName, amountFmt));
                giftChip.setVisibility(View.VISIBLE);
            } else {
                giftChip.setVisibility(View.GONE);
            }
        }

        /**
         * Location messages carry "[loc]" followed by "latitude,longitude".
         */
        private void displayMessageTypeLocation(ChatRoomResponse.Data data) {
            String meID, message;
            if ("-1".equals(data.getId())) {
                meID = data.getMeID();
                message = data.getMessage();
            } else {
                meID = decodeData(activity, data.getMeID());
                message = decodeData(activity, data.getMessage());
            }
            // Text without the prefix returns before any view is set beyond the defaults.
            if (message == null || !message.startsWith("[loc]")) return;

            String coords = message.substring("[loc]".length());
            // Example: "[loc]41.0, 29.0" splits into "41.0" and " 29.0", and trimming gives 29.0;
            // one part or three parts return before any view is set.
            String[] parts = coords.split(",");
            if (parts.length != 2) return;

            String latitude = parts[0].trim();
            // The pair feeds a 250x150 static map centred on the point at zoom 15 with a red
            // marker; %7C is the encoded '|' between the marker style and its position.
            String longitude = parts[1].trim();

            // Google Static Maps API URL
            String imageUrl = "https://maps.googleapis.com/maps/api/staticmap?" +
                    "center=" + latitude + "," + longitude +
                    "&zoom=15" +
                    "&size=250x150" +
                    "&markers=color:red%7C" + latitude + "," + longitude +
                    "&key=YOUR_GOOGLE_MAPS_API_KEY";

            // Compares with the field directly rather than through getCurrentUserId, with the same
            // result.
            if (meID != null && meID.equals(currentUserId)) {
                rightFrameView.setVisibility(View.VISIBLE);
                leftFrameView.setVisibility(View.GONE);
                rightMessageText.setVisibility(View.GONE);
                rightMessageLocation.setVisibility(View.VISIBLE);

                Glide.with(activity).load(imageUrl).into(rightMessageLocation);

                // The tap is set on the map image, not on the frame, and opens a geo: URI with the
                // point as both centre and query, for whichever app handles ACTION_VIEW on it.
                rightMessageLocation.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
                    activity.startActivity(intent);
                });
            } else {
                leftFrameView.setVisibility(View.VISIBLE);
                rightFrameView.setVisibility(View.GONE);
                leftMessageText.setVisibility(View.GONE);
                leftMessageLocation.setVisibility(View.VISIBLE);

                Glide.with(activity).load(imageUrl).into(leftMessageLocation);

                leftMessageLocation.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
                    activity.startActivity(intent);
                });
            }
        }

    }
}
