/*
 * Sends debug and error lines to the platform log, all under the single tag Constant.TAG.
 */
package com.quasavex.utils;

import android.util.Log;

import com.quasavex.model.Constant;

/**
 * The library's log, under Constant.TAG.
 */
public class PicoLogUtils {
    public static void d(String msg) {
        Log.d(Constant.TAG, msg);
    }

    public static void e(String msg) {
        Log.e(Constant.TAG, msg);
    }
}
