package nortaren.com.ui.main;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.utils.AesCipher;

/**
 * Signs the app in as a new user of the backend stand-in and stores the profile as a sign-in
 * does: either finished (name, birthday, gender, city), or empty as a fresh e-mail registration
 * leaves it.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static DataManager asNewUser(boolean finishedProfile) throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.createSession(dataManager);
        TestBackend.registerUser(dataManager);
        dataManager.setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER);
        dataManager.setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_PASSIVE);
        dataManager.setCurrentGender(DataManager.Gender.GENDER_MALE);
        if (!finishedProfile) {
            dataManager.setCurrentUserName("");
            dataManager.setCurrentCity("");
            dataManager.setCurrentBirthday("");
            dataManager.setProfileState(0);
            return dataManager;
        }
        String key = dataManager.getCurrentSecretKey();
        JSONObject profile = new JSONObject()
                .put("username", AesCipher.encrypt(key, "Deniz").getData())
                .put("birthday", AesCipher.encrypt(key, "05/03/1995").getData())
                .put("gender", AesCipher.encrypt(key, "MALE").getData())
                .put("city", AesCipher.encrypt(key, "İstanbul").getData());
        assertTrue(dataManager.doRegisterSecondStepApiCall(profile.toString()).blockingFirst().getStatus().getIsSuccess());
        dataManager.setCurrentUserName("Deniz");
        dataManager.setCurrentCity("İstanbul");
        dataManager.setCurrentBirthday("05/03/1995");
        dataManager.setProfileState(1);
        return dataManager;
    }
}
