package nortaren.com.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local database of store purchases waiting for the server. Queries must run off the
 * main thread (AppExecutors.diskIO).
 */
@Database(entities = {PurchaseHistory.class}, version = 1, exportSchema = false)
public abstract class PurchaseHistoryDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "purchase_history.db";

    private static PurchaseHistoryDatabase instance;

    public static synchronized PurchaseHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PurchaseHistoryDatabase.class, DATABASE_NAME)
                    .build();
        }
        return instance;
    }

    public abstract PurchaseHistoryDao purchaseHistoryDao();
}
