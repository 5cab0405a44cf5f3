package nortaren.com;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application's own start runs through, the push set-up (OneSignal, whose service is not
 * reachable here) included.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void applicationStarts() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(application.getApplicationComponent().getDataManager());
        assertNotNull(MainApplication.getContext());
    }
}
