package com.milatec.frame.config;

/**
 * Whether a user is logged in; kept in the frame's preferences, so it survives a restart.
 */
public class LoginStatus {

    public static boolean isLogin() {
        return WeApplication.prefs().getBoolean("login", false);
    }

    public static void setLogin(boolean login) {
        WeApplication.prefs().edit().putBoolean("login", login).apply();
    }
}
