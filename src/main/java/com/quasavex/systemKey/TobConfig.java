/*
 * Process-wide entry point for system key settings. Static methods toggle feature switches through
 * system properties, and instance methods store per-key behaviour through a PicoKeyConfigManager.
 * getInstance lazily creates the singleton, and init builds the manager for a product model. The
 * set and remove methods create the manager on demand if init has not run. isPowerKeyEnable and
 * getValueOfHomeKey use the manager directly, so they need init or an earlier setter call first.
 */
package com.quasavex.systemKey;

import android.content.Context;

import com.quasavex.utils.PicoLogUtils;
import com.quasavex.utils.Utils;

public class TobConfig {
    private static final String TAG = "TobConfig";

    public static final String ACTION_INSTALL_LOCAL =
            "com.quasavex.tobconfig.install.result.local";
    public static final String ACTION_UNINSTALL_LOCAL =
            "com.quasavex.tobconfig.uninstall.result.local";

    private static TobConfig sInstance = null;
    public PicoKeyConfigManager mPicoKeyConfigManager = null;

    /**
     * Read when a manager is created on demand; it is null before init, which selects the default
     * file.
     */
    public String productModel;
    public Context mContext;

    public static TobConfig getInstance() {
        if (sInstance == null) {
            sInstance = new TobConfig();
        }
        return sInstance;
    }

    /**
     * Replaces any existing manager; the constructor also sets quasavex.local.config.enable to 1.
     */
    public void init(Context context, String productModel) {
        this.productModel = productModel;
        mPicoKeyConfigManager = new PicoKeyConfigManager(context, this.productModel);
    }

    /**
     * 设置多按键使能
     * @param enable 是否使能
     */
    public static void setMultiKeyEnable(boolean enable) {
        if (enable) {
            Utils.setSystemProperties(TobConstants.PROP_MULKEY, "1");
        } else {
            Utils.setSystemProperties(TobConstants.PROP_MULKEY, "0");
        }
    }

    /**
     * 设置透视使能
     * @param enable 是否使能
     */
    public static void setSeethroughKeyEnable(boolean enable) {
        if (enable) {
            Utils.setSystemProperties(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY, "1");
        } else {
            Utils.setSystemProperties(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY, "0");
        }
    }

    /**
     * 设置全按键广播使能
     * @param enable 是否使能
     */
    public static void setRecBroadcastEnableofAllKey(boolean enable) {
        // Same "1"/"0" encoding as the two setters above.
        Utils.setSystemProperties(TobConstants.PROP_KEYBC_ENABLE, enable ? "1" : "0");
    }

    /**
     * 设置电源键使能
     * @param context 上下文
     * @param enable 是否使能
     */
    public void setPowerKeyEnable(Context context, boolean enable) {
        // Enabling deletes the override instead of writing a value, so the key goes back to having
        // no entry; disabling stores "0".
        if (enable) {
            removeControllerHomeKey(context, TobConstants.ACTION_POWER_PRESS);
        } else {
            setControllerHomeKey(context, TobConstants.ACTION_POWER_PRESS, "0");
        }
    }

    /**
     * 获取电源键使能
     * @param context 上下文
     * @return 是否使能
     */
    public boolean isPowerKeyEnable(Context context) {
        String value = mPicoKeyConfigManager.getValueBySystemKey(
                TobConstants.ACTION_POWER_PRESS);
        // 未配置(已移除)时视为使能
        return value == null || "".equals(value);
    }

    /**
     * 设置按键行为
     * @param context 上下文
     * @param keyCode 键码
     * @param keyValue 值
     */
    public void setControllerHomeKey(Context context, String keyCode, String keyValue) {
        if (null == mPicoKeyConfigManager) {
            mPicoKeyConfigManager = new PicoKeyConfigManager(context, productModel);
        }
        // Only numeric codes are stored; a rejected value is logged, and nothing is written or
        // broadcast.
        if (!Utils.isNumber(keyValue)) {
            PicoLogUtils.e("setControllerHomeKey " + keyValue + " is not Number!!");
            return;
        }
        mPicoKeyConfigManager.androidSetUserKey(keyCode, keyValue);
    }

    /**
     * 移除某个系统按键配置
     * @param context 上下文
     * @param keyCode 键码
     */
    public void removeControllerHomeKey(Context context, String keyCode) {
        if (null == mPicoKeyConfigManager) {
            mPicoKeyConfigManager = new PicoKeyConfigManager(context, productModel);
        }
        mPicoKeyConfigManager.androidRemoveUserKey(keyCode);
    }

    /**
     * 移除所有系统按键配置
     * @param context 上下文
     */
    public void removeAllControllerHomeKey(Context context) {
        if (null == mPicoKeyConfigManager) {
            mPicoKeyConfigManager = new PicoKeyConfigManager(context, productModel);
        }
        mPicoKeyConfigManager.androidRemoveAllUserKey();
    }

    /**
     * 设置按键行为(可指定包名、类名)
     * @param context 上下文
     * @param keyCode 键码
     * @param keyValue 值
     */
    public void setControllerHomeKey(Context context, String keyCode, String keyValue,
                                     String packageName, String className) {
        if (null == mPicoKeyConfigManager) {
            mPicoKeyConfigManager = new PicoKeyConfigManager(context, productModel);
        }
        // Unlike the three-argument form, a rejected value returns without logging.
        if (!Utils.isNumber(keyValue)) {
            return;
        }
        // Each androidSetUserKey call rewrites both files and broadcasts, so a "1" on a home key
        // action gives three writes and three broadcasts.
        mPicoKeyConfigManager.androidSetUserKey(keyCode, keyValue);
        // "1" is VALUE_HOME_DEFINED_ACTION, and only then are the target package and class stored.
        // Example: keyCode action_home_double_tap with "1" writes action_home_double_tap=1,
        // action_home_double_tap_package and action_home_double_tap_class. packageName and
        // className must be non-null here, because Properties.setProperty rejects null values.
        if ("1".equals(keyValue)) {
            switch (keyCode) {
                case TobConstants.ACTION_HOME_SINGLE_TAP:
                    mPicoKeyConfigManager.androidSetUserKey(
                            TobConstants.ACTION_HOME_SINGLE_TAP_PACKAGE, packageName);
                    mPicoKeyConfigManager.androidSetUserKey(
                            TobConstants.ACTION_HOME_SINGLE_TAP_CLASS, className);
                    break;
                case TobConstants.ACTION_HOME_DOUBLE_TAP:
                    mPicoKeyConfigManager.androidSetUserKey(
                            TobConstants.ACTION_HOME_DOUBLE_TAP_PACKAGE, packageName);
                    mPicoKeyConfigManager.androidSetUserKey(
                            TobConstants.ACTION_HOME_DOUBLE_TAP_CLASS, className);
                    break;
                case TobConstants.ACTION_HOME_LONG_PRESS:
                    mPicoKeyConfigManager.androidSetUserKey(
                            TobConstants.ACTION_HOME_LONG_PRESS_PACKAGE, packageName);
                    mPicoKeyConfigManager.androidSetUserKey(
                            TobConstants.ACTION_HOME_LONG_PRESS_CLASS, className);
                    break;
                // Other key codes, such as the power actions, keep only their numeric value.
                default:
                    break;
            }
        }
    }

    /**
     * 获取值
     * @param context 上下文
     * @param key 查找的键
     * @return 获取的键对应的值
     */
    public String getValueOfHomeKey(Context context, String key) {
        // Returns null when the key has no entry in the file that is read.
        return mPicoKeyConfigManager.getValueBySystemKey(key);
    }

}
