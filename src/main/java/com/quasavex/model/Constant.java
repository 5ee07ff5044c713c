/*
 * Holds shared string constants: the fallback server URL and the InitServer arguments used by
 * getBaseUrl, preferences file and key names, the log tag, broadcast and intent action names,
 * other apps' package, activity and category names, and storage paths. The two STORAGE paths are
 * computed once, when the class is first loaded, from the external storage directory at that
 * moment.
 */
package com.quasavex.model;

import android.os.Environment;

import java.io.File;

public class Constant {

    /**
     * 属性值
     */
    public static final String SERVER_URL = "http://pui.launcher.example/api/";
    public final static String INIT_SERVER_APPNAME = "launcher";
    public final static String INIT_SERVER_SUFFIX = "PUI";
    public static final String SP_FILE_NAME = "vrlauncher_sp";
    /**
     * Key under which getBaseUrl caches the last non-empty server URL.
     */
    public static final String SP_SERVER_URL = "serverUrl";
    public static final String SP_SUN_TIP = "sunTip";
    public static final String TAG = "QuasaVexLauncherLib";
    public static final String MSG_OPEN_VIDEO_PLAYER = "open_player";
    public static final String LAUNCHER_LAUNCH_BROADCAST = "pvr.launcher.action.LAUNCH";

    public static final String FROM_SCENE_APP = "scene_app";
    public static final String FROM_OTHER_APP = "other_app";
    public static final String WHERE = "where";

    public static final String RECENTER_PACKAGE_NAME = "com.quasavex.recenter";
    public static final String RECENTER_ACTIVITY_NAME = "com.quasavex.recenter.activity.UnityActivity";

    public static final String HTC_STORE_PACKAGE_NAME = "com.htc.viveport.store";
    public static final String HTC_CATEGORY = "com.htc.intent.category.VRAPP";

    public static final String SYSPROP_OPEN_RECENTER_KET = "pvr.launcher.openrecenter";

    public static final String ACTION_PLAY_VIDEO_LIST = "com.quasavex.video.list";
    public static final String ACTION_PLAYER_EXIT = "com.quasavex.video.exit";
    public static final String POSTFIX_PATH_CONFIG = "/pre_resource/greenLauncher/launcherConfig.xml";
    public static final String STORAGE_CONTINUE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "video_continue";
    public static final String STORAGE_REPLAY_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "video_replay";
}
