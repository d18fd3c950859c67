/*
 * Keeps the sign-in name under one preference key, and a user counts as signed in exactly when
 * that key holds a value.
 */
package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.utils.SpUtil;

/**
 * The signed-in user, kept in preferences.
 */
public class UserInfo {
    private static final String KEY_USER_NAME = "user_name";

    public static boolean isLogin() {
        return getUserName() != null;
    }

    public static String getUserName() {
        // Uses the application instance rather than a caller's Context, so it works anywhere after
        // MainApplication.onCreate; the null default is what makes isLogin false.
        return SpUtil.getString(MainApplication.getInstance(), KEY_USER_NAME, null);
    }

    public static void login(Context context, String userName) {
        SpUtil.putString(context, KEY_USER_NAME, userName);
    }
}
