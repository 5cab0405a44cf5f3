package nortaren.com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts sent to the server with token requests: the device id, model and manufacturer.
 */
public class DeviceAndSystemInfoUtils {

    private static DeviceAndSystemInfoUtils sInstance;

    private final Context mContext;

    private DeviceAndSystemInfoUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The first call must pass a context (MainApplication does so at start-up); later calls may
     * pass null and get the same instance.
     */
    public static synchronized DeviceAndSystemInfoUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceAndSystemInfoUtils(context);
        }
        return sInstance;
    }

    /**
     * The device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device model, e.g. "Pixel 7".
     */
    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
