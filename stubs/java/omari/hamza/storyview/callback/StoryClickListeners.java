/*
 * Stand-in for StoryView (OMARIHAMZA; JitPack com.github.OMARIHAMZA:StoryView, not served here).
 * Holds only what the app calls.
 */
package omari.hamza.storyview.callback;

/** Told of clicks on a story's description and on the header (title and logo). */
public interface StoryClickListeners {

    void onDescriptionClickListener(int position);

    void onTitleIconClickListener(int position);
}
