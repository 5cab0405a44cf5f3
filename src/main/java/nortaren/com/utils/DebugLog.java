package nortaren.com.utils;

import android.util.Log;

/**
 * The app's log: forwards to android.util.Log under the caller's tag.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Logs the message with the stack trace of throwable.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
