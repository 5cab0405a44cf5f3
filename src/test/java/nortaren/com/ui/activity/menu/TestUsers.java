package nortaren.com.ui.activity.menu;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.UUID;

import org.json.JSONObject;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.LoginResponse;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.utils.AesCipher;

/**
 * Accounts for the screen tests of the menu and drawer screens: new users of the backend stand-in,
 * each signed in through the app's DataManager in turn, so that one can act on another.
 */
public final class TestUsers {

    /**
     * A registered user and the session the app stores for it.
     */
    public static final class Account {
        public final String id;
        private final LoginResponse.Data session;

        private Account(LoginResponse.Data session) {
            this.id = session.getUserId();
            this.session = session;
        }
    }

    private TestUsers() {
    }

    /**
     * Registers a new user with a finished profile (and the push id rid, when not null) and signs
     * the app in as that user.
     */
    public static Account register(DataManager dataManager, String username, String rid) throws Exception {
        TestBackend.createSession(dataManager);
        JSONObject request = new JSONObject();
        request.put("emailAddress", encrypt(dataManager, "test-" + UUID.randomUUID() + "@example.com"));
        request.put("password", encrypt(dataManager, "gizli-parola"));
        request.put("username", encrypt(dataManager, username));
        request.put("birthday", encrypt(dataManager, "14/02/1996"));
        request.put("gender", encrypt(dataManager, "FEMALE"));
        request.put("city", encrypt(dataManager, "İzmir"));
        if (rid != null) {
            request.put("rid", encrypt(dataManager, rid));
        }
        LoginResponse response = dataManager.doRegisterWithEmailAddressApiCall(request.toString()).blockingFirst();
        assertTrue(response.getStatus().getIsSuccess());
        Account account = new Account(response.getData());
        use(dataManager, account);
        return account;
    }

    /**
     * Signs the app in as account again.
     */
    public static void use(DataManager dataManager, Account account) {
        LoginResponse.Data s = account.session;
        dataManager.updateAuthToken(s.getAccessToken(), s.getIat(), s.getExp(), s.getRefreshToken(),
                s.getSecretKey(), s.getAnonymousUserId());
        dataManager.updateApiHeaderUserId(account.id);
    }

    /**
     * Reports a store purchase of a coin pack for the signed-in user, as the app does once the
     * store has answered paid.
     */
    public static void buyCoins(DataManager dataManager, String productId) throws Exception {
        String order = "GPA." + UUID.randomUUID();
        JSONObject request = new JSONObject();
        request.put("purchaseToken", encrypt(dataManager, "token-" + order));
        request.put("orderId", encrypt(dataManager, order));
        request.put("productId", encrypt(dataManager, productId));
        request.put("price", encrypt(dataManager, "1"));
        assertTrue(dataManager.doSetInAppPurchasedApiCall(request.toString()).blockingFirst().getStatus().getIsSuccess());
    }

    /**
     * Reports a week of premium for the signed-in user, then stores the premium flag the backend's
     * profile reports, as the app does.
     */
    public static void buyPremium(DataManager dataManager) throws Exception {
        String order = "GPA." + UUID.randomUUID();
        JSONObject request = new JSONObject();
        request.put("purchaseToken", encrypt(dataManager, "token-" + order));
        request.put("orderId", encrypt(dataManager, order));
        request.put("subscriptionId", encrypt(dataManager, "premium_one_week"));
        request.put("price", encrypt(dataManager, "1"));
        assertTrue(dataManager.doSetPremiumApiCall(request.toString()).blockingFirst().getStatus().getIsSuccess());
        ProfileInfoResponse profile = dataManager.doGetProfileInfoApiCall().blockingFirst();
        String isPremium = AesCipher.decrypt(dataManager.getCurrentSecretKey(), profile.getData().getIsPremium()).getData();
        dataManager.updatePremiumStatus(DataManager.ActiveStatus.fromString(isPremium));
    }

    /**
     * {"otherUserId": E(id)} plus the given key/value pairs, each value encrypted.
     */
    public static String otherUserJson(DataManager dataManager, String otherUserId, String... pairs) throws Exception {
        JSONObject request = new JSONObject();
        request.put("otherUserId", encrypt(dataManager, otherUserId));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            request.put(pairs[i], encrypt(dataManager, pairs[i + 1]));
        }
        return request.toString();
    }

    /**
     * The row at position of a list, laid out at phone size.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String encrypt(DataManager dataManager, String value) {
        return AesCipher.encrypt(dataManager.getCurrentSecretKey(), value).getData();
    }
}
