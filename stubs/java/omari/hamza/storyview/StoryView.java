/*
 * Stand-in for StoryView (OMARIHAMZA; JitPack com.github.OMARIHAMZA:StoryView, not served here).
 * Holds only what the app calls.
 */
package omari.hamza.storyview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import omari.hamza.storyview.callback.OnStoryChangedCallback;
import omari.hamza.storyview.callback.StoryClickListeners;
import omari.hamza.storyview.model.MyStory;
import omari.hamza.storyview.progress.StoriesProgressView;

/**
 * A full-screen dialog that plays a list of stories one after another, each for the story
 * duration, with a progress bar per story. A tap on the right half skips ahead, on the left half
 * goes back (mirrored when right-to-left); after the last story the dialog closes.
 */
public class StoryView extends DialogFragment implements StoriesProgressView.StoriesListener {

    private static final String TAG = "StoryView";

    private FragmentManager mFragmentManager;
    private ArrayList<MyStory> mStories = new ArrayList<>();
    private long mStoryDuration = 2000L;
    private String mTitleText;
    private String mSubtitleText;
    private String mTitleLogoUrl;
    private StoryClickListeners mStoryClickListeners;
    private OnStoryChangedCallback mOnStoryChangedCallback;
    private int mStartingIndex;
    private boolean mRtl;

    private int mCurrent;
    private StoriesProgressView mProgressView;
    private ImageView mImageView;
    private TextView mSubtitleView;
    private TextView mDescriptionView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);

        mImageView = new ImageView(requireContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(mImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Left and right halves take the back and forward taps.
        LinearLayout tapZones = new LinearLayout(requireContext());
        View left = new View(requireContext());
        View right = new View(requireContext());
        left.setOnClickListener(v -> step(mRtl));
        right.setOnClickListener(v -> step(!mRtl));
        tapZones.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tapZones.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        root.addView(tapZones, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(requireContext());
        top.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        top.setPadding(pad, pad, pad, pad);
        mProgressView = new StoriesProgressView(requireContext(), null);
        top.addView(mProgressView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(requireContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(0, pad, 0, 0);
        ImageView logo = new ImageView(requireContext());
        Glide.with(this).load(mTitleLogoUrl).circleCrop().into(logo);
        header.addView(logo, new LinearLayout.LayoutParams(dp(36), dp(36)));
        LinearLayout titles = new LinearLayout(requireContext());
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setPadding(pad, 0, 0, 0);
        TextView title = text(mTitleText, 15);
        mSubtitleView = text(mSubtitleText, 12);
        titles.addView(title);
        titles.addView(mSubtitleView);
        header.addView(titles);
        header.setOnClickListener(v -> {
            if (mStoryClickListeners != null) {
                mStoryClickListeners.onTitleIconClickListener(mCurrent);
            }
        });
        top.addView(header);
        root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mDescriptionView = text("", 14);
        mDescriptionView.setGravity(Gravity.CENTER);
        mDescriptionView.setPadding(pad, dp(16), pad, dp(16));
        mDescriptionView.setOnClickListener(v -> {
            if (mStoryClickListeners != null) {
                mStoryClickListeners.onDescriptionClickListener(mCurrent);
            }
        });
        root.addView(mDescriptionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressView.setStoriesCount(mStories.size());
        mProgressView.setStoryDuration(mStoryDuration);
        mProgressView.setStoriesListener(this);
        mProgressView.startStories();
        // Stories before the starting one count as seen.
        for (int i = 0; i < mStartingIndex && i < mStories.size() - 1; i++) {
            mProgressView.skip();
        }
        if (mStartingIndex == 0) {
            showStory(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mProgressView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mProgressView.resume();
    }

    @Override
    public void onDestroyView() {
        mProgressView.destroy();
        super.onDestroyView();
    }

    /** Shows the dialog with the fragment manager the builder was given. */
    public void show() {
        show(mFragmentManager, TAG);
    }

    @Override
    public void onNext() {
        showStory(mCurrent + 1);
    }

    @Override
    public void onPrev() {
        showStory(mCurrent - 1);
    }

    @Override
    public void onComplete() {
        dismissAllowingStateLoss();
    }

    private void step(boolean forward) {
        if (forward) {
            mProgressView.skip();
        } else {
            mProgressView.reverse();
        }
    }

    private void showStory(int index) {
        mCurrent = index;
        MyStory story = mStories.get(index);
        Glide.with(this).load(story.getUrl()).into(mImageView);
        mDescriptionView.setText(story.getDescription());
        // The subtitle is followed by how long ago the story was posted.
        String ago = story.getDate() != null
                ? " · " + DateUtils.getRelativeTimeSpanString(story.getDate().getTime()) : "";
        mSubtitleView.setText((mSubtitleText != null ? mSubtitleText : "") + ago);
        if (mOnStoryChangedCallback != null) {
            mOnStoryChangedCallback.storyChanged(index);
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(requireContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setText(value);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Collects the stories and settings, then builds the {@link StoryView}. */
    public static class Builder {

        private final StoryView mStoryView = new StoryView();

        public Builder(FragmentManager fragmentManager) {
            mStoryView.mFragmentManager = fragmentManager;
        }

        public Builder setStoriesList(ArrayList<MyStory> stories) {
            mStoryView.mStories = stories;
            return this;
        }

        /** Time each story stays on screen, in milliseconds. */
        public Builder setStoryDuration(long duration) {
            mStoryView.mStoryDuration = duration;
            return this;
        }

        public Builder setTitleText(String titleText) {
            mStoryView.mTitleText = titleText;
            return this;
        }

        public Builder setSubtitleText(String subtitleText) {
            mStoryView.mSubtitleText = subtitleText;
            return this;
        }

        public Builder setTitleLogoUrl(String titleLogoUrl) {
            mStoryView.mTitleLogoUrl = titleLogoUrl;
            return this;
        }

        public Builder setStoryClickListeners(StoryClickListeners storyClickListeners) {
            mStoryView.mStoryClickListeners = storyClickListeners;
            return this;
        }

        public Builder setOnStoryChangedCallback(OnStoryChangedCallback onStoryChangedCallback) {
            mStoryView.mOnStoryChangedCallback = onStoryChangedCallback;
            return this;
        }

        /** Index of the story shown first. */
        public Builder setStartingIndex(int startingIndex) {
            mStoryView.mStartingIndex = startingIndex;
            return this;
        }

        /** Right-to-left: the tap sides are swapped. */
        public Builder setRtl(boolean rtl) {
            mStoryView.mRtl = rtl;
            return this;
        }

        public StoryView build() {
            return mStoryView;
        }
    }
}
