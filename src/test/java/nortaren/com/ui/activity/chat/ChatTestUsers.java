package nortaren.com.ui.activity.chat;

import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.json.JSONObject;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.utils.AesCipher;

/**
 * Users of the backend stand-in for the chat and call tests. The app's DataManager holds one
 * session at a time; signIn switches it to another user, so a test can act as either side.
 */
public final class ChatTestUsers {

    private ChatTestUsers() {
    }

    /** A registered user with a finished profile, and its session. */
    public static final class User {
        public String id;
        public String name;
        String accessToken, refreshToken, secretKey, anonymousUserId;
        int iat, exp;
    }

    /**
     * Registers a user named name (with a unique suffix) and leaves the app signed in as it.
     */
    public static User create(String name) throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.createSession(dataManager);
        TestBackend.registerUser(dataManager);
        User user = new User();
        user.name = name + " " + UUID.randomUUID().toString().substring(0, 4);
        JSONObject profile = new JSONObject();
        profile.put("username", encrypt(user.name));
        profile.put("birthday", encrypt("01/01/1995"));
        profile.put("gender", encrypt("MALE"));
        profile.put("city", encrypt("İstanbul"));
        assertTrue(dataManager.doRegisterSecondStepApiCall(profile.toString()).blockingFirst().getStatus().getIsSuccess());
        user.id = dataManager.getCurrentUserId();
        user.accessToken = dataManager.getCurrentAccessToken();
        user.refreshToken = dataManager.getCurrentRefreshToken();
        user.secretKey = dataManager.getCurrentSecretKey();
        user.anonymousUserId = dataManager.getCurrentAnonymousUserId();
        user.iat = dataManager.getCurrentAuthAit();
        user.exp = dataManager.getCurrentAuthExp();
        return user;
    }

    /** Puts the app in the session of the user. */
    public static void signIn(User user) {
        DataManager dataManager = TestBackend.dataManager();
        dataManager.updateAuthToken(user.accessToken, user.iat, user.exp, user.refreshToken, user.secretKey,
                user.anonymousUserId);
        dataManager.updateApiHeaderUserId(user.id);
    }

    /** Reports a paid store purchase of the product (e.g. "coins_800") for the signed-in user. */
    public static void buy(String productId) throws Exception {
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", encrypt("GPA." + UUID.randomUUID()));
        purchase.put("purchaseToken", encrypt(UUID.randomUUID().toString()));
        purchase.put("productId", encrypt(productId));
        purchase.put("price", encrypt("0"));
        assertTrue(TestBackend.dataManager().doSetInAppPurchasedApiCall(purchase.toString()).blockingFirst()
                .getStatus().getIsSuccess());
    }

    /** Sends a text message from the signed-in user, as the chat room sends it. */
    public static void sendText(String toUserId, String message) throws Exception {
        JSONObject body = new JSONObject();
        body.put("otherUserId", encrypt(toUserId));
        body.put("message", encrypt(message));
        assertTrue(TestBackend.dataManager().doSetSendMessageTextUsingCoinsApiCall(body.toString()).blockingFirst()
                .getStatus().getIsSuccess());
    }

    /** The signed-in user's coin balance on the server. */
    public static int balance() {
        String value = TestBackend.dataManager().doGetMyPurchaseHistoryApiCall().blockingFirst().getData()
                .getBalance().getCoinsBalance();
        return Integer.parseInt(decrypt(value));
    }

    public static String encrypt(String value) {
        return AesCipher.encrypt(TestBackend.dataManager().getCurrentSecretKey(), value).getData();
    }

    public static String decrypt(String value) {
        return AesCipher.decrypt(TestBackend.dataManager().getCurrentSecretKey(), value).getData();
    }
}
