/*
 * Holds the string and number constants shared by the key configuration code. These are codes
 * stored as key behaviours, property-file key names, product model names, system property names,
 * and file paths under /sdcard and /data/local/tmp. Several values are built from others when the
 * class loads, so changing a base string changes every key or path derived from it.
 */
package com.quasavex.systemKey;

import java.io.File;

public class TobConstants {

    /**
     * Behaviour codes are decimal strings so they pass the numeric check in
     * TobConfig.setControllerHomeKey; "1" is the code that also makes it store a package and
     * class.
     */
    public static final String VALUE_HOME_DO_NOTHING =  "0";
    public static final String VALUE_HOME_DEFINED_ACTION =  "1";
    public static final String VALUE_HOME_GO_HOME =  "2";
    public static final String VALUE_HOME_GO_TO_SETTING =  "3";
    public static final String VALUE_HOME_BACK =  "4";
    public static final String VALUE_HOME_SEND_BROADCAST =  "5";
    public static final String VALUE_HOME_RECENTER =  "6";
    public static final String VALUE_HOME_CLEAR_MEMORY =  "7";

    /**
     * Key names used inside the SystemKeyConfig properties files; TobConfig stores "0" under
     * ACTION_POWER_PRESS to disable the power key.
     */
    public static final String ACTION_POWER_LONG_PRESS = "action_power_long_press";
    public static final String ACTION_POWER_PRESS = "action_power_press";
    public static final String ACTION_POWER_SINGLE_TAP = "action_power_single_tap";
    public static final String ACTION_HOME_SINGLE_TAP = "action_home_single_tap";
    public static final String ACTION_HOME_LONG_PRESS = "action_home_long_press";
    public static final String ACTION_HOME_DOUBLE_TAP = "action_home_double_tap";

    public static final String TIME_HOME_LONG_TAP = "time_home_long_press";
    public static final String TIME_POWER_LONG_PRESS = "time_power_long_press";
    public static final String TIME_HOME_DOUBLE_TAP = "time_home_double_tap";

    /**
     * Derived keys; for example, ACTION_HOME_SINGLE_TAP_PACKAGE is
     * "action_home_single_tap_package".
     */
    public static final String ACTION_HOME_SINGLE_TAP_PACKAGE = ACTION_HOME_SINGLE_TAP + "_package";
    public static final String ACTION_HOME_SINGLE_TAP_CLASS = ACTION_HOME_SINGLE_TAP + "_class";
    public static final String ACTION_HOME_LONG_PRESS_PACKAGE = ACTION_HOME_LONG_PRESS + "_package";
    public static final String ACTION_HOME_LONG_PRESS_CLASS = ACTION_HOME_LONG_PRESS + "_class";
    public static final String ACTION_HOME_DOUBLE_TAP_PACKAGE = ACTION_HOME_DOUBLE_TAP + "_package";
    public static final String ACTION_HOME_DOUBLE_TAP_CLASS = ACTION_HOME_DOUBLE_TAP + "_class";

    public static final String VALUE_DEVICE_ID_PRODUCT_NEO = "Pico Neo";
    /**
     * PicoKeyConfigManager compares the product model against this exact string to choose the PXR
     * file for both stores.
     */
    public static final String VALUE_DEVICE_ID_PRODUCT_NEO2 = "Pico Neo 2";
    public static final String VALUE_DEVICE_ID_PRODUCT_GOBLIN = "Goblin";
    public static final String VALUE_DEVICE_ID_PRODUCT_G2 = "Pico G2";
    public static final String VALUE_DEVICE_ID_PRODUCT_G24K = "Pico G2 4K";

    public static final String PROP_USB_CONFIG = "sys.usb.config";
    public static final String PROP_PREBOOTMODE = "persist.pvr.prebootmode";
    public static final String PROP_SLEEP_BY_STATIC = "persist.pvr.sleep_by_static";
    public static final String PROP_2DTOVR_BUTTON_BACK = "persist.pvr.2dtovr.button_back";
    public static final String PROP_RECENTER_VISIBLE = "persist.pvrcon.config.visible";
    public static final String PROP_OPENRECENTER="persist.pvr.openrecenter";
    public static final String PROP_RECENTER_STATUS = "persist.pvrcon.config.status";
    public static final String PROP_SLEEP_DELAY = "persist.psensor.sleep.delay";
    public static final String PROP_SCREENOFF_DELAY = "persist.psensor.screenoff.delay";
    public static final String PROP_PXR_SPLASH_UPDATE = "pxr.splash.update";
    public static final String PROP_OTG_CHARGING_MODE = "persist.pvr.otgmode";
    /**
     * Written as "1" or "0" by TobConfig.setMultiKeyEnable.
     */
    public static final String PROP_MULKEY = "persist.pvr.mulkey.enable";
    /**
     * Written as "1" or "0" by TobConfig.setRecBroadcastEnableofAllKey.
     */
    public static final String PROP_KEYBC_ENABLE = "persit.pxr.keybc.enable";
    public static final String PROP_ACCEPT_SYSTEMUPDATES = "persist.accept.systemupdates";

    /**
     * Integer selectors for the two animation kinds.
     */
    public static final int BOOT_ANIMATION = 0;
    public static final int SHUTDOWN_ANIMATION = 1;

    public static final String KEY_URL = "url";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_TOPIC_TYPE = "topicType";
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_RETURN_CODE = "returnCode";
    public static final String KEY_ONLY_DELETE = "onlyDeleteFlag";

    public static final String PATH_FOLDER_APP_GLOBAL_CONFIG = "/sdcard/pre_resource";
    public static final String FILE_PROP_APP_GLOBAL_CONFIG = "/Config.prop";
    /**
     * Resolves to "/sdcard/pre_resource/Config.prop".
     */
    public static final String PATH_APP_GLOBAL_CONFIG = PATH_FOLDER_APP_GLOBAL_CONFIG + FILE_PROP_APP_GLOBAL_CONFIG;

    public static final String PATH_PARENT_LOGO_SDCARD = "/sdcard/bootanimation";

    public static final String ACTION_TOB_FINISHED_BOOT_ANIMATION = "action.tob.finished.boot.animation";
    public static final String ACTION_TOB_FINISHED_SHUTDOWN_ANIMATION = "action.tob.finished.shutdown.animation";
    /**
     * Relative segments that already end in a slash, so they can be appended to a folder path
     * directly.
     */
    public static final String PART0 = "part0/";
    public static final String PART1 = "part1/";

    public static final String FODLER_BOOTANIMATION = "/bootanimation";
    public static final String FILE_NAME_POWER_ON_LOGO = "bootanimation.zip";
    public static final String FILE_NAME_POWER_ON_FRAME = "bootlogo.img";
    public static final String FILE_NAME_POWER_OFF_LOGO = "shutdownanimation.zip";

    /**
     * On Android, File.separator is "/", which gives "/sdcard/bootanimation/". BOOT_ANIMATION_PATH
     * is the same folder, and the shutdown path is its "shutdownanimation/" subfolder.
     */
    public static final String ANIMATION_PATH = PATH_PARENT_LOGO_SDCARD + File.separator;
    public static final String BOOT_ANIMATION_PATH = ANIMATION_PATH;
    public static final String SHUTDOWN_ANIMATION_PATH = BOOT_ANIMATION_PATH + "shutdownanimation/";

    // Packages SystemKeyConfig 配置文件路径
    public static final String PATH_FOLDER_DATA_LOCAL_TMP = "/data/local/tmp";
    public static final String FILE_PROP_SYSTEM_KEY_CONFIG = "/SystemKeyConfig.prop";
    /**
     * Resolves to "/data/local/tmp/SystemKeyConfig.prop", the store PicoKeyConfigManager uses for
     * models other than Neo 2.
     */
    public static final String PATH_SYSTEM_KEY_CONFIG_DEFAULT = PATH_FOLDER_DATA_LOCAL_TMP + FILE_PROP_SYSTEM_KEY_CONFIG;

    // pxr SystemKeyConfig 配置文件路径
    public static final String FILE_PROP_PXR_SYSTEM_KEY_CONFIG = "/PxrSystemKeyConfig.prop";
    /**
     * Resolves to "/data/local/tmp/PxrSystemKeyConfig.prop"; every change through
     * PicoKeyConfigManager writes it, whatever the model.
     */
    public static final String PATH_SYSTEM_KEY_CONFIG_PXR = PATH_FOLDER_DATA_LOCAL_TMP + FILE_PROP_PXR_SYSTEM_KEY_CONFIG;

    /**
     * Written as "1" or "0" by TobConfig.setSeethroughKeyEnable.
     */
    public static final String SYSPROP_OPEN_SEETHROUGH_KEY = "pvr.config.seethrough.enable";

    /**
     * Same property name as PicoKeyConfigManager.localConfigEnable, which each manager constructor
     * sets to "1".
     */
    public static final String LOCAL_CONFIG_ENABLE = "quasavex.local.config.enable";

    /**
     * The file lives inside WIFI_AUTO_CONNECT_FOLDER, which, unlike the other folder constants,
     * ends in a slash.
     */
    public static final String WIFI_AUTO_CONNECT_PATH = "/sdcard/pre_resource/config/config.txt";
    public static final String WIFI_AUTO_CONNECT_FOLDER = "/sdcard/pre_resource/config/";
}
