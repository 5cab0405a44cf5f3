package nortaren.com.service.external.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import nortaren.com.utils.DebugLog;

/**
 * Merkezi reklam/analytics onay yoneticisi.
 *
 * Firebase Consent Mode (AD_STORAGE / AD_USER_DATA / AD_PERSONALIZATION) ve
 * Facebook SDK setAdvertiserIDCollectionEnabled ayarlarini tek yerden uygular.
 *
 * KARAR AKISI:
 *  1) Kullanici daha once karar verdiyse kayitli karar uygulanir.
 *  2) Bolge bilgisi DMA ulkesi ise consent denied kalir ve promptNeeded=true
 *     yapilip listener tetiklenir.
 *  3) DMA disi ulkede sormadan granted.
 *  4) Kullanici dialogda karar verirse onUserDecision ile kaydedilir ve uygulanir.
 */
public final class ConsentManager {

    private static final String TAG = "CONSENT";
    private static final String PREFS = "consent_prefs";
    private static final String KEY_ASKED = "consent_asked";
    private static final String KEY_AD_GRANTED = "consent_ad_granted";
    // Backend'den gelen son ulke kodu (bos degilse yazilir).
    private static final String KEY_LAST_COUNTRY = "consent_last_country";
    // Son bolge bilgisinin DMA olup olmadigi.
    private static final String KEY_LAST_ISDMA = "consent_last_isdma";

    /**
     * This is in-memory state read by CapiDeviceData and the dialog. Startup and region calls
     * overwrite it; only onUserDecision also persists a choice.
     */
    private static volatile boolean adConsentGranted;
    private static volatile boolean promptNeeded;

    /**
     * DMA ulkeleri (EEA + Birlesik Krallik + Isvicre). SIM ulke kodu hint'i icin kullanilir.
     */
    private static final Set<String> DMA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE",
            "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO",
            "GB", "CH"));

    /** promptNeeded=true oldugunda cagrilir. */
    public interface PromptListener {
        void onPromptNeeded();
    }

    /**
     * Volatile so that a listener set on one thread is seen by the thread that delivers the
     * region.
     */
    private static volatile PromptListener promptListener;

    public static void setPromptListener(PromptListener l) {
        promptListener = l;
    }

    private static void firePromptNeeded() {
        // The listener is read once into a local, so a concurrent setPromptListener(null) cannot
        // null it between the check and the call.
        PromptListener l = promptListener;
        if (l == null) return;
        try {
            // Listener exceptions are swallowed so that they cannot break onRegionReceived after
            // the consent state has been applied.
            l.onPromptNeeded();
        } catch (Throwable t) {
            DebugLog.e(TAG, "promptListener failed: " + t.getMessage());
        }
    }

    private ConsentManager() {
    }

    /**
     * SIM ulke kodu hint'i. SIM ulkesi biliniyor ve DMA listesinde degilse true;
     * SIM yoksa / belirsiz ise false.
     */
    public static boolean isDeviceLikelyNonDma(Context ctx) {
        // Any failure, including a null ctx, leaves sim empty, which yields false.
        String sim = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String simCountryIso = tm.getSimCountryIso();
                if (simCountryIso != null) {
                    sim = simCountryIso;
                }
            }
        } catch (Throwable ignored) {
        }
        // Codes in DMA_COUNTRIES are upper case, hence toUpperCase(ROOT). For example, "de" gives
        // false, "tr" gives true, and an empty SIM code gives false.
        boolean nonDma = !sim.isEmpty() && !DMA_COUNTRIES.contains(sim.toUpperCase(Locale.ROOT));
        DebugLog.i(TAG, "isDeviceLikelyNonDma: SIM='" + sim + "' -> nonDma=" + nonDma);
        return nonDma;
    }

    /**
     * Uygulama acilisinda SharedPreferences'tan onceki karari yukle ve
     * ucuncu-taraf SDK'ya uygula. Kayitli karar yoksa son bolge bilgisine,
     * o da yoksa SIM hint'ine gore karar verilir.
     */
    public static void applyStartupConsent(Context ctx) {
        // Startup never sets promptNeeded to true. Only onRegionReceived can ask for the dialog.
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean asked = sp.getBoolean(KEY_ASKED, false);
        String lastCountry = sp.getString(KEY_LAST_COUNTRY, "");
        boolean lastIsDma = sp.getBoolean(KEY_LAST_ISDMA, false);
        boolean granted;

        // A saved user decision outranks both the cached region and the SIM hint.
        if (asked) {
            granted = sp.getBoolean(KEY_AD_GRANTED, false);
            promptNeeded = false;
        } else if (lastCountry.isEmpty()) {
            // Onceki bolge bilgisi yok — cihaz SIM hint'ine gore karar ver.
            granted = isDeviceLikelyNonDma(ctx);
            promptNeeded = false;
            DebugLog.i(TAG, "no cache -> device SIM hint nonDma=" + granted);
        } else if (lastIsDma) {
            // Son bolge DMA: bolge bilgisi yeniden gelene kadar denied.
            granted = false;
            promptNeeded = false;
        } else {
            // Son bolge DMA disi — sormadan granted.
            granted = true;
            promptNeeded = false;
        }

        adConsentGranted = granted;
        applyConsent(ctx, granted);
        DebugLog.i(TAG, "startup asked=" + asked + " lastCountry=" + lastCountry
                + " lastIsDma=" + lastIsDma + " -> granted=" + granted);
    }

    /**
     * Backend'den bolge bilgisi geldiginde cagrilir.
     *
     *  - ulke bos degilse cache'i guncelle
     *  - kullanici zaten karar verdiyse kayitli karari uygula
     *  - DMA ise denied + promptNeeded=true (firePromptNeeded)
     *  - diger durumda granted, sessiz.
     *
     * @param country ISO 3166-1 alpha-2 kodu
     * @param isDma   bolgenin DMA olup olmadigi
     */
    public static void onRegionReceived(Context ctx, String country, boolean isDma) {
        String cc = country == null ? "" : country.trim().toUpperCase();
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A blank country keeps the previous cache, so an unknown answer does not erase a known
        // region.
        if (!cc.isEmpty()) {
            sp.edit()
                    .putString(KEY_LAST_COUNTRY, cc)
                    .putBoolean(KEY_LAST_ISDMA, isDma)
                    .apply();
        }

        // Kullanici zaten bir kez karar verdiyse tekrar sorma, kayitli karari uygula.
        boolean asked = sp.getBoolean(KEY_ASKED, false);
        // As at startup, a saved decision wins over the region just received.
        if (asked) {
            boolean previousGranted = sp.getBoolean(KEY_AD_GRANTED, false);
            adConsentGranted = previousGranted;
            promptNeeded = false;
            applyConsent(ctx, previousGranted);
            DebugLog.i(TAG, "region country=" + cc + " isDma=" + isDma + " (asked) -> granted=" + previousGranted);
            return;
        }

        // An unknown country is denied even when isDma is false, and no prompt is raised.
        if (cc.isEmpty()) {
            // Ulke bilinmiyor: denied, dialog gosterilmez.
            adConsentGranted = false;
            promptNeeded = false;
            applyConsent(ctx, false);
            DebugLog.i(TAG, "region UNKNOWN -> denied, no prompt");
            return;
        }

        if (isDma) {
            // DMA bolgesi: kullanici karar verene kadar denied, dialog istenir.
            adConsentGranted = false;
            // State is set and applied before the listener runs, so the listener sees
            // isPromptNeeded() true and ads denied.
            promptNeeded = true;
            applyConsent(ctx, false);
            DebugLog.i(TAG, "region DMA country=" + cc + " -> denied + PROMPT");
            firePromptNeeded();
        } else {
            // DMA disi: sormadan izin ver.
            adConsentGranted = true;
            promptNeeded = false;
            applyConsent(ctx, true);
            DebugLog.i(TAG, "region non-DMA country=" + cc + " -> GRANTED (G111)");
        }
    }

    /** UI onay dialogunu gostersin mi? */
    public static boolean isPromptNeeded() {
        return promptNeeded;
    }

    /**
     * Kullanici karar vermediyse ve ulke cache'i bossa true.
     */
    public static boolean needsRegionFetch(Context ctx) {
        // This stays true after onRegionReceived with a blank country, because only a non-blank
        // country is cached.
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean asked = sp.getBoolean(KEY_ASKED, false);
        String lastCountry = sp.getString(KEY_LAST_COUNTRY, "");
        return !asked && lastCountry.isEmpty();
    }

    public static boolean isAdConsentGranted() {
        return adConsentGranted;
    }

    /** Kullanici dialogda bir karar verdi. */
    public static void onUserDecision(Context ctx, boolean granted) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply() writes asynchronously, while the fields below take effect at once.
        sp.edit()
                .putBoolean(KEY_ASKED, true)
                .putBoolean(KEY_AD_GRANTED, granted)
                .apply();
        adConsentGranted = granted;
        promptNeeded = false;
        applyConsent(ctx, granted);
        DebugLog.i(TAG, "user decision granted=" + granted);
    }

    private static void applyConsent(Context ctx, boolean granted) {
        FirebaseAnalytics.ConsentStatus status = granted
                ? FirebaseAnalytics.ConsentStatus.GRANTED
                : FirebaseAnalytics.ConsentStatus.DENIED;
        try {
            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent =
                    new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            // Analytics storage is always granted; only the three ad types follow the decision.
            consent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                    FirebaseAnalytics.ConsentStatus.GRANTED);
            consent.put(FirebaseAnalytics.ConsentType.AD_STORAGE, status);
            consent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, status);
            consent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, status);
            FirebaseAnalytics.getInstance(ctx).setConsent(consent);
        } catch (Throwable t) {
            DebugLog.e(TAG, "Firebase setConsent failed: " + t.getMessage());
        }
        // Facebook: advertiser-id toplamasi onaya gore acilir/kapanir.
        try {
            // This runs even if the Firebase call above failed, since each SDK call has its own
            // try.
            FacebookSdk.setAdvertiserIDCollectionEnabled(granted);
        } catch (Throwable ignored) {
        }
    }
}
