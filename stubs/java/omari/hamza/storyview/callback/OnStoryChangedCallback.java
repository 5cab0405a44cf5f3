/*
 * Stand-in for StoryView (OMARIHAMZA; JitPack com.github.OMARIHAMZA:StoryView, not served here).
 * Holds only what the app calls.
 */
package omari.hamza.storyview.callback;

/** Told each time another story comes on screen. */
public interface OnStoryChangedCallback {

    void storyChanged(int position);
}
