/*
 * Opens an activity of the given class from any context through an explicit intent without extras.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    /**
     * Starts the given activity.
     */
    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
