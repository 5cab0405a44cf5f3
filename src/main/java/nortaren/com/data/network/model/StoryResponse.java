package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the stories of one user, in showing order.
 */
public class StoryResponse {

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
     * One story: the AES-encrypted image file name and creation date (yyyy-MM-dd HH:mm:ss).
     */
    public static class Data {

        @Expose
        @SerializedName("IMAGE_NAME")
        private String imageName;

        @Expose
        @SerializedName("CREATION_DATE")
        private String creationDate;

        public String getImageName() {
            return imageName;
        }

        public String getCreationDate() {
            return creationDate;
        }
    }
}
