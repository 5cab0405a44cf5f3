/*
 * Shows a match screen with both users' avatars, a subtitle and a message hint naming the other
 * user, and a message box. getStartIntent packs four strings into the intent, and onCreate reads
 * them back, fills the views, loads the avatars and wires the click listeners. Sending opens
 * ChatRoomActivity with the other user's details and any trimmed draft, then closes this screen.
 * The close button, "keep swiping" and the back button all leave through finishMatch, with a
 * slide-down animation.
 */
package nortaren.com.ui.activity.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import nortaren.com.R;
import nortaren.com.ui.activity.chat.ChatRoomActivity;
import nortaren.com.ui.base.BaseActivity;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;

public class MatchActivity extends BaseActivity {
    /**
     * openChat writes the chat extras with literal strings rather than these constants, so
     * renaming a constant here does not change the keys ChatRoomActivity receives.
     */
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_USERNAME = "username";
    private static final String EXTRA_PROFILE_IMAGE = "profileImage";
    private static final String EXTRA_MY_IMAGE = "myProfileImage";

    @BindView(R.id.match_avatar_me)
    ImageView avatarMe;

    @BindView(R.id.match_avatar_other)
    ImageView avatarOther;

    @BindView(R.id.match_subtitle)
    TextView subtitle;

    @BindView(R.id.match_input)
    EditText messageInput;

    @BindView(R.id.match_send)
    ImageView sendIcon;

    @BindView(R.id.match_send_button)
    View sendButton;

    @BindView(R.id.match_close)
    ImageView closeButton;

    @BindView(R.id.match_root)
    View matchRoot;

    @BindView(R.id.match_keep_swiping)
    TextView keepSwiping;

    /**
     * Kept as fields because openChat needs them after onCreate. My own image is used only during
     * onCreate, so it stays local.
     */
    private String otherUserId;
    private String otherUsername;
    private String otherProfileImage;

    public static Intent getStartIntent(Context context, String otherUserId, String otherUsername, String otherProfileImage, String myProfileImage) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(EXTRA_USER_ID, otherUserId);
        intent.putExtra(EXTRA_USERNAME, otherUsername);
        intent.putExtra(EXTRA_PROFILE_IMAGE, otherProfileImage);
        intent.putExtra(EXTRA_MY_IMAGE, myProfileImage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        hideSystemUI();
        // Must follow setContentView, since the views are looked up in that layout. Every field
        // used below depends on this binding.
        setUnBinder(ButterKnife.bind(this));
        defaultStatusBar();

        // Lets content draw behind the system bars, and the listener below pads matchRoot by hand
        // instead.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(matchRoot, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            // Bottom padding takes the larger of the bar and keyboard insets. For example, a 48 px
            // bar with an 800 px keyboard gives 800, keeping the input above the keyboard. With
            // the keyboard hidden the IME inset is 0, giving 48.
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right,
                    Math.max(systemInsets.bottom, imeInsets.bottom));
            // Consuming the insets stops child views from applying the same padding a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Forces an inset pass so the padding applies on the first layout.
        ViewCompat.requestApplyInsets(matchRoot);

        otherUserId = getIntentStringData(EXTRA_USER_ID);
        otherUsername = getIntentStringData(EXTRA_USERNAME);
        otherProfileImage = getIntentStringData(EXTRA_PROFILE_IMAGE);
        String myProfileImage = getIntentStringData(EXTRA_MY_IMAGE);

        // A null or empty name becomes an empty string, so both formatted texts still render.
        String displayName = otherUsername == null || otherUsername.isEmpty()
                ? ""
                : CommonUtils.getOnlyName(otherUsername);
        subtitle.setText(getString(R.string.match_subtitle, displayName));
        messageInput.setHint(getString(R.string.match_message_hint, displayName));

        loadAvatar(avatarOther, otherProfileImage);
        loadAvatar(avatarMe, myProfileImage);

        closeButton.setOnClickListener(v -> finishMatch());
        keepSwiping.setOnClickListener(v -> finishMatch());
        sendIcon.setOnClickListener(v -> openChat());
        sendButton.setOnClickListener(v -> openChat());
        setUp();
    }

    /**
     * Intentionally empty, since onCreate has already configured everything before calling it.
     */
    @Override
    protected void setUp() {
    }

    private void loadAvatar(ImageView target, String imageName) {
        // A null name stays null instead of becoming the host URL with "null" appended.
        String url = imageName == null ? null : AppConstants.APP_HOST_IMAGE_URL + imageName;
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.profile_image_placeholder_circle)
                .circleCrop()
                .into(target);
    }

    private void openChat() {
        Intent intent = ChatRoomActivity.getStartIntent(this);
        intent.putExtra("userId", otherUserId);
        intent.putExtra("username", otherUsername);
        intent.putExtra("profileImage", otherProfileImage);
        // Input made only of spaces trims to empty. In that case neither draftMessage nor autoSend
        // is added, and the chat opens with nothing to send.
        String draftMessage = messageInput.getText() == null ? "" : messageInput.getText().toString().trim();
        if (!TextUtils.isEmpty(draftMessage)) {
            intent.putExtra("draftMessage", draftMessage);
            intent.putExtra("autoSend", true);
        }
        // The transition override follows startActivity so the chat slides up over a still screen.
        // finish removes this screen, so going back from the chat skips it.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        finish();
    }

    private void finishMatch() {
        // Called after finish, so this screen slides down while the one beneath stays still.
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // Routes back through the same exit, so its animation matches the close buttons.
        finishMatch();
    }
}
