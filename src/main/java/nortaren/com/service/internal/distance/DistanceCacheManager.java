/*
 * Gives each user id a random distance of 50 to 40,000 metres and keeps it for a random 10 to 40
 * minutes, storing the map as Gson JSON in SharedPreferences so values survive restarts. The
 * constructor loads and prunes the stored map, getDistanceForUser creates and saves a new entry
 * when one is missing or expired, and formatDistance turns metres into text.
 */
package nortaren.com.service.internal.distance;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class DistanceCacheManager {

    private static final String PREFS_NAME = "distance_cache_prefs";
    private static final String KEY_DISTANCE_CACHE = "distance_cache";
    /**
     * 10 * 60 * 1000 = 600,000 ms; the maximum below is 2,400,000 ms.
     */
    private static final long MIN_TIMEOUT_MS = 10 * 60 * 1000;
    private static final long MAX_TIMEOUT_MS = 40 * 60 * 1000;
    /**
     * Inclusive bounds in metres.
     */
    private static final int MIN_DISTANCE = 50;
    private static final int MAX_DISTANCE = 40000;
    private static DistanceCacheManager instance;
    private final SharedPreferences prefs;
    private final Gson gson;
    private final Random random;
    private Map<String, DistanceCacheEntry> cache;

    private DistanceCacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
        random = new Random();
        loadCache();
    }

    /**
     * The context is used only by the first call, which builds the instance.
     */
    public static synchronized DistanceCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new DistanceCacheManager(context);
        }
        return instance;
    }

    public int getDistanceForUser(String userId) {
        // Null or empty ids get a new random value on every call and are never cached.
        if (userId == null || userId.isEmpty()) {
            return generateRandomDistance();
        }

        DistanceCacheEntry entry = cache.get(userId);
        long currentTime = System.currentTimeMillis();
        // An entry whose expiry equals the current time counts as expired.
        if (entry == null || currentTime >= entry.expirationTime) {
            int newDistance = generateRandomDistance();
            long timeout = generateRandomTimeout();
            long expirationTime = currentTime + timeout;
            entry = new DistanceCacheEntry(newDistance, expirationTime);
            cache.put(userId, entry);
            saveCache();
        }
        return entry.distance;
    }

    public String getFormattedDistance(String userId) {
        int distance = getDistanceForUser(userId);
        return formatDistance(distance);
    }

    /**
     * For example, 999 gives "999 m", 2000 gives "2 km", 2500 gives "2.5 km", and 1049 gives "1.0
     * km"; String.format uses the default locale, so the decimal separator can be a comma.
     */
    public static String formatDistance(int distanceInMeters) {
        if (distanceInMeters < 1000) {
            return distanceInMeters + " m";
        }
        float kilometers = distanceInMeters / 1000f;
        if (kilometers == (int) kilometers) {
            return (int) kilometers + " km";
        }
        return String.format("%.1f km", kilometers);
    }


    private int generateRandomDistance() {
        // nextInt(39951) returns 0 to 39,950, so the result is 50 to 40,000 inclusive.
        return MIN_DISTANCE + random.nextInt(MAX_DISTANCE - MIN_DISTANCE + 1);
    }
    private long generateRandomTimeout() {
        long range = MAX_TIMEOUT_MS - MIN_TIMEOUT_MS;
        // nextDouble is in [0, 1), so the timeout lies in [600,000, 2,400,000) ms after the cast
        // truncates it.
        return MIN_TIMEOUT_MS + (long) (random.nextDouble() * range);
    }

    /**
     * Missing, corrupt or null-parsing JSON leaves an empty map, so cache is never null after
     * this.
     */
    private void loadCache() {
        String json = prefs.getString(KEY_DISTANCE_CACHE, null);
        if (json != null) {
            try {
                Type type = new TypeToken<HashMap<String, DistanceCacheEntry>>() {}.getType();
                cache = gson.fromJson(json, type);
                if (cache == null) {
                    cache = new HashMap<>();
                }
                cleanExpiredEntries();
            } catch (Exception e) {
                cache = new HashMap<>();
            }
        } else {
            cache = new HashMap<>();
        }
    }
    private void saveCache() {
        try {
            String json = gson.toJson(cache);
            // apply writes asynchronously; if saving fails, the in-memory map is still used.
            prefs.edit().putString(KEY_DISTANCE_CACHE, json).apply();
        } catch (Exception e) {
            // Ignore save error
        }
    }

    private void cleanExpiredEntries() {
        long currentTime = System.currentTimeMillis();
        Map<String, DistanceCacheEntry> validCache = new HashMap<>();
        boolean hasExpired = false;
        for (Map.Entry<String, DistanceCacheEntry> entry : cache.entrySet()) {
            // Keeps only entries that expire strictly after now, and rewrites storage only if
            // something was dropped.
            if (entry.getValue().expirationTime > currentTime) {
                validCache.put(entry.getKey(), entry.getValue());
            } else {
                hasExpired = true;
            }
        }
        if (hasExpired) {
            cache = validCache;
            saveCache();
        }
    }

    /**
     * Empties both the in-memory map and the stored copy.
     */
    public void clearCache() {
        cache.clear();
        prefs.edit().remove(KEY_DISTANCE_CACHE).apply();
    }

    /**
     * Gson fills these fields by reflection when it loads the stored map.
     */
    private static class DistanceCacheEntry {
        int distance;
        long expirationTime;

        DistanceCacheEntry(int distance, long expirationTime) {
            this.distance = distance;
            this.expirationTime = expirationTime;
        }
    }
}
