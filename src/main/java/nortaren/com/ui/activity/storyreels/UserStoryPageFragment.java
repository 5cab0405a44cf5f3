/*
 * Shows one user's story segments full screen, each an image or a video, with a segmented progress
 * bar, tap zones and a message composer. The user comes from the shared session by stable id or
 * pager position, and the media either arrives with a reel user or is fetched once through the
 * host. Playback starts in onResume once the media is loaded and stops in onPause. Progress
 * callbacks (onNext, onPrev, onComplete) pick the segment to show, and each image or video
 * restarts the bar only when its media is ready. Keyboard changes move the composer and pause or
 * resume the story.
 */
package nortaren.com.ui.activity.storyreels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import omari.hamza.storyview.progress.StoriesProgressView;

import nortaren.com.R;
import nortaren.com.ui.component.AudioRecordView;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.ReportBad;

/**
 * Renders ONE user's stories: the segment player, the tap zones and this user's bottom composer.
 */
public class UserStoryPageFragment extends Fragment implements StoriesProgressView.StoriesListener {

    private static final String ARG_STABLE_ID = "stableId";
    private static final String ARG_POSITION = "position";
    /**
     * Bar length for every image segment, and the fallback for a video whose duration the player
     * cannot report.
     */
    private static final long STORY_DURATION_MS = 5000L;
    /**
     * Compared against the lowercased file name, so "Clip.MP4" still counts as a video.
     */
    private static final String[] VIDEO_EXT = {".mp4", ".mov", ".m4v", ".webm", ".mkv", ".3gp"};
    private static final String IMAGE_BASE_URL = AppConstants.MEDIA_HOST_IMAGE_URL;
    private static final String VIDEO_BASE_URL = AppConstants.MEDIA_HOST_VIDEO_URL;

    /**
     * Resolved in onCreate from the session, not from the arguments bundle, so it can be null if
     * the session has no match.
     */
    private StoryReelUser user;
    private int position;
    /**
     * Set in onAttach, either from the parent fragment or from the activity. Every call out to it
     * is null-guarded.
     */
    private StoryReelHost host;

    private StoriesProgressView progressView;
    private ImageView storyImage;
    private PlayerView playerView;
    private TextView timeText;
    private AudioRecordView recordingView;
    private EditText messageInput;
    private View bottomGroup;
    private ExoPlayer exoPlayer;
    /**
     * False until the current video first reaches STATE_READY. Reset for each new video so its
     * first READY starts the bar and later READY states only resume it.
     */
    private boolean videoBarStarted = false;
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private boolean keyboardOpen = false;

    /**
     * Segment file names in play order. They can be images or videos, and the index matches
     * creationDates.
     */
    private final ArrayList<String> imageFiles = new ArrayList<>();
    /**
     * Creation dates that run alongside imageFiles by index. Can be shorter or empty, in which
     * case the time label is hidden for the segments without a date.
     */
    private final ArrayList<String> creationDates = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * True once imageFiles holds the final list, whether from a reel user, a load result or a load
     * error.
     */
    private boolean loaded = false;
    /**
     * True between a successful startPlayback and stopPlayback. It blocks a second start and gates
     * taps and keyboard pause or resume.
     */
    private boolean started = false;
    /**
     * Ensures requestLoad asks the host only once per fragment instance, even across several
     * onResume calls.
     */
    private boolean loadRequested = false;

    /**
     * Only the stable id and position go into the arguments, with 0 standing for "no user". The
     * user object itself is found again from the session in onCreate, so it survives fragment
     * recreation.
     */
    public static UserStoryPageFragment newInstance(StoryReelUser user, int position) {
        UserStoryPageFragment f = new UserStoryPageFragment();
        Bundle b = new Bundle();
        b.putLong(ARG_STABLE_ID, user != null ? user.getStableId() : 0L);
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Prefers a host parent fragment and falls back to the activity. If neither implements
     * StoryReelHost, host stays null and every host call is skipped.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof StoryReelHost) {
            host = (StoryReelHost) parent;
        } else if (context instanceof StoryReelHost) {
            host = (StoryReelHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
            long stableId = getArguments().getLong(ARG_STABLE_ID, 0L);
            // Runs each time the fragment is created, so a recreated fragment gets the session's
            // current entry for this id.
            user = resolveUserFromSession(stableId, position);
        }
    }

    /**
     * A nonzero stable id is matched first. Only if no user matches, or the id is 0, is the pager
     * position used as an index, and an out-of-range position yields null.
     */
    @Nullable
    private StoryReelUser resolveUserFromSession(long stableId, int position) {
        ArrayList<StoryReelUser> users = StoryReelsSession.get().users;
        if (stableId != 0L) {
            for (StoryReelUser u : users) {
                if (u != null && u.getStableId() == stableId) return u;
            }
        }
        if (position >= 0 && position < users.size()) {
            return users.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_story_reels_page, container, false);
    }

    /**
     * Binds the page views, fills the header from the user, wires the tap zones and actions, and
     * styles the composer. For reel users it also marks the media as loaded, so onResume can start
     * playback without a request.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressView = view.findViewById(R.id.reel_progress);
        storyImage = view.findViewById(R.id.reel_story_image);
        playerView = view.findViewById(R.id.reel_player);
        recordingView = view.findViewById(R.id.reel_recording_view);
        messageInput = recordingView != null ? recordingView.getMessageView() : null;
        bottomGroup = view.findViewById(R.id.reel_bottom_group);
        ImageView avatar = view.findViewById(R.id.reel_avatar);
        TextView username = view.findViewById(R.id.reel_username);
        TextView city = view.findViewById(R.id.reel_city);
        timeText = view.findViewById(R.id.reel_time);
        View vipRing = view.findViewById(R.id.reel_vip_ring);
        View vipCrown = view.findViewById(R.id.reel_vip_crown);
        View prevZone = view.findViewById(R.id.reel_prev_zone);
        View nextZone = view.findViewById(R.id.reel_next_zone);

        // The insets callback and the global layout listener both lead to recomputeKeyboard. That
        // method only acts when the open or closed state flips, so repeated calls are harmless.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            recomputeKeyboard();
            return insets;
        });
        keyboardLayoutListener = this::recomputeKeyboard;
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        // With a null user the header views keep their layout defaults and no avatar load is made.
        if (user != null) {
            username.setText(user.getUsername() != null ? user.getUsername() : "");
            city.setText(user.getCity() != null ? user.getCity() : "");
            boolean premium = user.isPremium();
            if (vipRing != null) vipRing.setVisibility(premium ? View.VISIBLE : View.GONE);
            if (vipCrown != null) vipCrown.setVisibility(premium ? View.VISIBLE : View.GONE);
            Glide.with(this)
                    .load(IMAGE_BASE_URL + user.getProfileImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_image_placeholder_circle)
                    .circleCrop()
                    .into(avatar);
        }

        // Taps first go through onTapZone, which may use the tap only to dismiss the keyboard.
        prevZone.setOnClickListener(v -> onTapZone(false));
        nextZone.setOnClickListener(v -> onTapZone(true));

        View reportView = view.findViewById(R.id.reel_report);
        if (reportView != null) reportView.setOnClickListener(v -> openReport());
        View oneCik = view.findViewById(R.id.reel_one_cik);
        if (oneCik != null) oneCik.setOnClickListener(v -> {
            if (host != null) host.onBoostStory();
        });
        setupComposer();

        // Reel users bring their files along and can start immediately.
        if (user != null && user.isReel()) {
            imageFiles.clear();
            imageFiles.addAll(user.getImageFiles());
            // Reel users carry no dates, so updateStoryTime hides the time label for each of their
            // segments.
            creationDates.clear();
            loaded = true;
        }
    }

    /**
     * Playback starts here, not in onViewCreated, so only the resumed page plays. If media is
     * still missing, the load is requested and its callback starts playback if the page is resumed
     * by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            startPlayback();
        } else {
            requestLoad();
        }
    }

    /**
     * The bottom navigation is shown again because recomputeKeyboard may have hidden it while the
     * keyboard was open.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
        setBottomNavVisible(true);
    }

    /**
     * Playback is stopped before the view fields are cleared, since stopPlayback still uses
     * progressView and playerView.
     */
    @Override
    public void onDestroyView() {
        stopPlayback();
        // getView() is still non-null here because super.onDestroyView has not run yet.
        if (keyboardLayoutListener != null && getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener = null;
        progressView = null;
        bottomGroup = null;
        playerView = null;
        timeText = null;
        super.onDestroyView();
    }

    /**
     * Does nothing if a request was already made, or if there is no user or host. In the latter
     * two cases loaded stays false and the page never starts.
     */
    private void requestLoad() {
        if (loadRequested || user == null || host == null) return;
        loadRequested = true;
        host.onRequestRealStories(user.getUserId(), new StoryReelsMvpPresenter.RealStoriesCallback() {
            @Override
            public void onLoaded(ArrayList<String> files, ArrayList<String> dates) {
                imageFiles.clear();
                if (files != null) imageFiles.addAll(files);
                creationDates.clear();
                if (dates != null) creationDates.addAll(dates);
                loaded = true;
                // If the page was paused when results arrived, loaded is already true, so the next
                // onResume starts playback.
                if (isResumed()) startPlayback();
            }

            // An error counts as loaded with no media, so startPlayback falls back to the profile
            // image or reports this user complete.
            @Override
            public void onError() {
                imageFiles.clear();
                creationDates.clear();
                loaded = true;
                if (isResumed()) startPlayback();
            }
        });
    }

    /**
     * Needs the view bound, the media loaded and playback not yet started. It sets up the bar with
     * one 5000 ms segment per file and shows segment 0 from the start, so a page resumed after
     * onPause restarts at its first segment.
     */
    private void startPlayback() {
        if (!isAdded() || progressView == null || storyImage == null || !loaded || started) return;

        if (imageFiles.isEmpty()) {
            // No media: fall back to the profile image, or finish this user.
            if (user == null || TextUtils.isEmpty(user.getProfileImage())) {
                if (host != null) host.onUserComplete(position);
                return;
            }
            // The profile image becomes the single segment and has no date, so the time label is
            // hidden for it.
            imageFiles.add(user.getProfileImage());
        }

        // Preload every image segment so advancing between segments is instant.
        preloadAll();

        // The listener is registered before startStories, so the bar's onNext, onPrev and
        // onComplete reach this fragment.
        currentIndex = 0;
        progressView.setStoriesCount(imageFiles.size());
        progressView.setStoryDuration(STORY_DURATION_MS);
        progressView.setStoriesListener(this);
        progressView.startStories();
        showSegment(0);
        started = true;
    }

    /**
     * Warms Glide's cache at full screen size with centerCrop, matching loadFull, so the later
     * loads can be served from the same cache entries.
     */
    private void preloadAll() {
        if (!isAdded() || getContext() == null) return;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        for (String file : imageFiles) {
            // Videos are played by the player, not pre-decoded as images.
            if (file == null || file.isEmpty() || isVideo(file)) continue;
            Glide.with(getContext()).load(IMAGE_BASE_URL + file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(dm.widthPixels, dm.heightPixels)
                    .centerCrop()
                    .preload();
        }
    }

    /**
     * Resetting started lets the next onResume build the bar again from the start.
     */
    private void stopPlayback() {
        if (started && progressView != null) {
            progressView.destroy();
        }
        releasePlayer();
        started = false;
    }

    /** Pauses the progress timer + any playing video. */
    private void pauseStory() {
        if (progressView != null) progressView.pause();
        if (exoPlayer != null) exoPlayer.pause();
    }

    /** Resumes the progress timer + video. */
    private void resumeStory() {
        if (progressView != null) progressView.resume();
        if (exoPlayer != null) exoPlayer.play();
    }

    private boolean isVideo(@Nullable String file) {
        if (file == null) return false;
        String lower = file.toLowerCase();
        for (String ext : VIDEO_EXT) {
            if (lower.endsWith(ext)) return true;
        }
        return false;
    }

    /**
     * Only the extension decides the host: "a.mp4" goes to the video base URL, "a.jpg" to the
     * image base URL.
     */
    private String fullUrl(String file) {
        return (isVideo(file) ? VIDEO_BASE_URL : IMAGE_BASE_URL) + file;
    }

    /**
     * An out-of-range index is ignored. The time label is updated before the media load starts.
     */
    private void showSegment(int index) {
        if (index < 0 || index >= imageFiles.size()) return;
        updateStoryTime(index);
        String file = imageFiles.get(index);
        if (isVideo(file)) {
            showVideoSegment(file);
        } else {
            showImageSegment(file);
        }
    }

    /**
     * Example: with files [a, b, c] and dates [d0, d1], index 2 has no date, so the label is
     * hidden. The label is also hidden when the date is blank or the relative time comes back
     * empty.
     */
    private void updateStoryTime(int index) {
        if (timeText == null) return;
        String rawDate = null;
        if (index >= 0 && index < creationDates.size()) {
            rawDate = creationDates.get(index);
        }
        if (rawDate == null || rawDate.trim().isEmpty()) {
            timeText.setVisibility(View.GONE);
            return;
        }
        String relative = CommonUtils.calculatorTimeDifference(rawDate);
        if (relative == null || relative.isEmpty()) {
            timeText.setVisibility(View.GONE);
            return;
        }
        timeText.setText("· " + relative);
        timeText.setVisibility(View.VISIBLE);
    }

    /**
     * Used for every non-video segment. The bar waits for the image to paint, or fail, so each
     * image gets a full 5000 ms on screen.
     */
    private void showImageSegment(String file) {
        // Stop + tear down any playing video, freeze the bar on the (loading) image, and only start
        // it 5s once the image actually paints — so a slow load doesn't eat into the countdown.
        releasePlayer();
        if (playerView != null) playerView.setVisibility(View.GONE);
        if (storyImage != null) storyImage.setVisibility(View.VISIBLE);
        if (progressView != null) {
            // Posted, so the pause runs after the current call chain, which in startPlayback
            // includes startStories.
            progressView.post(() -> {
                if (progressView != null) progressView.pause();
            });
        }
        // The ready callback also runs on failure, so a broken image still starts its bar and the
        // story moves on.
        loadFull(fullUrl(file), () -> {
            if (progressView != null) {
                progressView.post(() -> {
                    if (progressView != null) progressView.setDurationOfCurrentAndStart(STORY_DURATION_MS);
                });
            }
        });
    }

    /**
     * The player is released before the post and created inside it, so the bar is paused first and
     * the new player is built after the pause.
     */
    private void showVideoSegment(String file) {
        if (getContext() == null) return;
        if (playerView != null) playerView.setVisibility(View.VISIBLE);
        // Cleared before the new player exists, so the first STATE_READY of this video starts the
        // bar at the video's own length.
        videoBarStarted = false;
        releasePlayer();
        final String videoUrl = fullUrl(file);
        if (progressView != null) {
            progressView.post(() -> {
                if (progressView != null) progressView.pause();
                prepareAndPlayVideo(videoUrl);
            });
        } else {
            prepareAndPlayVideo(videoUrl);
        }
    }

    /**
     * Builds a fresh player for each video, attaches it to the view with the shared listener, and
     * starts playing once prepared.
     */
    private void prepareAndPlayVideo(String url) {
        if (getContext() == null || playerView == null) return;
        // The call is posted, so another segment may have created a player in between. Releasing
        // it here keeps at most one player alive.
        releasePlayer();
        exoPlayer = new ExoPlayer.Builder(getContext()).build();
        playerView.setPlayer(exoPlayer);
        exoPlayer.addListener(playerListener);
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
    }

    /**
     * Removing the listener before release stops a released player's state changes from moving the
     * bar.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(playerListener);
            exoPlayer.release();
            exoPlayer = null;
        }
        if (playerView != null) playerView.setPlayer(null);
    }

    // Drive the progress bar from player state so it can't start while still buffering.
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Example: a 12-second video first reaching READY starts the bar at 12000 ms. A READY
            // after buffering only resumes the bar.
            if (state == Player.STATE_READY) {
                if (!videoBarStarted) {
                    videoBarStarted = true;
                    long duration = exoPlayer != null ? exoPlayer.getDuration() : C.TIME_UNSET;
                    // getDuration returns C.TIME_UNSET while the length is unknown, and then the
                    // 5000 ms default is used.
                    if (duration <= 0 || duration == C.TIME_UNSET) duration = STORY_DURATION_MS;
                    if (progressView != null) progressView.setDurationOfCurrentAndStart(duration);
                } else if (progressView != null) {
                    progressView.resume();
                }
            } else if (state == Player.STATE_BUFFERING) {
                // Before the bar has started there is nothing to pause, so buffering during the
                // first load is ignored.
                if (videoBarStarted && progressView != null) progressView.pause();
            } else if (state == Player.STATE_ENDED) {
                // When the video ends, the bar skips to the next segment, so video segments can
                // end on their own before their timer does.
                if (progressView != null) progressView.skip();
            }
        }

        // A failed video is logged and skipped, so the story does not stall on it.
        @Override
        public void onPlayerError(PlaybackException error) {
            DebugLog.e("StoryReels", "video error", error);
            if (progressView != null) progressView.skip();
        }
    };

    /**
     * Loads the segment image without the ready callback, so the bar is left as it is.
     */
    private void showImage(int index) {
        if (storyImage == null || index < 0 || index >= imageFiles.size()) return;
        loadFull(fullUrl(imageFiles.get(index)));
    }

    private void loadFull(String url) {
        loadFull(url, null);
    }

    /** Load the image and invoke {@code onReady} once it paints (or fails) — gates the 5s bar. */
    private void loadFull(String url, Runnable onReady) {
        // With no image view or context there is nothing to wait for, so onReady runs at once and
        // the bar still starts.
        if (storyImage == null || getContext() == null) {
            if (onReady != null) onReady.run();
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(dm.widthPixels, dm.heightPixels)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (onReady != null) onReady.run();
                        // Returning false lets Glide go on with its normal handling of the target
                        // after the callback has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (onReady != null) onReady.run();
                        return false;
                    }
                })
                .into(storyImage);
    }

    /**
     * A tap while typing is used only to close the keyboard. Otherwise forward skips the current
     * segment and back reverses it, both through the progress view.
     */
    private void onTapZone(boolean forward) {
        // While the composer has focus, the first tap just dismisses the keyboard.
        if (keyboardOpen || (messageInput != null && messageInput.hasFocus())) {
            if (messageInput != null) messageInput.clearFocus();
            hideKeyboard();
            return;
        }
        // Taps before playback starts, or after the view is gone, do nothing.
        if (!started || progressView == null) return;
        if (forward) progressView.skip();
        else progressView.reverse();
    }

    /** Detect keyboard open/close and move the composer + pause/resume. */
    private void recomputeKeyboard() {
        View root = getView();
        if (root == null) return;

        // Read the current IME bottom inset.
        WindowInsetsCompat imeInsets = ViewCompat.getRootWindowInsets(root);
        int keyboardHeight = imeInsets != null
                ? imeInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
        applyKeyboardOffset(keyboardHeight);

        // Any nonzero IME inset counts as open. Only a change from the last state toggles the
        // navigation bar and pauses or resumes the story.
        boolean open = keyboardHeight > 0;
        if (open != keyboardOpen) {
            keyboardOpen = open;
            setBottomNavVisible(!open);
            // Pause the story while typing; resume it on dismiss.
            if (started) {
                if (open) pauseStory();
                else resumeStory();
            }
        }
    }

    /**
     * Looks up the activity's nav_view by id, so it affects the host screen and not just this
     * page.
     */
    private void setBottomNavVisible(boolean visible) {
        if (!isAdded() || getActivity() == null) return;
        View nav = getActivity().findViewById(R.id.nav_view);
        if (nav != null) nav.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Lift the composer above the keyboard by translating it instead of resizing the window. */
    private void applyKeyboardOffset(int keyboardHeight) {
        if (bottomGroup == null || bottomGroup.getHeight() == 0) return;
        if (keyboardHeight <= 0) {
            bottomGroup.setTranslationY(0f);
            return;
        }
        // getLocationOnScreen already includes any earlier translation, so that translation is
        // subtracted to get the untranslated bottom. Example: top 1800, height 200, no translation
        // gives bottom 2000. With a 2200 root and an 800 keyboard the visible bottom is 1400, so
        // the group moves up by 600.
        int[] location = new int[2];
        bottomGroup.getLocationOnScreen(location);
        int currentBottom = location[1] + bottomGroup.getHeight() - (int) bottomGroup.getTranslationY();
        View root = bottomGroup.getRootView();
        int visibleBottom = root.getHeight() - keyboardHeight;
        int translation = currentBottom - visibleBottom;
        // If the group already ends above the keyboard, the translation is reset to 0 instead of
        // pushing it down.
        bottomGroup.setTranslationY(translation > 0 ? -translation : 0f);
    }

    /**
     * Restyles the shared recording view into a text-only story composer: it resizes the input
     * bar, gives the pill its look, sets the margins, hides the mic, attachment and coin views,
     * and wires send, super like and gift to the host.
     */
    private void setupComposer() {
        if (recordingView == null) return;
        if (recordingView.getChildCount() > 0) {
            View inputBar = recordingView.getChildAt(0);
            // Posted because the recording view has no width before layout. A width still at 0
            // falls back to the screen width.
            recordingView.post(() -> {
                if (inputBar == null) return;
                int width = recordingView.getWidth();
                if (width <= 0) width = getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams params = inputBar.getLayoutParams();
                if (params != null && params.width != width) {
                    params.width = width;
                    inputBar.setLayoutParams(params);
                }
            });
        }
        View inputTopShadow = recordingView.findViewById(R.id.inputBarTopShadow);
        if (inputTopShadow != null) inputTopShadow.setVisibility(View.GONE);

        View composerBackground = recordingView.findViewById(R.id.composerBackground);
        if (composerBackground != null) {
            if (composerBackground instanceof CardView) {
                CardView composerCard = (CardView) composerBackground;
                composerCard.setCardBackgroundColor(Color.TRANSPARENT);
                composerCard.setCardElevation(0f);
                View innerWhiteBox = composerCard.getChildCount() > 0 ? composerCard.getChildAt(0) : null;
                if (innerWhiteBox != null) {
                    // Translucent dark pill with a light outline over the story.
                    GradientDrawable pill = new GradientDrawable();
                    pill.setColor(0x73000000); // translucent dark fill
                    pill.setStroke(dp(1), 0x66FFFFFF); // light border
                    pill.setCornerRadius(composerCard.getRadius());
                    innerWhiteBox.setBackground(pill);
                }
            }
            // The margins are given in dp and converted by dp(), so they scale with screen
            // density.
            setHorizontalMargins(composerBackground, 12, 118);
            composerBackground.setClickable(true);
            // A tap anywhere on the pill focuses the input and asks for the soft keyboard.
            composerBackground.setOnClickListener(v -> focusInput());
        }

        if (messageInput != null) {
            View messageContainer = recordingView.findViewById(R.id.layoutMessage);
            if (messageContainer != null) {
                setHorizontalMargins(messageContainer, 26, 170);
                if (messageContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) messageContainer.getLayoutParams();
                    params.bottomMargin = dp(6);
                    messageContainer.requestLayout();
                }
            }
        }

        View sendView = recordingView.getSendView();
        if (sendView != null && sendView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sendView.getLayoutParams();
            params.rightMargin = dp(126);
            params.setMarginEnd(dp(126));
            params.topMargin = 0;
            params.bottomMargin = dp(9);
            sendView.setLayoutParams(params);
        }

        // Voice input is disabled for stories — keep only the text composer.
        final View mic = recordingView.findViewById(R.id.imageViewAudio);
        if (mic != null) mic.setVisibility(View.GONE);
        // The mic is hidden again after every text change, so it stays hidden while the user
        // types.
        if (messageInput != null && mic != null) {
            messageInput.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) { mic.setVisibility(View.GONE); }
            });
        }

        if (recordingView.getAttachmentView() != null) recordingView.getAttachmentView().setVisibility(View.GONE);
        if (recordingView.getCoinBuyButton() != null) recordingView.getCoinBuyButton().setVisibility(View.GONE);

        if (recordingView.getSendView() != null) {
            recordingView.getSendView().setOnClickListener(v -> sendMessage());
        }
        if (messageInput != null) {
            messageInput.setHint(getString(R.string.story_reels_message_hint));
            // Light text for contrast over the story.
            messageInput.setTextColor(Color.WHITE);
            messageInput.setHintTextColor(0x99FFFFFF); // ~60% white
            // Handles the keyboard's send action as well as the send button. Both go through
            // sendMessage.
            messageInput.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            });
        }

        // Super like is only wired when the recording view provides the view, and it needs both
        // host and user at click time.
        if (recordingView.getReelSuperLike() != null) {
            View superLikeView = recordingView.getReelSuperLike();
            superLikeView.setVisibility(View.VISIBLE);
            setEndMargin(superLikeView, 66);
            setBottomMargin(superLikeView, 9);
            superLikeView.setOnClickListener(v -> {
                if (host != null && user != null) host.onSuperLike(user.getUserId());
            });
        }
        if (recordingView.getGiftSend() != null) {
            if (recordingView.getGiftSend() instanceof ImageView) {
                ((ImageView) recordingView.getGiftSend()).setImageResource(R.drawable.chat_gift);
            }
            // The pause happens before the host call, so the story is already held when the gift
            // UI takes window focus.
            recordingView.getGiftSend().setOnClickListener(v -> {
                // Keep the story paused until this window regains focus.
                pauseStoryUntilRefocus();
                if (host != null && user != null) host.onSendGift(user.getUserId());
            });
            setEndMargin(recordingView.getGiftSend(), 14);
            setBottomMargin(recordingView.getGiftSend(), 9);
        }
    }

    /**
     * Pause the story now and keep it paused until this fragment's window regains focus, e.g.
     * after a report or gift sheet closes.
     */
    private void pauseStoryUntilRefocus() {
        pauseStory();
        View root = getView();
        if (root == null || !root.getViewTreeObserver().isAlive()) return;
        // A one-element array lets the lambda refer to itself, so it can unregister on the first
        // focus gain and resume only once.
        final ViewTreeObserver.OnWindowFocusChangeListener[] ref = new ViewTreeObserver.OnWindowFocusChangeListener[1];
        ref[0] = hasFocus -> {
            if (hasFocus) {
                resumeStory();
                // The observer can die while waiting, so it is checked again before removing the
                // listener.
                if (root.getViewTreeObserver().isAlive()) {
                    root.getViewTreeObserver().removeOnWindowFocusChangeListener(ref[0]);
                }
            }
        };
        root.getViewTreeObserver().addOnWindowFocusChangeListener(ref[0]);
    }

    /**
     * Needs a user id, since the report is sent for it. Without one no sheet is shown and the
     * story keeps playing.
     */
    private void openReport() {
        if (getActivity() == null || user == null || user.getUserId() == null) return;

        // Drop focus + hide the keyboard before the sheet opens.
        if (messageInput != null && messageInput.hasFocus()) {
            messageInput.clearFocus();
            hideKeyboard();
        }
        // Keep the story paused until the sheet closes.
        pauseStoryUntilRefocus();

        // The id is captured now, so the report callback uses this user even if the field changes
        // later.
        String uid = user.getUserId();
        ReportBad reportBad = ReportBad.getInstance(getContext());
        reportBad.setBottomSheetItemClickListener(new ReportBad.ReportBadCallBack() {
            @Override
            public void addOnBottomSheetComplaintItemClickListener(ReportBad.Complaint item) {
                if (host != null) host.onReportUser(uid, item);
            }

            @Override
            public void addOnBottomSheetMenuItemClickListener(ReportBad.ReportMenu item) {
            }
        });
        // The sheet is shown on the activity, and closing it gives focus back to the window, which
        // resumes the story.
        reportBad.sendComplaintBottomSheet(getActivity());
    }

    /**
     * A message that is blank after trimming is ignored, leaving the text and keyboard as they
     * are. A sent message clears the input, closes the keyboard and resumes the story.
     */
    private void sendMessage() {
        if (messageInput == null || user == null || host == null) return;

        String message = messageInput.getText() != null
                ? messageInput.getText().toString().trim() : "";
        if (TextUtils.isEmpty(message)) return;

        host.onSendMessage(user.getUserId(), message);
        messageInput.setText("");
        messageInput.clearFocus();
        hideKeyboard();
        resumeStory();
    }

    /**
     * Uses the input's window token, so it only works while messageInput is attached to a window.
     */
    private void hideKeyboard() {
        if (getActivity() == null || messageInput == null) return;
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    /**
     * Converts dp to pixels and truncates. Example: dp(12) at density 2.0 gives 24.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets both the left/right and start/end margins, so the values apply in both layout
     * directions. Views without margin params are left unchanged.
     */
    private void setHorizontalMargins(View v, int startDp, int endDp) {
        if (!(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.leftMargin = dp(startDp);
        params.rightMargin = dp(endDp);
        params.setMarginStart(dp(startDp));
        params.setMarginEnd(dp(endDp));
        v.setLayoutParams(params);
    }

    private void setEndMargin(View v, int endDp) {
        if (!(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.rightMargin = dp(endDp);
        params.setMarginEnd(dp(endDp));
        v.setLayoutParams(params);
    }

    private void setBottomMargin(View v, int bottomDp) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.topMargin = 0;
        params.bottomMargin = dp(bottomDp);
        v.setLayoutParams(params);
    }

    private void focusInput() {
        if (getActivity() == null || messageInput == null) return;
        messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Stays on the last index instead of going past it, then re-shows that index's segment.
     */
    @Override
    public void onNext() {
        if (currentIndex < imageFiles.size() - 1) currentIndex++;
        showSegment(currentIndex);
    }

    /**
     * At index 0 the first segment is shown again, which reloads it and restarts its bar gating.
     */
    @Override
    public void onPrev() {
        if (currentIndex > 0) currentIndex--;
        showSegment(currentIndex);
    }

    /**
     * Runs when the bar finishes its last segment and hands control back to the host with this
     * page's position.
     */
    @Override
    public void onComplete() {
        DebugLog.d("StoryReels", "user complete at position " + position);
        if (host != null) host.onUserComplete(position);
    }
}
