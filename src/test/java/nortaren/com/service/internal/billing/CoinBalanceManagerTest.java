package nortaren.com.service.internal.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
 * The shared coin balance: created at application start from the stored balance, written through
 * to the DataManager on every change, and handed to the listeners registered at that time.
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
    public void existsOnceTheAppStartedAndStartsFromTheStoredBalance() {
        assertNotNull(mManager);
        assertEquals(mDataManager.getCurrentTokenBalance(), mManager.balance());

        mDataManager.setCurrentTokenBalance(750);
        CoinBalanceManager.init(mDataManager);
        assertEquals(750, CoinBalanceManager.get().balance());
    }

    @Test
    public void setStoresTheBalanceAndTellsTheListeners() {
        mManager.set(1500);

        assertEquals(1500, mManager.balance());
        assertEquals(1500, mDataManager.getCurrentTokenBalance());
        assertEquals(Arrays.asList(1500), mHeard);
    }

    @Test
    public void spendLocallyDeductsFromTheBalanceAndStoresIt() {
        mManager.set(1000);
        mManager.spendLocally(250);

        assertEquals(750, mManager.balance());
        assertEquals(750, mDataManager.getCurrentTokenBalance());
        assertEquals(Arrays.asList(1000, 750), mHeard);
    }

    @Test
    public void aRemovedListenerHearsNothingMore() {
        CoinBalanceManager.Listener other = mHeard::add;
        mManager.addListener(other);
        mManager.set(10);
        mManager.removeListener(other);
        mManager.set(20);

        assertEquals(Arrays.asList(10, 10, 20), mHeard);
    }
}
