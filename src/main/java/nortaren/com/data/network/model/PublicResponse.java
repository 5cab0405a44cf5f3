package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the calls that only report an outcome. data is one plain string, for example a new
 * image name, "MATCH" or "MATCH|4"; its meaning depends on the call.
 */
public class PublicResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private String data;

    public Status getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
