package nortaren.com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Works out an age in whole years from a birthday.
 */
public final class AgeCalculatorUtils {

    /**
     * Birthday patterns: as stored ("05/03/1990") and as shown by CommonUtils.getBirthdayFormat
     * ("05.03.1990").
     */
    private static final String[] BIRTHDAY_FORMATS = {"dd/MM/yyyy", "dd.MM.yyyy"};

    private AgeCalculatorUtils() {
    }

    /**
     * Whole years from birthday to today; one less while this year's birthday is still ahead.
     * Returns 0 for a null or unreadable birthday.
     */
    public static int calculateAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        for (String pattern : BIRTHDAY_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            Calendar birth = Calendar.getInstance();
            try {
                birth.setTime(format.parse(birthday.trim()));
            } catch (ParseException e) {
                continue;
            }
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(age, 0);
        }
        return 0;
    }
}
