package nortaren.com.ui.activity.storyreels;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The state of the story reels for the life of the process, so that a recreated reels screen goes
 * on where the last one stopped: the cards, the ids already shown and the last position.
 */
public final class StoryReelsSession {

    private static StoryReelsSession instance;

    /**
     * The cards in order; the pager adapter shows this same list.
     */
    public final ArrayList<StoryReelUser> users = new ArrayList<>();
    /**
     * Every user id added in this session, in the order added.
     */
    public final LinkedHashSet<String> shownUserIds = new LinkedHashSet<>();
    /**
     * The card shown last.
     */
    public int resumePosition = 0;
    /**
     * True once at least one card was added.
     */
    public boolean hasState = false;

    private long lastId = 0L;

    private StoryReelsSession() {
    }

    public static synchronized StoryReelsSession get() {
        if (instance == null) {
            instance = new StoryReelsSession();
        }
        return instance;
    }

    /**
     * A new stable id for a card, never 0 and never given twice.
     */
    public synchronized long nextId() {
        return ++lastId;
    }
}
