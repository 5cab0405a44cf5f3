package nortaren.com.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nortaren.com.data.DataManager;

/**
 * Small text, number and date helpers shared by the screens.
 */
public final class CommonUtils {

    private static final Locale TURKISH = new Locale("tr", "TR");

    /**
     * Date patterns of chat and story times: the app's own ("2024.05.01 14:30:00") and the
     * server's ("2024-05-01 14:30:00").
     */
    private static final String[] DATE_FORMATS = {"yyyy.MM.dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".heic"};
    private static final String[] VIDEO_EXT = {".mp4", ".mov", ".m4v", ".webm", ".mkv", ".3gp"};
    private static final String[] SOUND_EXT = {".m4a", ".aac", ".mp3", ".amr", ".ogg", ".opus", ".wav"};

    private CommonUtils() {
    }

    /**
     * The number in value, or 0 when value is null, blank or not a whole number.
     */
    public static int validateAndConvertNumber(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True for the server's flag values "1" and "true" (any case); false for anything else,
     * null included.
     */
    public static boolean validateAndConvertBoolean(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        return trimmed.equals("1") || trimmed.equalsIgnoreCase("true");
    }

    /**
     * How long ago date was, in Turkish: "Az önce", "5 dakika önce", "3 saat önce", "Dün",
     * "4 gün önce", and the plain date ("01.05.2024") after a week. Returns "" for a null or
     * unreadable date.
     */
    public static String calculatorTimeDifference(String date) {
        Date then = parseDate(date);
        if (then == null) {
            return "";
        }
        long seconds = (System.currentTimeMillis() - then.getTime()) / 1000;
        if (seconds < 60) {
            return "Az önce";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + " dakika önce";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + " saat önce";
        }
        long days = hours / 24;
        if (days == 1) {
            return "Dün";
        }
        if (days < 7) {
            return days + " gün önce";
        }
        return new SimpleDateFormat("dd.MM.yyyy", TURKISH).format(then);
    }

    private static Date parseDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        for (String pattern : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The digits of text only: "0 (555) 123-45" gives "055512345". Null gives "".
     */
    public static String clearOnlyNumber(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * text with everything but ASCII letters, digits and '_' removed, as analytics names need:
     * "google-play" gives "googleplay". Null gives "".
     */
    public static String clearSpecialCharacters(String text) {
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9_]", "");
    }

    /**
     * Each word with a capital first letter and the rest small, by Turkish rules:
     * "ayşe İLKAY" gives "Ayşe İlkay". Null or empty text comes back as it is.
     */
    public static String convertStringCamelCase(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (String ch : text.split("")) {
            if (ch.trim().isEmpty()) {
                builder.append(ch);
                wordStart = true;
            } else if (wordStart) {
                builder.append(ch.toUpperCase(TURKISH));
                wordStart = false;
            } else {
                builder.append(ch.toLowerCase(TURKISH));
            }
        }
        return builder.toString();
    }

    /**
     * text cut to maxLength characters with "..." added when it is longer. Null comes back as
     * null.
     */
    public static String cutText(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * The stored birthday ("05/03/1990") written the Turkish way ("05.03.1990"). Null or an
     * unreadable value comes back as it is.
     */
    public static String getBirthdayFormat(String birthday) {
        if (birthday == null) {
            return null;
        }
        try {
            SimpleDateFormat stored = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            stored.setLenient(false);
            return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(stored.parse(birthday.trim()));
        } catch (ParseException e) {
            return birthday;
        }
    }

    /**
     * The upper-case ISO country code ("TR") of the SIM, else of the network, else of the
     * device's locale.
     */
    public static String getCountryCode(Context context) {
        String country = null;
        TelephonyManager telephonyManager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephonyManager.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    /**
     * The Facebook name from the stored accounts "facebook&instagram": the part before '&'.
     */
    public static String getFacebookAccountName(String accounts) {
        if (accounts == null) {
            return "";
        }
        int separator = accounts.indexOf('&');
        return (separator < 0 ? accounts : accounts.substring(0, separator)).trim();
    }

    /**
     * The Instagram name from the stored accounts "facebook&instagram": the part after '&'.
     */
    public static String getInstagramAccountName(String accounts) {
        if (accounts == null) {
            return "";
        }
        int separator = accounts.indexOf('&');
        return separator < 0 ? "" : accounts.substring(separator + 1).trim();
    }

    /**
     * The other user's id in a call channel id made of the two user ids joined by '_'
     * ("17_42" with current user "17" gives "42"); null when there is none.
     */
    public static String getFindByChannelId(String channelId, String currentUserId) {
        if (channelId == null) {
            return null;
        }
        for (String part : channelId.split("_")) {
            if (!part.isEmpty() && !part.equals(currentUserId)) {
                return part;
            }
        }
        return null;
    }

    /**
     * The gender as shown to the user: "Kadın" or "Erkek".
     */
    public static String getGenderToString(DataManager.Gender gender) {
        return gender == DataManager.Gender.GENDER_FEMALE ? "Kadın" : "Erkek";
    }

    /**
     * The kind of a chat message: "gift" ("[gift]..."), "location" ("[loc]..."), "image",
     * "video" or "sound" (an uploaded file name, told by its extension), else "text".
     */
    public static String getMessageType(String message) {
        if (message == null) {
            return "text";
        }
        if (message.startsWith("[gift]")) {
            return "gift";
        }
        if (message.startsWith("[loc]")) {
            return "location";
        }
        String name = message.trim().toLowerCase(Locale.US);
        if (name.isEmpty() || name.contains(" ")) {
            return "text";
        }
        if (endsWithAny(name, IMAGE_EXT)) {
            return "image";
        }
        if (endsWithAny(name, VIDEO_EXT)) {
            return "video";
        }
        if (endsWithAny(name, SOUND_EXT)) {
            return "sound";
        }
        return "text";
    }

    private static boolean endsWithAny(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first word of a full name: "Ayşe Yılmaz" gives "Ayşe". Null gives "".
     */
    public static String getOnlyName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String trimmed = fullName.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    /**
     * The first word of a full name in Turkish capitals: "ayşe yılmaz" gives "AYŞE".
     */
    public static String getOnlyNameAndUpper(String fullName) {
        return getOnlyName(fullName).toUpperCase(TURKISH);
    }

    /**
     * A stored phone number for display: "905551234567" gives "+90 555 123 4567" and
     * "5551234567" gives "555 123 4567". Null, empty or shorter numbers come back as they are.
     */
    public static String getPhoneFormat(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        String digits = clearOnlyNumber(phoneNumber);
        if (digits.length() < 10) {
            return phoneNumber;
        }
        String national = digits.substring(digits.length() - 10);
        String formatted = national.substring(0, 3) + " " + national.substring(3, 6) + " "
                + national.substring(6);
        String countryCode = digits.substring(0, digits.length() - 10);
        // A leading 0 is the national trunk prefix, not a country code.
        return countryCode.isEmpty() || countryCode.equals("0") ? formatted : "+" + countryCode + " " + formatted;
    }
}
