package nortaren.com.ui.activity.user;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

import android.graphics.Bitmap;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.utils.AesCipher;

/**
 * The app's own user for the user-screen tests, made through the app's DataManager as sign-up
 * makes it, and what such a user finds or buys on the backend stand-in.
 */
public final class TestUsers {

    /** The seeded user whose profile the tests open (stubs/backend/seed.json). */
    public static final String AYSE_PHONE = "+905550000001";
    public static final String AYSE_PASSWORD = "deneme1";

    private TestUsers() {
    }

    /**
     * A new session with a new signed-in user whose profile is finished: a man named "Deniz" in
     * İstanbul. Returns the e-mail address (its password is "gizli-parola").
     */
    public static String signUp(DataManager dataManager) throws Exception {
        TestBackend.awaitReady();
        TestBackend.createSession(dataManager);
        String email = TestBackend.registerUser(dataManager);
        JSONObject profile = new JSONObject();
        profile.put("username", encrypt(dataManager, "Deniz"));
        profile.put("birthday", encrypt(dataManager, "01/02/1995"));
        profile.put("gender", encrypt(dataManager, "MALE"));
        profile.put("city", encrypt(dataManager, "İstanbul"));
        assertTrue(dataManager.doRegisterSecondStepApiCall(profile.toString()).blockingFirst().getStatus().getIsSuccess());
        return email;
    }

    /**
     * The feed row of the user with this name, among the women near the signed-in user.
     */
    public static FeedResponse.Feed feedRow(DataManager dataManager, String username) {
        for (FeedResponse.Feed feed : dataManager.doFeedApiCall("nearMe", "MALE", "İstanbul", 0).blockingFirst().getData().getFeed()) {
            if (username.equals(AesCipher.decrypt(dataManager.getCurrentSecretKey(), feed.getUsername()).getData())) {
                return feed;
            }
        }
        throw new AssertionError(username + " is not in the feed");
    }

    /**
     * Reports a store purchase of the product (e.g. "coins_800") for the signed-in user, as the
     * purchase screens do once the store has charged.
     */
    public static void buy(DataManager dataManager, String productId) throws Exception {
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", encrypt(dataManager, "GPA." + UUID.randomUUID()));
        purchase.put("purchaseToken", encrypt(dataManager, UUID.randomUUID().toString()));
        purchase.put("productId", encrypt(dataManager, productId));
        purchase.put("price", encrypt(dataManager, "99.99"));
        assertTrue(dataManager.doSetInAppPurchasedApiCall(purchase.toString()).blockingFirst().getStatus().getIsSuccess());
    }

    /**
     * A small PNG image file.
     */
    public static File image() throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String encrypt(DataManager dataManager, String value) {
        return AesCipher.encrypt(dataManager.getCurrentSecretKey(), value).getData();
    }
}
