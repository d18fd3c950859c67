package britenex.buddha.exception;

import android.util.Log;

/**
 * Where caught exceptions go: logged, never rethrown.
 */
public class ExCatch {
    private static final String TAG = "ExCatch";

    public static void handle(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
