package nortaren.com.ui.fragment.feed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.PublicResponse;
import nortaren.com.utils.AesCipher;

/**
 * Users of the backend stand-in for the screen tests: each is registered with a finished profile,
 * and the app can be signed in as any of them. Purchases are reported as the store reports them.
 */
public final class TestUsers {

    private TestUsers() {
    }

    /** A registered user and the session the app holds for it. */
    public static final class Account {
        public String id;
        public String name;
        public String city;
        public DataManager.Gender gender;
        String accessToken;
        String refreshToken;
        String secretKey;
        String anonymousUserId;
        int iat;
        int exp;
    }

    /**
     * Registers a user with a finished profile (a unique name, born 01/01/1995) and leaves the app
     * signed in as it.
     */
    public static Account create(String namePrefix, DataManager.Gender gender, String city) throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.createSession(dataManager);
        TestBackend.registerUser(dataManager);
        Account account = new Account();
        account.name = namePrefix + " " + UUID.randomUUID().toString().substring(0, 6);
        account.city = city;
        account.gender = gender;
        JSONObject secondStep = new JSONObject();
        secondStep.put("username", encrypt(account.name));
        secondStep.put("birthday", encrypt("01/01/1995"));
        secondStep.put("gender", encrypt(gender.getType()));
        secondStep.put("city", encrypt(city));
        assertSuccess(dataManager.doRegisterSecondStepApiCall(secondStep.toString()).blockingFirst());
        account.id = dataManager.getCurrentUserId();
        account.accessToken = dataManager.getCurrentAccessToken();
        account.refreshToken = dataManager.getCurrentRefreshToken();
        account.secretKey = dataManager.getCurrentSecretKey();
        account.anonymousUserId = dataManager.getCurrentAnonymousUserId();
        account.iat = dataManager.getCurrentAuthAit();
        account.exp = dataManager.getCurrentAuthExp();
        signInAs(account);
        return account;
    }

    /** Puts the app back in the session of the account, with its profile stored as after login. */
    public static void signInAs(Account account) {
        DataManager dataManager = TestBackend.dataManager();
        dataManager.updateAuthToken(account.accessToken, account.iat, account.exp, account.refreshToken,
                account.secretKey, account.anonymousUserId);
        dataManager.updateApiHeaderUserId(account.id);
        dataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);
        dataManager.setCurrentUserName(account.name);
        dataManager.setCurrentCity(account.city);
        dataManager.setCurrentGender(account.gender);
        dataManager.setCurrentBirthday("01/01/1995");
        dataManager.setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_PASSIVE);
        dataManager.setProfileState(1);
    }

    /** Reports a paid store purchase of the product for the signed-in user. */
    public static void buy(String productId) throws Exception {
        JSONObject purchase = new JSONObject();
        purchase.put("purchaseToken", encrypt(UUID.randomUUID().toString()));
        purchase.put("orderId", encrypt("GPA." + UUID.randomUUID()));
        purchase.put("productId", encrypt(productId));
        purchase.put("price", encrypt("0"));
        assertSuccess(TestBackend.dataManager().doSetInAppPurchasedApiCall(purchase.toString()).blockingFirst());
    }

    /** Adds a photo to the signed-in user's gallery (the first one is the profile photo). */
    public static void uploadPhoto() throws Exception {
        assertSuccess(TestBackend.dataManager().doUploadAlbumApiCall(imagePart()).blockingFirst());
    }

    /** Shares a story as the signed-in user, paid with bought coins as the app pays it. */
    public static void shareStory() throws Exception {
        DataManager dataManager = TestBackend.dataManager();
        buy("coins_800");
        assertSuccess(dataManager.doUploadStoryApiCall(imagePart()).blockingFirst());
        JSONObject consumption = new JSONObject();
        consumption.put("consumptionType", encrypt("story"));
        assertTrue(dataManager.doSetInAppConsumptionApiCall(consumption.toString()).blockingFirst()
                .getStatus().getIsSuccess());
    }

    /** A small image file as a picker hands it back. */
    public static File imageFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** Decrypts a value with the signed-in user's key. */
    public static String decrypt(String value) {
        return AesCipher.decrypt(TestBackend.dataManager().getCurrentSecretKey(), value).getData();
    }

    /** Encrypts a value with the signed-in user's key. */
    public static String encrypt(String value) {
        return AesCipher.encrypt(TestBackend.dataManager().getCurrentSecretKey(), value).getData();
    }

    private static MultipartBody.Part imagePart() throws Exception {
        File file = imageFile();
        return MultipartBody.Part.createFormData("fileName", file.getName(),
                RequestBody.create(file, MediaType.parse("multipart/form-data")));
    }

    private static void assertSuccess(PublicResponse response) {
        assertTrue(String.valueOf(response.getStatus().getError().getMessage()), response.getStatus().getIsSuccess());
    }
}
