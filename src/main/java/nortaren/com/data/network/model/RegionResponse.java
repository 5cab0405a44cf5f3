package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the region lookup that consent handling uses.
 */
public class RegionResponse {

    @Expose
    @SerializedName("status")
    private Status status;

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
     * Plain values: the ISO country code of the caller and whether it falls under the EU Digital
     * Markets Act.
     */
    public static class Data {

        @Expose
        @SerializedName("country")
        private String country;

        @Expose
        @SerializedName("isDma")
        private boolean isDma;

        public String getCountry() {
            return country;
        }

        public boolean isDma() {
            return isDma;
        }
    }
}
