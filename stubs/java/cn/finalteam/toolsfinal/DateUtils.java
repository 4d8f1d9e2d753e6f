// Replacement for the unserved toolsfinal library: only what this app calls.
package cn.finalteam.toolsfinal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /** The date in the default time zone, written with a SimpleDateFormat pattern. */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
