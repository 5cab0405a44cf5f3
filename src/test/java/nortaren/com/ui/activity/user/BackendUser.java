package nortaren.com.ui.activity.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import nortaren.com.utils.AesCipher;
import nortaren.com.utils.AppConstants;

/**
 * A user of the backend stand-in signed in over a session of its own, apart from the app's, so a
 * test can act as the other side (a seeded user) or check what the app's user did, while the app
 * keeps its session.
 */
public final class BackendUser {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String API = System.getProperty(AppConstants.HOST_PROPERTY) + "/backend/v3.1/start/";

    private String mAccessToken;
    private String mSecretKey;

    private BackendUser() {
    }

    /**
     * Signs in with a phone number ("phone") or an e-mail address ("email") and a password.
     */
    public static BackendUser signIn(String kind, String login, String password) throws IOException {
        BackendUser user = new BackendUser();
        JsonObject session = user.send("auth/token", RequestBody.create("{}", MediaType.parse("text/plain"))).getAsJsonObject();
        user.mAccessToken = session.get("accessToken").getAsString();
        String field = kind.equals("phone") ? "phoneNumber" : "emailAddress";
        JsonObject signedIn = user.send("login/" + kind, new FormBody.Builder()
                .add(field, login).add("password", password).build()).getAsJsonObject();
        user.mAccessToken = signedIn.get("accessToken").getAsString();
        user.mSecretKey = signedIn.get("secretKey").getAsString();
        return user;
    }

    /**
     * The data of a GET answer, e.g. "interactions?subView=kiss".
     */
    public JsonElement get(String path) throws IOException {
        return call(new Request.Builder().url(API + path).header("X-Access-Token", mAccessToken).get().build());
    }

    /**
     * Uploads an image file as a new photo of this user.
     */
    public void uploadPhoto(File image) throws IOException {
        send("gallery/upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileName", image.getName(), RequestBody.create(image, MediaType.parse("image/png")))
                .build());
    }

    /**
     * The decrypted value of field in each row of an encrypted list answer.
     */
    public String[] column(JsonElement rows, String field) {
        JsonArray array = rows.getAsJsonArray();
        String[] values = new String[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = decrypt(array.get(i).getAsJsonObject().get(field).getAsString());
        }
        return values;
    }

    public String decrypt(String value) {
        return AesCipher.decrypt(mSecretKey, value).getData();
    }

    private JsonElement send(String path, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(API + path).post(body);
        if (mAccessToken != null) {
            request.header("X-Access-Token", mAccessToken);
        }
        return call(request.build());
    }

    private static JsonElement call(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!answer.getAsJsonObject("status").get("isSuccess").getAsBoolean()) {
                throw new IOException(request.url() + ": " + answer.getAsJsonObject("status"));
            }
            return answer.get("data");
        }
    }
}
