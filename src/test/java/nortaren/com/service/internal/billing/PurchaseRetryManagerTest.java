package nortaren.com.service.internal.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.db.AppExecutors;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.data.db.PurchaseHistoryDatabase;

/**
 * A pending purchase is saved, reported to the backend stand-in, kept with a higher retry count
 * while the report fails, and removed once the backend confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRetryManagerTest {

    @Test
    public void pendingPurchaseIsRetriedUntilTheBackendConfirmsIt() throws Exception {
        TestBackend.awaitReady();
        Context context = RuntimeEnvironment.getApplication();
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.createSession(dataManager);
        TestBackend.registerUser(dataManager);
        String userId = dataManager.getCurrentUserId();
        String accessToken = dataManager.getCurrentAccessToken();
        PurchaseRetryManager manager = PurchaseRetryManager.getInstance();
        manager.init(context, dataManager);
        manager.stop();

        // The backend refuses the first report: the session's access token is no longer valid.
        TestBackend.setAccessToken("expired-token");
        manager.savePendingPurchase("GPA.retry-1", "coins_800", "purchase-token-1", "99.99", "inapp");
        awaitPending(context, userId, rows -> rows.size() == 1 && rows.get(0).getRetryCount() == 0);
        manager.start();
        awaitPending(context, userId, rows -> rows.size() == 1 && rows.get(0).getRetryCount() == 1);
        manager.stop();
        TestBackend.setAccessToken(accessToken);
        assertEquals("0", TestBackend.coins());

        // Retried with a valid session: confirmed, so the row is gone and the coins are there.
        manager.start();
        awaitPending(context, userId, List::isEmpty);
        manager.stop();
        assertEquals("800", TestBackend.coins());
    }

    /**
     * Reads the user's pending rows (on the disk executor, as the app does) until they match.
     */
    private static void awaitPending(Context context, String userId, Predicate<List<PurchaseHistory>> expected)
            throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            CompletableFuture<List<PurchaseHistory>> rows = new CompletableFuture<>();
            AppExecutors.getInstance().diskIO().execute(() -> rows.complete(
                    PurchaseHistoryDatabase.getInstance(context).purchaseHistoryDao().getPendingPurchases(userId)));
            if (expected.test(rows.get(5, TimeUnit.SECONDS))) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("pending purchases did not reach the expected state");
            }
            Thread.sleep(20);
        }
    }
}
