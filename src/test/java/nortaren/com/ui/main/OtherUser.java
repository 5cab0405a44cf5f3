package nortaren.com.ui.main;

import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import nortaren.com.utils.AesCipher;
import nortaren.com.utils.AppConstants;

/**
 * Another user of the backend stand-in, signed in through a session of its own (not the app's),
 * who acts on the app's user: writes messages, sends friend requests.
 */
public final class OtherUser {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public final String id;
    public final String name;
    private final String mAccessToken;
    private final String mSecretKey;

    private OtherUser(String id, String name, String accessToken, String secretKey) {
        this.id = id;
        this.name = name;
        mAccessToken = accessToken;
        mSecretKey = secretKey;
    }

    /**
     * Registers a new e-mail account with a finished profile and buys it coins (messages cost
     * coins without premium).
     */
    public static OtherUser register(String name) throws Exception {
        JSONObject device = new JSONObject().put("deviceId", "other-" + UUID.randomUUID()).put("platformName", "Android");
        JSONObject session = post(null, "auth/token", device.toString()).getJSONObject("data");

        JSONObject account = new JSONObject()
                .put("emailAddress", "other-" + UUID.randomUUID() + "@example.com")
                .put("password", "gizli-parola")
                .put("username", name)
                .put("birthday", "01/01/1995")
                .put("gender", "FEMALE")
                .put("city", "İstanbul");
        JSONObject user = post(session.getString("accessToken"), "register/email",
                encrypt(session.getString("secretKey"), account)).getJSONObject("data");
        OtherUser other = new OtherUser(user.getString("userId"), name, user.getString("accessToken"), user.getString("secretKey"));

        String order = UUID.randomUUID().toString();
        other.call("purchase/in-app", new JSONObject().put("purchaseToken", "token-" + order)
                .put("orderId", order).put("productId", "coins_1500").put("price", "499.99"));
        return other;
    }

    /** Sends a text message through the REST call the chat room uses (stored, then pushed). */
    public void sendMessage(String toUserId, String message) throws Exception {
        call("message/text-coins", new JSONObject().put("otherUserId", toUserId).put("message", message));
    }

    public void requestFriendship(String toUserId) throws Exception {
        call("friendship", new JSONObject().put("otherUserId", toUserId).put("friendStatus", "1"));
    }

    private void call(String path, JSONObject fields) throws Exception {
        post(mAccessToken, path, encrypt(mSecretKey, fields));
    }

    private static String encrypt(String key, JSONObject fields) throws Exception {
        JSONObject body = new JSONObject();
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            body.put(name, AesCipher.encrypt(key, fields.getString(name)).getData());
        }
        return body.toString();
    }

    private static JSONObject post(String accessToken, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder()
                .url(AppConstants.API_BASE_URL + path)
                .post(RequestBody.create(body, TEXT));
        if (accessToken != null) {
            request.header("X-Access-Token", accessToken);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            assertTrue(path + ": " + answer, answer.getJSONObject("status").getBoolean("isSuccess"));
            return answer;
        }
    }
}
