package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a user's photo gallery, one entry per uploaded image.
 */
public class GalleryResponse {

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
     * One image. Values arrive AES-encrypted; the profile screen decrypts them in place and also
     * rebuilds entries from its cache, so Data is an inner class created with holder.new Data().
     * VERIFY_STATUS "0" means the image still awaits review; SAFE_SEARCH_TYPE "1" to "4" marks
     * sensitive content and "0" none.
     */
    public class Data {

        @Expose
        @SerializedName("ID")
        private String id;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String imageName;

        @Expose
        @SerializedName("VERIFY_STATUS")
        private String verifyStatus;

        @Expose
        @SerializedName("SAFE_SEARCH_TYPE")
        private String safeSearchType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(String verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public String getSafeSearchType() {
            return safeSearchType;
        }
    }
}
