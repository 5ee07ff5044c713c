/*
 * Gives a host activity one-call queries about the device and the app: time, network and Wi-Fi,
 * Bluetooth, volume, locale, battery, version and stored user info. It also keeps a small
 * SharedPreferences store, looks up a server URL with a cached fallback, and launches a
 * version-manager service once. Most methods reach the system through mUnityActivity, so
 * setUnityActivity must be called before them. getBaseUrl and the int helpers share one
 * preferences file, named by Constant.SP_FILE_NAME. openVersionManager chains hasAppUpdate and
 * startVersionManager and keeps its own flag, so the service is started at most once per instance.
 */
package com.quasavex.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.quasavex.initserver.jar.InitServer;
import com.quasavex.model.Constant;
import com.quasavex.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherManager {

    /**
     * Host activity used for system services, package info, content queries, preferences and
     * broadcasts; it stays null until setUnityActivity is called.
     */
    private Activity mUnityActivity;
    /**
     * Set once openVersionManager has started the service and never reset, so later calls on this
     * instance return early.
     */
    private boolean openVersionManagerFlag = false;

    public void setUnityActivity(Activity unityActivity) {
        mUnityActivity = unityActivity;
    }

    /**
     * 获取当前时间
     */
    public String getCurrentTime() {
        // Gives 24-hour, zero-padded hours and minutes; for example, 2:05 in the afternoon gives
        // 14:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date());
    }

    public boolean getNetStatus() {
        ConnectivityManager connectivity = (ConnectivityManager) mUnityActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // False both when no network is active (null info) and when the active one reports
        // unavailable.
        return info != null && info.isAvailable();
    }

    /**
     * @return 返回当前的wifi信号强度，0到4
     */
    public int getWifiLevel() {
        WifiManager wifiManager = (WifiManager) mUnityActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Maps the current RSSI into 5 buckets, so the result runs from 0 to 4, and a stronger
        // signal gives a higher level.
        return WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
    }

    /**
     * wifi开关状态
     *
     * @return WIFI_STATE_DISABLED, WIFI_STATE_DISABLING, WIFI_STATE_ENABLED, WIFI_STATE_ENABLING or WIFI_STATE_UNKNOWN
     */
    public int getWifiSwitchState() {
        WifiManager wifiManager = (WifiManager) mUnityActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getWifiState();
    }

    /**
     * wifi连接状态
     *
     * @return 1 ：已连接  0 ：已断开
     */
    public int getWifiConnectionState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mUnityActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Checks the Wi-Fi network only, so a device that is online through another transport
        // still returns 0.
        if (wifiInfo.isConnected()) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取蓝牙状态
     *
     * @return BluetoothAdapter 的状态，如 STATE_OFF、STATE_ON
     */
    public int getBluetoothStatus() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.getState();
    }

    /**
     * 获取当前音量  0-100
     */
    public int getVolume() {
        AudioManager audioManager = (AudioManager) mUnityActivity.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales the music-stream index to a percentage: with max 15 and current 7, 100/15 × 7 ≈
        // 46.67 rounds to 47, and a current value equal to max gives 100.
        return Math.round((100.f / maxVolume) * currentVolume);
    }

    /**
     * 获取语言
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getCountryCode() {
        return Utils.getCountryCode(mUnityActivity);
    }

    /**
     * 获取应用版本名称
     */
    public String getVersionName() {
        // This value is returned when the package lookup throws NameNotFoundException.
        String versionName = "1.0";
        try {
            PackageManager packageManager = mUnityActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mUnityActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用版本号
     */
    public int getVersionCode() {
        // 0 is returned when the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            PackageManager packageManager = mUnityActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mUnityActivity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 调用initServer获取管理后端的地址
     */
    public String getBaseUrl() {
        // Asks InitServer first; a non-empty answer is saved with a synchronous commit, so it can
        // serve as the fallback when a later lookup comes back empty.
        String serverUrl = InitServer.GetUrlWithSuffix(Constant.INIT_SERVER_APPNAME, Constant.INIT_SERVER_SUFFIX);
        if (!TextUtils.isEmpty(serverUrl)) {
            mUnityActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                    .edit().putString(Constant.SP_SERVER_URL, serverUrl).commit();
        } else {
            // The lookup gave null or empty, so this uses the last saved URL, or
            // Constant.SERVER_URL if none has ever been saved.
            serverUrl = mUnityActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                    .getString(Constant.SP_SERVER_URL, Constant.SERVER_URL);
        }

        Log.i(Constant.TAG, "baseUrl：" + serverUrl);
        return serverUrl;
    }

    /**
     * Writes synchronously and returns whether commit succeeded. The file also holds the cached
     * server URL, so a key equal to Constant.SP_SERVER_URL would overwrite it.
     */
    public boolean putIntDataToSp(String key, int value) {
        SharedPreferences sp = mUnityActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        return sp.edit().putInt(key, value).commit();
    }

    /**
     * Returns defValue when the key is absent.
     */
    public int getIntDataFromSp(String key, int defValue) {
        SharedPreferences sp = mUnityActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public String getUserInfo() {
        String ACCOUNT_URI = "content://com.quasavex.vrusercenter.userinfo/user_info";
        String userInfo = "";
        Uri accountUri = Uri.parse(ACCOUNT_URI);
        // Queries the user-info provider for all rows and columns; a null cursor is logged and
        // leaves the empty-string result.
        Cursor cursor = mUnityActivity.getContentResolver().query(accountUri, null, null, null, null);
        if (cursor != null) {
            // Each row replaces userInfo, so only the last row is returned; with no rows the
            // result stays empty.
            while (cursor.moveToNext()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("user_name", cursor.getString(cursor.getColumnIndex("username")));
                    object.put("user_avatar", cursor.getString(cursor.getColumnIndex("avatar")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Serialized even after a JSONException, so a partly filled object holding only
                // user_name can be returned.
                userInfo = object.toString();
            }

            cursor.close();
            Log.i(Constant.TAG, "getUserInfo success，userInfo =" + userInfo);
        } else {
            Log.e(Constant.TAG, "getUserInfo fail.");
        }

        return userInfo;
    }

    public byte[] getUserAvatar() {
        // An empty array, not null, is returned when no avatar is found.
        byte[] avatarByte = new byte[]{};
        String ACCOUNT_URI = "content://com.quasavex.vrusercenter.userinfo/user_info";

        String avatarString = null;
        Uri accountUri = Uri.parse(ACCOUNT_URI);
        Cursor cursor = mUnityActivity.getContentResolver().query(accountUri, null, null, null, null);
        if (cursor != null) {
            // As in getUserInfo, later rows overwrite earlier ones, so the value from the last row
            // is used.
            while (cursor.moveToNext()) {
                avatarString = cursor.getString(cursor.getColumnIndex("avatarByte"));
                Log.i(Constant.TAG, "getUserAvatar --- cursor.moveToNext()");
            }

            cursor.close();
        }

        // This one check covers a null cursor, zero rows, and a null or empty column value.
        if (TextUtils.isEmpty(avatarString)) {
            Log.e(Constant.TAG, "getUserAvatar --- avatarString is null!!!");
            return avatarByte;
        }

        // The column holds Base64 text; decoding turns it into the raw avatar bytes handed to the
        // caller.
        avatarByte = Base64.decode(avatarString, Base64.DEFAULT);
        if (avatarByte != null && avatarByte.length > 0) {
            Log.i(Constant.TAG, "getUserAvatar --- avatarByte length is " + avatarByte.length);
        } else {
            Log.e(Constant.TAG, "getUserAvatar --- avatarByte is null!!!");
        }
        return avatarByte;
    }

    public String getSystemProperties(String key, String defValue) {
        return Utils.getSystemProperties(key, defValue);
    }

    /**
     * 判断是否存在可挂载的sd卡
     */
    public boolean hasExternalSdcard() {
        String externalSdPath = Utils.getExternalSdPath(mUnityActivity);
        // True only when a path is found and Utils reports the card at that path as mountable; an
        // empty path skips the mount check.
        if (!TextUtils.isEmpty(externalSdPath)) {
            if (Utils.isCardMountable(externalSdPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取sd卡路径
     */
    public String getExternalSdcardPath() {
        return Utils.getExternalSdPath(mUnityActivity);
    }

    /**
     * 通知launcher启动
     */
    public void sendLaunchBroadcast() {
        // Sends the action from Constant.LAUNCHER_LAUNCH_BROADCAST with no extras or target
        // package.
        Intent intent = new Intent(Constant.LAUNCHER_LAUNCH_BROADCAST);
        mUnityActivity.sendBroadcast(intent);
    }

    /**
     * 获取当前电量  0-100
     *
     * @return 目前的电量
     */
    public int getBattery() {
        BatteryManager batteryManager = (BatteryManager) mUnityActivity.getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is already a percentage of full charge.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * 是否存在系统更新
     *
     * @return 0：无系统更新
     */
    public int hasSystemUpdate() {
        // Reads an integer global system setting, with 0 returned when the setting is absent.
        return Settings.Global.getInt(mUnityActivity.getContentResolver(), "pvr_update", 0);
    }

    /**
     * 是否存在应用更新
     *
     * @return 0：无应用更新
     */
    public int hasAppUpdate() {
        // Reads an integer system property through Utils, with 0 as the default.
        return Utils.getSystemProperties("pvr.update.app", 0);
    }

    /**
     * 打开VersionManager
     */
    public void openVersionManager() {
        Log.i(Constant.TAG, "Open VersionManager--->openVersionManagerFlag = " + openVersionManagerFlag);
        // Guards in order: already opened on this instance, version-manager package not installed,
        // no app update pending; any one of them stops the launch.
        if (openVersionManagerFlag) {
            return;
        }

        if (!Utils.isAppInstalled(mUnityActivity, "com.prilevik.version")) {
            return;
        }

        int updateStatus = hasAppUpdate();
        if (updateStatus == 0) {
            return;
        }

        startVersionManager();
        // Set only after the start call, so an exception thrown from it leaves the next call free
        // to try again.
        openVersionManagerFlag = true;
    }

    /**
     * Starts the service with an explicit package and action_type 1; calling this directly skips
     * openVersionManager's install, update and once-only checks.
     */
    public void startVersionManager() {
        Log.i(Constant.TAG, "Start VersionManager...");
        Intent intent = new Intent("pvr.intent.action.VERSION");
        intent.setPackage("com.prilevik.version");
        intent.putExtra("action_type", 1);
        mUnityActivity.startService(intent);
    }
}
