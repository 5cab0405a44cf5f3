/*
 * Robolectric tests that build the drawer screens in memory and check where they navigate and what
 * they display, without touching the backend. One test clicks every drawer row on a single
 * activity and reads the intent Robolectric recorded for each click. The other test builds each
 * text screen on its own and inspects the HTML last passed to its WebView through
 * loadDataWithBaseURL.
 */
package nortaren.com.ui.activity.drawer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nortaren.com.R;
import nortaren.com.ui.activity.drawer.help.HelpActivity;
import nortaren.com.ui.activity.drawer.kvkk.KVKKTextActivity;
import nortaren.com.ui.activity.drawer.privacy.PrivacyActivity;
import nortaren.com.ui.activity.drawer.setting.SettingsActivity;
import nortaren.com.ui.activity.drawer.userPolicy.UserPolicyActivity;

/**
 * The drawer menu opens its screens; the help and policy screens show their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    @Test
    public void eachRowOpensItsScreen() {
        // setup() runs the activity through create, start and resume, so the rows exist and their
        // click listeners are attached before performClick.
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, so a new row needs its screen added at the same position.
        int[] rows = {R.id.drawerSettings, R.id.drawerHelp, R.id.drawerPrivacy, R.id.drawerUserPolicy, R.id.drawerKvkk};
        Class<?>[] screens = {SettingsActivity.class, HelpActivity.class, PrivacyActivity.class,
                UserPolicyActivity.class, KVKKTextActivity.class};

        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the oldest recorded intent, so each click is checked
            // before the next one. A row that starts nothing gives null and fails here; a row that
            // starts two screens shifts every later comparison.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void textScreensShowTheirTexts() {
        assertShows(HelpActivity.class, R.id.helpWebView, "Yardım");
        // The KVKK, user policy and privacy screens all use the id privacyWebView, each inside its
        // own activity.
        assertShows(KVKKTextActivity.class, R.id.privacyWebView, "6698 sayılı Kişisel Verilerin Korunması Kanunu");
        assertShows(UserPolicyActivity.class, R.id.privacyWebView, "Kullanım Koşulları");
        assertShows(PrivacyActivity.class, R.id.privacyWebView, "Gizlilik Politikası");
    }

    private static void assertShows(Class<? extends Activity> screen, int webViewId, String text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView webView = activity.findViewById(webViewId);
        // This is a containment check, not equality, so extra markup around the text passes. A
        // screen that loads with loadUrl instead leaves no loadDataWithBaseURL record, and the
        // test fails.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(text));
    }
}
