package nortaren.com.service.internal.billing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.MainApplication;
import nortaren.com.data.DataManager;

/**
 * The shared coin balance: written through to the DataManager (which some screens read) on every
 * change, and handed to the listeners registered at that time.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinBalanceManagerTest {

    private DataManager mDataManager;
    private CoinBalanceManager mManager;
    private final List<Integer> mHeard = new ArrayList<>();

    @Before
    public void setUp() {
        mDataManager = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getDataManager();
        mManager = CoinBalanceManager.get();
        mManager.addListener(mHeard::add);
    }

    @Test
    public void setStoresTheBalanceAndTellsTheListeners() {
        mManager.set(1500);

        assertEquals(1500, mManager.balance());
        assertEquals(1500, mDataManager.getCurrentTokenBalance());
        assertEquals(Arrays.asList(1500), mHeard);
    }
}
