/*
 * Covers the profile update screens, one activity per test. Each test fills the screen's field or
 * picker, triggers the toolbar's save action and waits for the update_successful toast. It then
 * compares the value DataManager stored with the one the backend returns; the backend's fields
 * come back encrypted and are read through plain. save with a field types the text and delegates
 * to save without one, which triggers the menu item and calls waitForUpdate. A save that never
 * shows the success toast therefore fails as a 10-second timeout. The last test covers the refusal
 * path, where nothing reaches the backend.
 */
package nortaren.com.ui.activity.user.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.ui.Screens;
import nortaren.com.ui.activity.user.profile.ProfileActivity;
import nortaren.com.ui.activity.user.update.about.AboutUpdateActivity;
import nortaren.com.ui.activity.user.update.birthday.BirthdayUpdateActivity;
import nortaren.com.ui.activity.user.update.city.CityUpdateActivity;
import nortaren.com.ui.activity.user.update.gender.GenderUpdateActivity;
import nortaren.com.ui.activity.user.update.name.NameUpdateActivity;
import nortaren.com.ui.activity.user.update.password.PasswordUpdateActivity;
import nortaren.com.ui.activity.user.update.phone.PhoneUpdateActivity;

/**
 * The profile update screens that the account page opens: each sends its value to the backend and
 * keeps it locally once the backend has it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateActivitiesTest {

    private DataManager mDataManager;
    /**
     * The signed-up account's email, kept so the password test can sign in again with the new
     * password.
     */
    private String mEmail;

    @Before
    public void setUp() throws Exception {
        mDataManager = TestBackend.dataManager();
        mEmail = TestBackend.signUp("Deniz", DataManager.Gender.GENDER_MALE, "İstanbul").email;
    }

    /** Types text into the field, taps "Kaydet" and waits for the answer. */
    private void save(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        save(activity);
    }

    private void save(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        waitForUpdate(activity);
    }

    private void waitForUpdate(Activity activity) {
        // Success is recognised only by the text of the latest toast, so a refused or failed save
        // shows up as a timeout of this wait.
        TestBackend.idleUntil(() -> activity.getString(R.string.update_successful).equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** The signed-in user's profile as the backend keeps it. */
    private ProfileInfoResponse.Data backend() {
        // Fetches the profile from the backend with a blocking call, so the assertions compare
        // what the server holds rather than local state.
        return mDataManager.doGetProfileInfoApiCall().blockingFirst().getData();
    }

    private String plain(String encrypted) {
        // Backend profile fields are encrypted; TestBackend.decrypt turns them into plain text for
        // comparison.
        return TestBackend.decrypt(encrypted);
    }

    @Test
    public void nameIsUpdated() {
        save(Robolectric.buildActivity(NameUpdateActivity.class).setup().get(), R.id.userNameEdit, "Kerem");

        assertEquals("Kerem", mDataManager.getCurrentUserName());
        assertEquals("Kerem", plain(backend().getUserName()));
    }

    @Test
    public void aboutIsUpdated() {
        save(Robolectric.buildActivity(AboutUpdateActivity.class).setup().get(), R.id.aboutEdit, "Dağları severim.");

        assertEquals("Dağları severim.", mDataManager.getCurrentAbout());
        assertEquals("Dağları severim.", plain(backend().getAbout()));
    }

    @Test
    public void genderIsUpdatedAndShownOnTheAccountPage() {
        GenderUpdateActivity activity = Robolectric.buildActivity(GenderUpdateActivity.class).setup().get();
        // The gender screen saves on the button tap itself, with no toolbar action, so the test
        // only waits for the success toast.
        activity.findViewById(R.id.femaleGenderBtn).performClick();
        waitForUpdate(activity);
        // The backend keeps the gender as the text "FEMALE", while DataManager keeps the enum
        // value.
        assertEquals("FEMALE", plain(backend().getGender()));
        assertEquals(DataManager.Gender.GENDER_FEMALE, mDataManager.getCurrentGender());

        // Opening the account page reloads the profile; the gender label must show the female
        // label, and the stored gender must still be female afterwards.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView shownGender = profile.findViewById(R.id.genderTextView);
        TestBackend.idleUntil(() -> "Kadın".contentEquals(shownGender.getText()), 10_000);
        assertEquals(DataManager.Gender.GENDER_FEMALE, mDataManager.getCurrentGender());
    }

    @Test
    public void birthdayIsUpdatedFromThePicker() {
        BirthdayUpdateActivity activity = Robolectric.buildActivity(BirthdayUpdateActivity.class).setup().get();
        TextView birthday = activity.findViewById(R.id.birthdayEdit);
        birthday.performClick();
        // With no stored birthday the spinners open on the latest allowed date.
        Screens.confirmAlert();
        TestBackend.idleUntil(() -> birthday.getText().length() > 0, 10_000);
        save(activity);

        // 31/12/2014 is the date the spinners opened on, in day/month/year form, both locally and
        // on the backend.
        assertEquals("31/12/2014", mDataManager.getCurrentBirthday());
        assertEquals("31/12/2014", plain(backend().getBirthday()));
    }

    @Test
    public void cityIsUpdated() {
        CityUpdateActivity activity = Robolectric.buildActivity(CityUpdateActivity.class).setup().get();
        // The city dropdown takes typed text like an EditText, so save can enter "Ankara" into it.
        save(activity, R.id.cityDropdown, "Ankara");

        assertEquals("Ankara", mDataManager.getCurrentCity());
        assertEquals("Ankara", plain(backend().getCity()));
    }

    @Test
    public void passwordIsUpdatedAndSignsIn() throws Exception {
        save(Robolectric.buildActivity(PasswordUpdateActivity.class).setup().get(), R.id.passwordEdit, "yeni-parola");

        assertEquals("yeni-parola", mDataManager.getCurrentPassword());
        // This sign-in from another session checks that the backend took the new password.
        TestBackend.OtherSession.signIn("email", mEmail, "yeni-parola");
    }

    @Test
    public void phoneNumberIsUpdatedWithItsCountryCode() {
        PhoneUpdateActivity activity = Robolectric.buildActivity(PhoneUpdateActivity.class).setup().get();
        save(activity, R.id.phoneNumberEdit, "555 123 45 67");

        // "555 123 45 67" is stored as "905551234567": the spaces are dropped and the country code
        // 90 goes in front.
        assertEquals("905551234567", mDataManager.getCurrentPhoneNumber());
        assertEquals("905551234567", plain(backend().getPhoneNumber()));
    }

    @Test
    public void tooShortNameIsRefusedBeforeSending() {
        NameUpdateActivity activity = Robolectric.buildActivity(NameUpdateActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.userNameEdit)).setText("Ke");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);

        // Two characters are refused with the short_user_name toast, and the backend name is not
        // "Ke", so nothing was stored.
        assertEquals(activity.getString(R.string.short_user_name), ShadowToast.getTextOfLatestToast());
        assertNotEquals("Ke", plain(backend().getUserName()));
    }
}
