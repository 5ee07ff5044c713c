/*
 * Switches the user key configuration by copying one of two bundled asset files over a fixed local
 * config path, then broadcasting that the configuration changed. Construction registers a receiver
 * that only logs key broadcasts and sets a system property that turns on local configuration.
 * release unregisters that receiver when the manager is done. androidSetUserKey is the entry point
 * that ties EnableKey's copy to the change broadcast.
 */
package com.quasavex.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quasavex.utils.PicoLogUtils;
import com.quasavex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PicoKeyConfigManager {
    //关闭用户按键 配置文件名
    static final String disableUserKeyConfig = "DisableSystemKeyConfig.prop";
    //开启用户按键 配置文件名
    static final String enableUserKeyConfig = "EnableSystemKeyConfig.prop";
    //本地配置开关
    static final String localConfigEnable = "quasavex.local.config.enable";
    //本地配置路径
    static final String KEY_CONFIG_PATH = "/data/local/tmp/SystemKeyConfig.prop";

    /**
     * Values for androidSetUserKey and EnableKey; only 0 selects the disable file, so any value
     * other than CONFIG_DISABLE_USER_KEY acts as enable.
     */
    public final static int CONFIG_DISABLE_USER_KEY = 0;
    public final static int CONFIG_ENABLE_USER_KEY = 1;

    private Context mContext;

    public PicoKeyConfigManager(Context context) {
        mContext = context;
        registerReceiver();
        //每次初始化都打开本地配置开关
        Utils.setSystemProperties(localConfigEnable, "1");
    }


    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.keybroadcast");
        mContext.registerReceiver(testReceiver, filter);
    }

    public void unRegisterReceiver() {
        // Clearing the field makes a second call, for example through release, a no-op instead of
        // a second unregister.
        if (testReceiver != null) {
            mContext.unregisterReceiver(testReceiver);
            testReceiver = null;
        }
    }

    public void androidSetUserKey(final int value) {
        EnableKey(value);
        // Sent whether or not the copy succeeded, because EnableKey's result is not checked here.
        sendUserKeyBroadcast();
    }

    private void sendUserKeyBroadcast() {
        Intent intent = new Intent();
        intent.setAction("android.intent.user_keyconfig_change");
        mContext.sendBroadcast(intent);
        PicoLogUtils.d("send broadcast(user_keyconfig_change ) sucess");
    }

    public boolean EnableKey(final int valueInt) {
        boolean result=false;
        PicoLogUtils.d("Enable Key : " + valueInt);
        String assetsFilePath = (valueInt==CONFIG_DISABLE_USER_KEY)?disableUserKeyConfig:enableUserKeyConfig;
        result = copyFile(assetsFilePath, KEY_CONFIG_PATH);
        PicoLogUtils.d("EnableKey finsh ,valueInt : " + valueInt + ",result = " + result);
        return result;
    }

    public void release() {
        unRegisterReceiver();
    }

    /**
     * Only logs the action of each broadcast it receives.
     */
    private BroadcastReceiver testReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            PicoLogUtils.d("Receiver info is " + action);
        }
    };

    /**
     * Streams an asset to localFileName in 1024-byte chunks; for example, a 2500-byte asset is
     * written as 1024, 1024 and 452. FileOutputStream truncates an existing file. Any exception
     * while opening, creating or writing returns false.
     */
    private boolean copyFile(String assetsFileName, String localFileName) {
        FileOutputStream fos;
        try (InputStream is = mContext.getAssets().open(assetsFileName)) {
            File file = new File(localFileName);
            // createNewFile does not create missing parent directories, so the target's directory
            // must already exist.
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            int len = -1;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                PicoLogUtils.d("Write " + len + " bytes");
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            PicoLogUtils.e(e.toString());
            return false;
        }

        // Closing is a separate step, so a close failure reports false even after every byte was
        // written.
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
