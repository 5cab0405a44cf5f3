package nortaren.com.ui.activity.purchaseTransactions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.utils.AesCipher;

/**
 * What the purchase screen tests share: a signed-in user on the backend stand-in, what the
 * backend holds for that user, the purchases kept on the device, and the rows of a list.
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
        for (PurchaseHistory row : onDisk(PurchaseHistoryDao::getAllPurchases)) {
            onDisk(dao -> {
                dao.deleteByOrderId(row.getOrderId());
                return null;
            });
        }
        return dataManager;
    }

    /** The user's balances and purchases as the backend reports them (values encrypted). */
    public static MyPurchaseHistoryResponse.Data history(DataManager dataManager) {
        return dataManager.doGetMyPurchaseHistoryApiCall().blockingFirst().getData();
    }

    public static String decrypt(DataManager dataManager, String value) {
        return AesCipher.decrypt(dataManager.getCurrentSecretKey(), value).getData();
    }

    public static String encrypt(DataManager dataManager, String value) {
        return AesCipher.encrypt(dataManager.getCurrentSecretKey(), value).getData();
    }

    /** The coin balance the backend reports. */
    public static String coins(DataManager dataManager) {
        return decrypt(dataManager, history(dataManager).getBalance().getCoinsBalance());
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

    /** The row of a list at this position, laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view of a list row. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Waits until the screen has started an activity, and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        return shadowOf(activity).getNextStartedActivity();
    }
}
