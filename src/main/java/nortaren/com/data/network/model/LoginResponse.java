package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login and register calls: the signed-in session (plain, like AuthResponse) and
 * the user's profile row, whose values are AES-encrypted with the session's new secret key.
 */
public class LoginResponse {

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
     * The session now bound to the user, as the token calls give it, plus the user's id and
     * profile row (the same row as the profile call's).
     */
    public static class Data extends AuthResponse.Data {

        @Expose
        @SerializedName("userId")
        private String userId;

        @Expose
        @SerializedName("user")
        private ProfileInfoResponse.Data user;

        public String getUserId() {
            return userId;
        }

        public ProfileInfoResponse.Data getUser() {
            return user;
        }
    }
}
