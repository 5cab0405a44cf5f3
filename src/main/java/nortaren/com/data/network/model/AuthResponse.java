package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token calls (create and refresh). The values are plain, not AES-encrypted: the
 * secret key that the other fields are encrypted with arrives here.
 */
public class AuthResponse {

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
     * A new session: the tokens the interceptor puts on each request, their issue and expiry times
     * in epoch seconds, and the per-user AES secret key.
     */
    public static class Data {

        @Expose
        @SerializedName("accessToken")
        private String accessToken;

        @Expose
        @SerializedName("iat")
        private int iat;

        @Expose
        @SerializedName("exp")
        private int exp;

        @Expose
        @SerializedName("refreshToken")
        private String refreshToken;

        @Expose
        @SerializedName("secretKey")
        private String secretKey;

        @Expose
        @SerializedName("anonymousUserId")
        private String anonymousUserId;

        public String getAccessToken() {
            return accessToken;
        }

        public int getIat() {
            return iat;
        }

        public int getExp() {
            return exp;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getAnonymousUserID() {
            return anonymousUserId;
        }
    }
}
