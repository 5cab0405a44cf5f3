/*
 * Collects device and app attributes and adds them as capi* fields to a JSON request body, passing
 * every value through a caller-supplied Encryptor. init must run first. It stores the application
 * context, reads the advertising ID on a background thread into volatile static fields, and starts
 * the install referrer helper. Before that, putInto still runs, but madid, anonId and referrer are
 * left out, and the context-based extinfo entries fall back. putInto asks ConsentManager for ad
 * consent, so madid appears only when consent is granted and limit-ad-tracking is off.
 */
package nortaren.com.service.external.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import nortaren.com.service.external.referrer.GoogleRefererHelper;
import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.utils.DebugLog;

/**
 * Sunucuya gonderilen body'ye eklenecek cihaz verilerini toplar.
 *
 * Uretilen alanlar (Encryptor ile sifrelenmis string halinde):
 *  - capiV          : "2" (sabit)
 *  - capiMadid      : GAID, reklam izni verildiyse (yoksa eklenmez)
 *  - capiAnonId     : AppEventsLogger anon ID (yoksa eklenmez)
 *  - capiExtinfo    : 16 elemanli string dizisi
 *  - capiReferrer   : Install Referrer URL (yoksa eklenmez)
 */
public final class CapiDeviceData {

    /**
     * Shared log tag for every DebugLog call in this class.
     */
    private static final String TAG = "CAPI";

    /** capiV alanina yazilir. */
    private static final String AD_SERVICE_VERSION = "2";

    /** capiExtinfo[2] index'ine yazilir. */
    private static final int AD_APP_VERSION_CODE = 102;

    /** capiExtinfo[3] index'ine yazilir. */
    private static final String AD_APP_VERSION = "4.0.2";

    /**
     * Applied to every value written into the body, including the extinfo array, which is
     * encrypted as one JSON string.
     */
    public interface Encryptor {
        String encrypt(String plain);
    }

    /**
     * These fields are written by init and the capi-gaid thread and read by putInto on any thread,
     * which is why they are volatile.
     */
    private static volatile Context appContext;
    private static volatile String gaid;
    /**
     * Starting as true keeps madid out of the body until a GAID read succeeds; if the read fails,
     * it stays true for the life of the process.
     */
    private static volatile boolean limitAdTracking = true; // varsayilan guvenli: izin yok
    private static volatile boolean initialized = false;

    private CapiDeviceData() {
    }

    /** GAID'i arka planda okur ve Install Referrer'i baslatir. */
    public static synchronized void init(Context context) {
        // A null context returns without setting initialized, so a later call with a real context
        // can still initialise.
        if (initialized || context == null) {
            return;
        }
        // Set before the thread starts, so a repeat call never starts a second GAID reader.
        initialized = true;
        // Keeps the application context rather than the caller's context, so an Activity passed
        // here is not held for the process lifetime.
        appContext = context.getApplicationContext();
        // getAdvertisingIdInfo blocks on a service call, so it runs on its own thread; putInto may
        // run before it finishes and then sends no madid.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                limitAdTracking = info.isLimitAdTrackingEnabled();
                gaid = info.getId();
                DebugLog.d(TAG, "GAID okundu (limitAdTracking=" + limitAdTracking + ")");
            } catch (Throwable t) {
                DebugLog.e(TAG, "GAID okunamadi: " + t.getMessage());
            }
        }, "capi-gaid").start();
        try {
            // Referrer setup has its own catch, so a failure here is only logged and does not
            // affect the GAID thread that has already started.
            GoogleRefererHelper helper = GoogleRefererHelper.getInstance(appContext);
            helper.initialize();
            helper.start();
        } catch (Throwable t) {
            DebugLog.e(TAG, "referrer baslatilamadi: " + t.getMessage());
        }
    }

    /** Sunucuya gonderilecek body JSONObject'ine capi* alanlarini ekler. */
    public static void putInto(JSONObject body, Encryptor enc) {
        // With a null body or encryptor, nothing is added and nothing is logged.
        if (body == null || enc == null) {
            return;
        }
        // One try covers every put: if an encrypt or put throws partway, fields already added stay
        // in the body and the later ones are skipped.
        try {
            body.put("capiV", enc.encrypt(AD_SERVICE_VERSION));
            String madid = currentMadid();
            if (madid != null) {
                body.put("capiMadid", enc.encrypt(madid));
            }
            String anonId = anonId();
            if (anonId != null) {
                body.put("capiAnonId", enc.encrypt(anonId));
            }
            // Always added, unlike the optional fields; empty slots inside the array are sent as
            // "".
            body.put("capiExtinfo", enc.encrypt(extinfo().toString()));
            // Install Referrer hazir degilse eklenmez.
            String referrer = installReferrer();
            if (referrer != null) {
                body.put("capiReferrer", enc.encrypt(referrer));
            }
            DebugLog.d(TAG, "capiV=2 madid=" + (madid != null)
                    + " anonId=" + (anonId != null) + " referrer=" + (referrer != null));
        } catch (Throwable t) {
            DebugLog.e(TAG, "putInto hata: " + t.getMessage());
        }
    }

    /**
     * Install Referrer URL'si; referrer hazir degilse veya bossa null.
     */
    private static String installReferrer() {
        // Returns null when init has not stored a context, when the helper has no cached info yet,
        // or when the URL is null or empty.
        try {
            if (appContext == null) {
                return null;
            }
            RefererDetailsInfo info = GoogleRefererHelper.getInstance(appContext).getCachedInfo();
            if (info == null) {
                return null;
            }
            String referrer = info.getReferrerUrl();
            if (referrer == null || referrer.isEmpty()) {
                return null;
            }
            return referrer;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** Reklam izni verildiyse ve limitAdTracking kapaliysa gecerli GAID, yoksa null. */
    private static String currentMadid() {
        try {
            // Consent is checked before limitAdTracking and the ID value, so without consent a
            // valid GAID is never returned.
            if (!ConsentManager.isAdConsentGranted()) {
                return null;
            }
            if (limitAdTracking) {
                return null;
            }
            String id = gaid;
            if (id != null && !id.isEmpty() && !"00000000-0000-0000-0000-000000000000".equals(id)) {
                return id;
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** AppEventsLogger anon ID; yoksa null. */
    private static String anonId() {
        try {
            if (appContext == null) {
                return null;
            }
            // Any Throwable from the Facebook SDK is caught below, so an SDK problem only drops
            // capiAnonId.
            String id = AppEventsLogger.getAnonymousAppDeviceGUID(appContext);
            if (id == null || id.isEmpty()) {
                return null;
            }
            return id;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Sabit sirada 16 elemanli liste. Bir alan toplanamazsa "" kalir.
     *
     *  0: "a2"
     *  1: paket adi
     *  2: uygulama surum kodu
     *  3: uygulama surumu
     *  4: android versiyonu
     *  5: cihaz modeli
     *  6: locale
     *  7: saat dilimi adi (getDisplayName(false, SHORT))
     *  8: operator
     *  9: genislik px
     * 10: yukseklik px
     * 11: yogunluk (%.2f)
     * 12: islemci cekirdek sayisi
     * 13: toplam hafiza GB
     * 14: bos hafiza GB
     * 15: saat dilimi id
     */
    static JSONArray extinfo() {
        String extinfoVersion = "a2";
        String packageName = "";
        String versionCode = "";
        String versionName = "";
        String osVersion = "";
        String deviceModel = "";
        String locale = "";
        String timeZoneName = "";
        String carrierName = "";
        String screenWidth = "";
        String screenHeight = "";
        String screenDensity = "";
        String cpuCores = "";
        String totalStorageGb = "";
        String freeStorageGb = "";
        String timeZoneId = "";

        // Each attribute has its own try, so a failure leaves only that slot as its initial "" and
        // the rest are still collected.
        try {
            // Without init, the literal package name is used instead of the context's.
            packageName = appContext != null ? appContext.getPackageName() : "nortaren.com";
        } catch (Throwable ignored) {
        }
        versionCode = String.valueOf(AD_APP_VERSION_CODE);
        versionName = AD_APP_VERSION;
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Throwable ignored) {
        }
        try {
            deviceModel = Build.MODEL;
        } catch (Throwable ignored) {
        }
        try {
            locale = Locale.getDefault().toString();
        } catch (Throwable ignored) {
        }
        try {
            timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable ignored) {
        }
        try {
            TelephonyManager tm = appContext != null
                    ? (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)
                    : null;
            // Operator name can be empty, for example with no SIM, in which case "" is sent as is.
            if (tm != null && tm.getNetworkOperatorName() != null) {
                carrierName = tm.getNetworkOperatorName();
            }
        } catch (Throwable ignored) {
        }
        try {
            if (appContext != null) {
                DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
                screenWidth = String.valueOf(dm.widthPixels);
                screenHeight = String.valueOf(dm.heightPixels);
                // Locale.US forces a dot separator whatever the device locale, so a density of 3
                // becomes "3.00" and 2.75 becomes "2.75".
                screenDensity = String.format(Locale.US, "%.2f", dm.density);
            }
        } catch (Throwable ignored) {
        }
        try {
            cpuCores = String.valueOf(Runtime.getRuntime().availableProcessors());
        } catch (Throwable ignored) {
        }
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long totalBytes = stat.getTotalBytes();
            long availBytes = stat.getAvailableBytes();
            // Uses decimal gigabytes, rounded to the nearest whole number: 63,600,000,000 bytes
            // gives 64, and 400,000,000 free bytes gives 0.
            totalStorageGb = String.valueOf(Math.round(totalBytes / 1_000_000_000d));
            freeStorageGb = String.valueOf(Math.round(availBytes / 1_000_000_000d));
        } catch (Throwable ignored) {
        }
        try {
            timeZoneId = TimeZone.getDefault().getID();
        } catch (Throwable ignored) {
        }

        JSONArray array = new JSONArray();
        // The order here fixes each index the server reads, so it must match the index list in the
        // method comment.
        String[] values = {extinfoVersion, packageName, versionCode, versionName, osVersion, deviceModel,
                locale, timeZoneName, carrierName, screenWidth, screenHeight, screenDensity,
                cpuCores, totalStorageGb, freeStorageGb, timeZoneId};
        for (String v : values) {
            // Build fields can be null, so a null becomes "" and the array always has 16 string
            // entries.
            array.put(v == null ? "" : v);
        }
        return array;
    }
}
