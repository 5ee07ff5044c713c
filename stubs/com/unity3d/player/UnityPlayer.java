package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer. Each message that the Java side sends to a Unity
 * GameObject is written to android.util.Log under TAG as "gameObject.method: message", so that a
 * run or a test can read what Unity would receive.
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    /**
     * Unity calls the named method on that GameObject with the message, but this stub only logs
     * it, so no script receives it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
