package nortaren.com.service.external.analytics;

import com.facebook.appevents.AppEventsLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nortaren.com.data.DataManager;
import nortaren.com.utils.DebugLog;

/**
 * Facebook Advanced Matching helper.
 *
 * Gonderilen alanlar:
 *   - em  : kullanici email (trimlenmis)
 *   - ph  : yalnizca rakamlar, ulke kodu yoksa "90" eklenir
 *   - db  : yyyyMMdd
 *   - ge  : "m" / "f"
 *   - ct  : kullanici sehri
 *   - external_id : kullanici id'si (setUserID ile)
 */
public final class FbAdvancedMatchingHelper {

    private static final String TAG = "FBAM";
    private static final String DEFAULT_COUNTRY_CODE = "90";

    private FbAdvancedMatchingHelper() {
    }

    /**
     * DataManager'daki profil verileriyle kullanici verisini ayarlar.
     * Null DataManager atlanir.
     */
    public static void apply(DataManager dm, String source) {
        // source is only a label for the log lines.
        if (dm == null) {
            DebugLog.e(TAG, source + " -> ATLANDI (DataManager null)");
            return;
        }
        applyInternal(dm,
                genderToken(dm.getCurrentGender()),
                dm.getCurrentBirthday(),
                dm.getCurrentCity(),
                source);
    }

    /**
     * Cinsiyet, dogum tarihi ve sehri parametreden alarak kullanici verisini ayarlar.
     */
    public static void applyWithProfile(DataManager dm,
                                         String genderStr,
                                         String birthdayStr,
                                         String cityStr,
                                         String source) {
        // apply reads gender, birthday and city from DataManager; this variant takes them from the
        // caller instead.
        if (dm == null) {
            DebugLog.e(TAG, source + " -> ATLANDI (DataManager null)");
            return;
        }
        applyInternal(dm,
                genderTokenFromString(genderStr),
                birthdayStr,
                cityStr,
                source);
    }

    private static void applyInternal(DataManager dm, String ge, String db,
                                       String ct, String source) {
        try {
            // Each value is trimmed, and blank values become null, so empty profile fields are
            // sent as absent.
            String em = nullIfEmpty(dm.getCurrentEmailAddress());
            String ph = normalizePhone(dm.getCurrentPhoneNumber());
            String db2 = normalizeBirthday(db);
            String ge2 = nullIfEmpty(ge);
            String ct2 = nullIfEmpty(ct);
            String uid = nullIfEmpty(dm.getCurrentUserId());

            // The arguments are positional; their order must match the SDK signature, as the
            // inline labels show.
            AppEventsLogger.setUserData(
                    em,       // email
                    null,     // firstName
                    null,     // lastName
                    ph,       // phone
                    db2,      // dateOfBirth yyyyMMdd
                    ge2,      // gender "m"/"f"
                    ct2,      // city
                    null,     // state
                    null,     // zipCode
                    null      // country
            );
            // external_id ayri setter ile iletilir.
            if (uid != null) {
                // Without a user ID this method leaves any earlier ID on the SDK in place; only
                // clear() resets it.
                AppEventsLogger.setUserID(uid);
            }
            DebugLog.e(TAG, source
                    + " -> SET em=" + val(em)
                    + " ph=" + val(ph)
                    + " db=" + val(db2)
                    + " ge=" + val(ge2)
                    + " ct=" + val(ct2)
                    + " external_id=" + val(uid));
        } catch (Exception e) {
            // Only Exception is caught, so Errors such as NoClassDefFoundError are not handled
            // here.
            DebugLog.e(TAG, source + " -> HATA: " + e.getMessage());
        }
    }

    /**
     * SDK seviyesindeki kullanici verisini ve user ID'yi temizler.
     */
    public static void clear(String source) {
        try {
            AppEventsLogger.clearUserData();
            AppEventsLogger.clearUserID();
            DebugLog.e(TAG, source + " -> CLEAR (tum kimlik verisi temizlendi)");
        } catch (Exception e) {
            DebugLog.e(TAG, source + " -> CLEAR HATA: " + e.getMessage());
        }
    }

    private static String genderToken(DataManager.Gender g) {
        if (g == null) {
            return null;
        }
        return genderTokenFromString(g.getType());
    }

    /** Cinsiyeti "f"/"m" formatina cevirir. */
    private static String genderTokenFromString(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        // Names match in any case, and the codes "0" and "1" are also accepted. For example, "
        // female " gives "f" and "2" gives null.
        if ("FEMALE".equalsIgnoreCase(t) || "0".equals(t)) {
            return "f";
        }
        if ("MALE".equalsIgnoreCase(t) || "1".equals(t)) {
            return "m";
        }
        return null;
    }

    /**
     * Yalnizca rakamlari tutar; "90" ile baslamiyorsa varsayilan ulke kodu eklenir.
     * 10 haneden kisa numaralar gonderilmez.
     */
    private static String normalizePhone(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        // A leading national trunk zero is dropped before the country code is considered.
        if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        // Length is checked before the prefix is added. For example, "5321234567" (10 digits)
        // gives "905321234567", and 9 digits gives null.
        if (digits.length() < 10) {
            return null;
        }
        // Only a literal "90" prefix counts as a country code, so "0532 123 45 67" becomes
        // "905321234567".
        return digits.startsWith("90") ? digits : (DEFAULT_COUNTRY_CODE + digits);
    }

    /** "dd/MM/yyyy" -> "yyyyMMdd"; gecersizse null. */
    private static String normalizeBirthday(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            // New formatters are created on every call because SimpleDateFormat is not
            // thread-safe.
            SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // Non-lenient parsing rejects impossible dates. For example, "31/02/1990" gives null,
            // while "07/03/1990" gives "19900307".
            in.setLenient(false);
            Date d = in.parse(raw.trim());
            if (d == null) {
                return null;
            }
            SimpleDateFormat out = new SimpleDateFormat("yyyyMMdd", Locale.US);
            return out.format(d);
        } catch (Exception e) {
            return null;
        }
    }

    private static String nullIfEmpty(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        return t.isEmpty() ? null : t;
    }

    private static String val(String s) {
        return s == null ? "(bos)" : s;
    }
}
