package com.quasavex.initserver.jar;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Stand-in for the init server that hands out back-end addresses. The address for an app and
 * suffix is this machine's setting: the system property initserver.&lt;appName&gt;.&lt;suffix&gt;.
 */
public class InitServer {

    // The setting is read at each call, so there is nothing to set up.
    public static void init(Context context) {
    }

    /**
     * The address set for appName and suffix, or "" when none is set.
     */
    public static String GetUrlWithSuffix(String appName, String suffix) {
        return SystemProperties.get("initserver." + appName + "." + suffix, "");
    }
}
