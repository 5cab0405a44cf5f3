/*
 * Exercises the profile tab that MainActivity hosts behind its bottom navigation. setUp signs up a
 * user, uploads one photo from a second session on the same credentials, and stores gender and
 * city before building MainActivity. showTab switches tabs and waits for the new fragment's view.
 * currentFragment finds the shown fragment through the nav host's child fragment manager. Tests
 * then wait on the tab's texts and check the backend through DataManager.
 */
package nortaren.com.ui.activity.user.profilim;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.ui.Screens;
import nortaren.com.ui.main.MainActivity;

/**
 * The profile tab of the main screen: the user's photos, deleting one, and answers that still
 * arrive when the tab is shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilimFragmentTest {

    private DataManager mDataManager;
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mDataManager = TestBackend.dataManager();
        String email = TestBackend.signUp("Deniz", DataManager.Gender.GENDER_MALE, "İstanbul").email;
        // The upload goes through a separate session signed in as the same account, so the gallery
        // already holds one photo when the tab first loads and its count reads "1/6".
        TestBackend.OtherSession.signIn("email", email, "gizli-parola").uploadPhoto(TestBackend.imageFile());
        // As the login keeps them: the feed, the first tab, asks for this gender's matches here.
        mDataManager.setCurrentGender(DataManager.Gender.GENDER_MALE);
        mDataManager.setCurrentCity("İstanbul");
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects a tab and returns the view of the fragment it then shows. */
    private View showTab(int tab) {
        // Captured so the wait below ends only once navigation has put a different fragment
        // instance in place and that instance has a view; otherwise the old tab's view could be
        // returned.
        Fragment before = currentFragment();
        ((BottomNavigationView) mActivity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        TestBackend.idleUntil(() -> currentFragment() != before && currentFragment().getView() != null, 10_000);
        return currentFragment().getView();
    }

    private Fragment currentFragment() {
        // The nav host fragment owns the tab fragments; the primary navigation fragment of its
        // child manager is the one currently shown.
        Fragment host = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void deletesAPhotoFromTheProfileTab() {
        View tab = showTab(R.id.profileActivity);
        TextView count = tab.findViewById(R.id.photosCountText);
        // "1/6" is one photo out of six; waiting for it makes sure the gallery has loaded before a
        // row is deleted.
        TestBackend.idleUntil(() -> "1/6".contentEquals(count.getText()), 10_000);

        RecyclerView photos = tab.findViewById(R.id.photosRecycler);
        // Rows exist only once the adapter has bound the gallery, so the first child is looked up
        // only after this wait.
        TestBackend.idleUntil(() -> photos.getChildCount() > 0, 10_000);
        photos.getChildAt(0).findViewById(R.id.photoDeleteButton).performClick();
        // The delete button asks for confirmation first; confirmAlert accepts that dialog.
        Screens.confirmAlert();

        TestBackend.idleUntil(() -> "0/6".contentEquals(count.getText()), 10_000);
        // Checking the gallery endpoint shows the deletion reached the backend, beyond the "0/6"
        // the tab displays.
        assertEquals(0, mDataManager.doGalleryApiCall(mDataManager.getCurrentUserId()).blockingFirst().getData().size());
    }

    @Test
    public void theTabShownAgainStillGetsAnswers() throws Exception {
        TextView name = showTab(R.id.profileActivity).findViewById(R.id.userNameTxt);
        TestBackend.idleUntil(() -> name.getText().toString().startsWith("Deniz"), 10_000);
        // Leaving the profile tab means the name change below happens while another tab is shown.
        showTab(R.id.FeedFragment);

        // encryptedJson builds the request body; blockingFirst waits for the backend to answer
        // before the tab is shown again.
        mDataManager.doProfileItemUpdateApiCall(TestBackend.encryptedJson("subview", "username", "username", "Kerem"))
                .blockingFirst();

        // A new lookup is needed because showTab returns the view of the new fragment instance;
        // the earlier TextView belongs to the replaced one.
        TextView nameAgain = showTab(R.id.profileActivity).findViewById(R.id.userNameTxt);
        TestBackend.idleUntil(() -> nameAgain.getText().toString().startsWith("Kerem"), 10_000);
    }
}
