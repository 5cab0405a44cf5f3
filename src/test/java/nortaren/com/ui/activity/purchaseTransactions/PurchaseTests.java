package nortaren.com.ui.activity.purchaseTransactions;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import nortaren.com.TestBackend;
import nortaren.com.data.DataManager;
import nortaren.com.data.db.AppExecutors;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.data.db.PurchaseHistoryDao;
import nortaren.com.data.db.PurchaseHistoryDatabase;

/**
 * What the purchase screen tests share: a signed-in user on the backend stand-in and the purchases
 * kept on the device.
 */
public final class PurchaseTests {

    private PurchaseTests() {
    }

    /** A new session with a new signed-in user and no purchases kept on the device. */
    public static DataManager signUp() throws Exception {
        TestBackend.awaitReady();
        DataManager dataManager = TestBackend.dataManager();
        TestBackend.createSession(dataManager);
        TestBackend.registerUser(dataManager);
        for (PurchaseHistory row : kept()) {
            onDisk(dao -> {
                dao.deleteByOrderId(row.getOrderId());
                return null;
            });
        }
        return dataManager;
    }

    /** Runs a query on the device's purchase table, on the disk thread as the app does. */
    public static <T> T onDisk(java.util.function.Function<PurchaseHistoryDao, T> query) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CompletableFuture<T> result = new CompletableFuture<>();
        AppExecutors.getInstance().diskIO().execute(() -> result.complete(
                query.apply(PurchaseHistoryDatabase.getInstance(context).purchaseHistoryDao())));
        return result.get(5, TimeUnit.SECONDS);
    }

    /** The purchases kept on the device. */
    public static List<PurchaseHistory> kept() throws Exception {
        return onDisk(PurchaseHistoryDao::getAllPurchases);
    }
}
