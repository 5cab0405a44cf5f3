package nortaren.com.data.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors for work off the main thread. diskIO runs database work one task at a time,
 * in the order it was handed in.
 */
public class AppExecutors {

    private static AppExecutors instance;

    private final Executor mDiskIO;

    private AppExecutors(Executor diskIO) {
        mDiskIO = diskIO;
    }

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    public Executor diskIO() {
        return mDiskIO;
    }
}
