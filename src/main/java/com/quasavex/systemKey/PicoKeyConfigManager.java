/*
 * Keeps user key settings in two properties files, writes every change to both, and then announces
 * it with a broadcast. The constructors pick the files and set the quasavex.local.config.enable
 * system property to "1". The set and remove methods work the same way across the two stores, and
 * reads come from one store chosen by mIsNeo2.
 */
package com.quasavex.systemKey;

import android.content.Context;
import android.content.Intent;

import com.quasavex.utils.Utils;

public class PicoKeyConfigManager {
    /**
     * Main store, and the one getValueBySystemKey reads while mIsNeo2 is false, which is how both
     * constructors leave it.
     */
    private final PropertiesUtils systemKeyPropertyUtils;
    private  final PropertiesUtils pxrSystemKeyPropertyUtils;
    static final String localConfigEnable = "quasavex.local.config.enable";
    private Context mContext;
    private boolean mIsNeo2;

    public PicoKeyConfigManager(Context context) {
        mContext = context;
        // 启用本地按键配置
        Utils.setSystemProperties(localConfigEnable, "1");
        systemKeyPropertyUtils = new PropertiesUtils(
                TobConstants.PATH_FOLDER_DATA_LOCAL_TMP, TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT);
        pxrSystemKeyPropertyUtils = new PropertiesUtils(
                TobConstants.PATH_FOLDER_DATA_LOCAL_TMP, TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR);
    }

    public PicoKeyConfigManager(Context context, String productModel) {
        mContext = context;
        mIsNeo2 = false;
        // 启用本地按键配置
        Utils.setSystemProperties(localConfigEnable, "1");

        // Example: productModel "Pico Neo 2" makes both stores wrap
        // /data/local/tmp/PxrSystemKeyConfig.prop, so each change is written to that file twice;
        // any other value, null included, keeps SystemKeyConfig.prop.
        String path = TobConstants.VALUE_DEVICE_ID_PRODUCT_NEO2.equals(productModel) ?
                TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR : TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT;

        systemKeyPropertyUtils = new PropertiesUtils(
                TobConstants.PATH_FOLDER_DATA_LOCAL_TMP, path);
        pxrSystemKeyPropertyUtils = new PropertiesUtils(
                TobConstants.PATH_FOLDER_DATA_LOCAL_TMP, TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR);
    }

    /**
     * 设置系统按键配置
     * @param keyCode 键码
     * @param keyValue 值
     */
    public void androidSetUserKey(String keyCode, String keyValue) {
        systemKeyPropertyUtils.setValue(mContext, keyCode, keyValue);
        pxrSystemKeyPropertyUtils.setValue(mContext, keyCode, keyValue);
        // Sent only after both files are rewritten, so the broadcast follows the finished writes.
        sendUserKeyBroadcast();
    }

    private void sendUserKeyBroadcast() {
        Intent intent = new Intent();
        // The intent carries only this action and no extras, so the changed key is not included.
        intent.setAction("android.intent.user_keyconfig_change");
        mContext.sendBroadcast(intent);
    }

    /**
     * 移除某个系统按键配置
     * @param keyCode 键码
     */
    public void androidRemoveUserKey(String keyCode) {
        systemKeyPropertyUtils.removeValue(mContext, keyCode);
        pxrSystemKeyPropertyUtils.removeValue(mContext, keyCode);
        sendUserKeyBroadcast();
    }

    /**
     * 移除所有自定义的系统按键配置
     */
    public void androidRemoveAllUserKey() {
        systemKeyPropertyUtils.removeAllValue(mContext);
        pxrSystemKeyPropertyUtils.removeAllValue(mContext);
        sendUserKeyBroadcast();
    }

    /**
     * 获取某个系统按键的配置
     * @param keyCode 键码
     * @return 字符串形式的值
     */
    public String getValueBySystemKey(String keyCode) {
        if (mIsNeo2) {
            return pxrSystemKeyPropertyUtils.getValue(mContext, keyCode);
        } else {
            return systemKeyPropertyUtils.getValue(mContext, keyCode);
        }
    }
}
