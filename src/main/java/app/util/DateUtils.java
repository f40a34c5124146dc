/*
 * Converts between the match APIs' "yyyy-MM-dd HH:mm" text and Date, and renders a Date as display
 * text. Both methods build a new English-locale SimpleDateFormat on every call, so no formatter
 * state is shared between calls or threads.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date helpers: the match APIs send dates as "yyyy-MM-dd HH:mm" text, which is parsed
 * into the Date that AllMatchesModel stores and sorts on, and shown as "dd MMM yyyy, hh:mm a".
 */
public final class DateUtils {

    public static final String API_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a";

    private DateUtils() {
    }

    /**
     * Returns null for text that is not in the API format.
     */
    public static Date parseApiDate(String text) {
        try {
            // Locale.ENGLISH keeps month names and the AM/PM marker in English whatever the device
            // locale is; DISPLAY_FORMAT's MMM and a depend on this.
            return new SimpleDateFormat(API_FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns "" for a missing date.
     */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(DISPLAY_FORMAT, Locale.ENGLISH).format(date);
    }
}
