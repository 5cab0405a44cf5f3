/*
 * Stand-in for StoryView (OMARIHAMZA; JitPack com.github.OMARIHAMZA:StoryView, not served here).
 * Holds only what the app calls.
 */
package omari.hamza.storyview.model;

import java.util.Date;

/** One story: its image URL, when it was posted and the text shown under it. */
public class MyStory {

    private final String mUrl;
    private final Date mDate;
    private final String mDescription;

    public MyStory(String url, Date date, String description) {
        mUrl = url;
        mDate = date;
        mDescription = description;
    }

    public String getUrl() {
        return mUrl;
    }

    public Date getDate() {
        return mDate;
    }

    public String getDescription() {
        return mDescription;
    }
}
