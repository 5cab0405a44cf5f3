package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status block every response carries next to its data. Callers read getError() without a
 * null check, also on some successful answers, so the backend sends the error object always
 * (code 0 and an empty message when nothing went wrong).
 */
public class Status {

    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;

    @Expose
    @SerializedName("error")
    private Error error;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public Error getError() {
        return error;
    }

    /**
     * The code selects what the presenter does (401 refresh, 402 logout, screen codes such as 15
     * or 17); the message is shown to the user as it is.
     */
    public static class Error {

        @Expose
        @SerializedName("code")
        private int code;

        @Expose
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
