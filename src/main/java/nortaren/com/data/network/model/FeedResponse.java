/*
 * Gson turns a feed answer into these classes by matching each @SerializedName key, and a field
 * with no matching key stays null. The top level pairs the shared Status block with a Data object
 * that holds two lists: the cards as Feed and the story strip as Stories. Stories extends Feed, so
 * a story entry is read with every card key plus IS_UNREAD, and a change to Feed's keys changes
 * what both lists carry. No value is decoded here; each one stays the string the server sent, and
 * callers decrypt it.
 */
package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one feed page: the user cards of the selected tab and, on the first page, the
 * story strip.
 */
public class FeedResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Stays null when the answer has no data key, so getData() can return null and callers reach
     * the lists only through it.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    public Status getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Either list is null when its key is missing.
     */
    public static class Data {

        /**
         * Gson fills the list in the JSON array's order, so the cards keep the order the server
         * sent them in.
         */
        @Expose
        @SerializedName("feed")
        private List<Feed> feed;

        /**
         * Declared as List<Stories> so Gson builds each element as Stories and also reads
         * IS_UNREAD; a List<Feed> would build plain cards and drop that key.
         */
        @Expose
        @SerializedName("stories")
        private List<Stories> stories;

        public List<Feed> getFeed() {
            return feed;
        }

        public List<Stories> getStories() {
            return stories;
        }
    }

    /**
     * One user card. Every value is AES-encrypted text as received; the flags (IS_BLOCKED,
     * IS_PREMIUM, MANUEL_STATUS, ...) decrypt to "1" or "0". Serializable because a card is handed
     * to the profile screen in an Intent extra.
     */
    public static class Feed implements Serializable {

        /**
         * A string, not a number: the id arrives encrypted like every other value, so even a
         * numeric id is held as text.
         */
        @Expose
        @SerializedName("ID")
        private String userId;

        @Expose
        @SerializedName("USER_NAME")
        private String username;

        @Expose
        @SerializedName("ABOUT")
        private String about;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String profileImage;

        @Expose
        @SerializedName("CITY")
        private String city;

        @Expose
        @SerializedName("BIRTHDAY")
        private String birthday;

        @Expose
        @SerializedName("PHONE_NUMBER")
        private String phoneNumber;

        @Expose
        @SerializedName("HOROSCOPE")
        private String horoscope;

        @Expose
        @SerializedName("GENDER")
        private String gender;

        @Expose
        @SerializedName("PHONE_NUMBER_VISIBILITY")
        private String phoneNumberVisibility;

        @Expose
        @SerializedName("RELATION_TYPE")
        private String relationType;

        @Expose
        @SerializedName("SOCIAL_ACCOUNTS")
        private String socialAccounts;

        /**
         * Still the encrypted text, so it has to be decrypted before it is compared with "1" or
         * "0".
         */
        @Expose
        @SerializedName("IS_BLOCKED")
        private String isBlocked;

        @Expose
        @SerializedName("SAFE_SEARCH_TYPE")
        private String safeSearchType;

        @Expose
        @SerializedName("IS_PREMIUM")
        private String isPremium;

        @Expose
        @SerializedName("MANUEL_STATUS")
        private String manuelStatus;

        /**
         * The setters replace a value in place; the getters then return the replaced text instead
         * of the received one, so code that reads a card must know whether it was already changed.
         */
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

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getHoroscope() {
            return horoscope;
        }

        public void setHoroscope(String horoscope) {
            this.horoscope = horoscope;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhoneNumberVisibility() {
            return phoneNumberVisibility;
        }

        public void setPhoneNumberVisibility(String phoneNumberVisibility) {
            this.phoneNumberVisibility = phoneNumberVisibility;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getSocialAccounts() {
            return socialAccounts;
        }

        public void setSocialAccounts(String socialAccounts) {
            this.socialAccounts = socialAccounts;
        }

        public String getIsBlocked() {
            return isBlocked;
        }

        public void setIsBlocked(String isBlocked) {
            this.isBlocked = isBlocked;
        }

        public String getSafeSearchType() {
            return safeSearchType;
        }

        public void setSafeSearchType(String safeSearchType) {
            this.safeSearchType = safeSearchType;
        }

        /**
         * isPremium and manuelStatus have no setter, so they always hold the value Gson set, even
         * on a card whose other fields were replaced.
         */
        public String getIsPremium() {
            return isPremium;
        }

        public String getManuelStatus() {
            return manuelStatus;
        }
    }

    /**
     * One entry of the story strip: a user with stories of the last day, with the same user keys
     * as a feed card, AES-encrypted as received. IS_UNREAD decrypts to "1" while the viewer has not
     * seen all of them. The viewer's own entry, if any, comes first.
     */
    public static class Stories extends Feed {

        /**
         * This is the only key Stories adds; Gson also reads the fields Stories inherits from
         * Feed, so a Stories object carries the whole card.
         */
        @Expose
        @SerializedName("IS_UNREAD")
        private String isUnread;

        /**
         * Returns null when an entry has no IS_UNREAD key, so a null check is needed before
         * decrypting.
         */
        public String getIsUnread() {
            return isUnread;
        }
    }
}
