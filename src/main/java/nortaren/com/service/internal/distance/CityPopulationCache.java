package nortaren.com.service.internal.distance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Holds the people count shown on the near-me city banner: a random count that lasts until a
 * random expiry, persisted in shared preferences like DistanceCacheManager's distances, so the
 * banner shows the same number across screens and restarts until it expires.
 */
public class CityPopulationCache {

    private static final String PREFS_NAME = "city_population_cache_prefs";
    private static final String KEY_COUNT = "city_population_count";
    private static final String KEY_EXPIRATION_TIME = "city_population_expiration_time";
    /**
     * Expiry falls 10 to 40 minutes after assignment, as in DistanceCacheManager.
     */
    private static final long MIN_TIMEOUT_MS = 10 * 60 * 1000;
    private static final long MAX_TIMEOUT_MS = 40 * 60 * 1000;
    private static final int MIN_COUNT = 100;
    private static final int MAX_COUNT = 5000;
    private static CityPopulationCache instance;
    private final SharedPreferences prefs;
    private final Random random;

    private CityPopulationCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        random = new Random();
    }

    public static synchronized CityPopulationCache getInstance(Context context) {
        if (instance == null) {
            instance = new CityPopulationCache(context);
        }
        return instance;
    }

    /**
     * The count with the default locale's grouping, e.g. "1.234" in Turkish. An expired or missing
     * count is replaced by a new one first.
     */
    public String getFormattedCount() {
        long currentTime = System.currentTimeMillis();
        int count = prefs.getInt(KEY_COUNT, 0);
        if (count == 0 || currentTime >= prefs.getLong(KEY_EXPIRATION_TIME, 0)) {
            // The nextInt bound is exclusive, so the +1 makes the range 100 to 5000 inclusive.
            count = MIN_COUNT + random.nextInt(MAX_COUNT - MIN_COUNT + 1);
            long timeout = MIN_TIMEOUT_MS + (long) (random.nextDouble() * (MAX_TIMEOUT_MS - MIN_TIMEOUT_MS));
            prefs.edit().putInt(KEY_COUNT, count).putLong(KEY_EXPIRATION_TIME, currentTime + timeout).apply();
        }
        return String.format("%,d", count);
    }
}
