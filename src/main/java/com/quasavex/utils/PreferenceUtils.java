/*
 * Reads and writes boolean flags in the app's default shared preferences. Writes use apply, so a
 * later read in the same process sees the value at once, while the disk write happens in the
 * background.
 */
package com.quasavex.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default shared preferences, such as Constant.MSG_OPEN_VIDEO_PLAYER.
 */
public class PreferenceUtils {
    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
