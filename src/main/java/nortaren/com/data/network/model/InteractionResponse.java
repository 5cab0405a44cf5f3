package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the visitor, like and kiss lists: one entry per user who acted on the current
 * user.
 */
public class InteractionResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private List<Data> data;

    public Status getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One interaction: the user who acted, with the profile fields the profile screen is opened
     * with. Every value is AES-encrypted; STATUS decrypts to "0" while the current user has not
     * seen it yet.
     */
    public static class Data extends FeedResponse.Feed {

        @Expose
        @SerializedName("STATUS")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
