/*
 * Holds the parsed JSON for a feed of users with stories or reels: a status plus a list of
 * per-user Data entries. Gson fills every field from its @SerializedName key, and the class
 * exposes only getters, so callers can read entries but not change them. Each entry's values,
 * counts and flags included, arrive as strings.
 */
package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryReelFeedResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * A JSON array; it is null, not empty, when the key is missing.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * One user in the feed. TOTAL_STORY, IS_REEL, IS_UNREAD and IS_PREMIUM are kept as raw
     * strings, so callers compare or parse them; any absent key yields null.
     */
    public static class Data {
        @Expose
        @SerializedName("ID")
        private String userId;

        @Expose
        @SerializedName("USER_NAME")
        private String username;

        @Expose
        @SerializedName("TOTAL_STORY")
        private String totalStory;

        @Expose
        @SerializedName("IS_REEL")
        private String isReel;

        @Expose
        @SerializedName("IS_UNREAD")
        private String isUnread;

        @Expose
        @SerializedName("IS_PREMIUM")
        private String isPremium;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String profileImage;

        /**
         * GALLERY_IMAGES maps to one string, not a list, so splitting it into separate images is
         * left to the caller.
         */
        @Expose
        @SerializedName("GALLERY_IMAGES")
        private String galleryImages;

        @Expose
        @SerializedName("GENDER")
        private String gender;

        @Expose
        @SerializedName("BIRTHDAY")
        private String birthday;

        @Expose
        @SerializedName("CITY")
        private String city;

        @Expose
        @SerializedName("ABOUT")
        private String about;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public String getAbout() {
            return about;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getGalleryImages() {
            return galleryImages;
        }


        public String getTotalStory() {
            return totalStory;
        }


        public String getIsReel() {
            return isReel;
        }


        public String getIsUnread() {
            return isUnread;
        }


        public String getIsPremium() {
            return isPremium;
        }



    }
}
