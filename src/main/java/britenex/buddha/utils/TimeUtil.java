/*
 * Formats a count of seconds as zero-padded minutes and seconds, so 65 gives 01:05.
 */
package britenex.buddha.utils;

import java.util.Locale;

public class TimeUtil {

    /**
     * Seconds as mm:ss, so 1800 gives 30:00.
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
