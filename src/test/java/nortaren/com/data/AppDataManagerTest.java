package nortaren.com.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.TestBackend;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.utils.AesCipher;

/**
 * A round trip through the DataManager to the backend stand-in: values the app encrypts with the
 * session's secret key are read by the backend, and what it answers decrypts in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    @Test
    public void fieldEncryptionAgreesWithTheBackend() throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.createSession(dataManager);
        String email = TestBackend.registerUser(dataManager);
        String key = dataManager.getCurrentSecretKey();
        String about = "Merhaba dünya: çğıöşü İ 🙂";

        JSONObject item = new JSONObject();
        item.put("subview", AesCipher.encrypt(key, "about").getData());
        item.put("about", AesCipher.encrypt(key, about).getData());
        assertTrue(dataManager.doProfileItemUpdateApiCall(item.toString()).blockingFirst().getStatus().getIsSuccess());

        ProfileInfoResponse profile = dataManager.doGetProfileInfoApiCall().blockingFirst();
        assertTrue(profile.getStatus().getIsSuccess());
        assertEquals(about, AesCipher.decrypt(key, profile.getData().getAbout()).getData());
        assertEquals(email, AesCipher.decrypt(key, profile.getData().getEmailAddress()).getData());
        assertEquals(dataManager.getCurrentUserId(), AesCipher.decrypt(key, profile.getData().getId()).getData());
    }
}
