package com.lanneno.ecard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login flag in SharedPreferences: true only after a login, false after clearLoginStatus.
 */
public class IsFirstComeInUtils {
    private static final String SP_NAME = "is_first_come_in";
    private static final String KEY_LOGIN = "is_login";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getLoginStatus(Context context) {
        return sp(context).getBoolean(KEY_LOGIN, false);
    }

    /** Records the flag as logged out; the app calls this at start when nobody is logged in. */
    public static void isLogin(Context context) {
        setLoginStatus(context, false);
    }

    /** LoginActivity sets it true after a successful login. */
    public static void setLoginStatus(Context context, boolean login) {
        sp(context).edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public static void clearLoginStatus(Context context) {
        setLoginStatus(context, false);
    }
}
