package nortaren.com.data.network.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login and register calls. No screen reads its data yet, so data is kept as the
 * JSON the backend sent.
 */
public class LoginResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private JsonElement data;

    public Status getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
