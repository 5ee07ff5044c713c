package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity on the headset: a plain Activity, with no engine behind it.
 */
public class UnityPlayerNativeActivityPico extends Activity {
}
