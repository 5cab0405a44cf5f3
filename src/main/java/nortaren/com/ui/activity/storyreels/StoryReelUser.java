package nortaren.com.ui.activity.storyreels;

import java.util.ArrayList;

/**
 * One card of the story reels: a user with decrypted values, either with real stories (loaded when
 * the card is shown) or a reel of gallery photos that come along with the user.
 */
public class StoryReelUser {

    private String userId;
    private String username;
    private String city;
    private String profileImage;
    /**
     * True for a card of gallery photos (imageFiles), false for a user with real stories.
     */
    private boolean reel;
    /**
     * True while some of the user's stories are unseen.
     */
    private boolean unread;
    private boolean premium;
    private ArrayList<String> imageFiles = new ArrayList<>();
    /**
     * Given by StoryReelsSession.nextId() when the card joins the session; 0 until then.
     */
    private long stableId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public boolean isReel() {
        return reel;
    }

    public void setReel(boolean reel) {
        this.reel = reel;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public ArrayList<String> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(ArrayList<String> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public long getStableId() {
        return stableId;
    }

    public void setStableId(long stableId) {
        this.stableId = stableId;
    }
}
