/*
 * Hosts the Unity VR launcher scene and carries Android system state into it, sending every event
 * as a string through UnityPlayer.UnitySendMessage to the object "AndroidCallback". onCreate loads
 * the installed-app list into mAllAppsList, binds the voice service and registers receivers that
 * stay until onDestroy. The time and volume receivers live only between onResume and onPause.
 * Unity calls the public methods to read app names and JSON, upload icons into its own GL
 * textures, clear recent tasks, drive voice and start or stop the video player. Package broadcasts
 * change the app list while Unity calls read it, so every method that touches the list is
 * synchronized on the activity. The preference flag MSG_OPEN_VIDEO_PLAYER links setPlayVideoList,
 * setPlayerExit and the home-key receiver.
 */
package com.quasavex.launcherlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.quasavex.initserver.jar.InitServer;
import com.quasavex.model.AppInfo;
import com.quasavex.model.Constant;
import com.quasavex.model.LocalVideo;
import com.quasavex.model.LocalVideoList;
import com.quasavex.systemKey.TobConfig;
import com.quasavex.systemKey.TobConstants;
import com.quasavex.utils.PreferenceUtils;
import com.quasavex.utils.Utils;
import com.prilevik.voice.library.VoiceManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivityPico;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnityActivity extends UnityPlayerNativeActivityPico
        implements VoiceManager.OnVoiceAssistantListener, VoiceManager.OnBindServiceListener
{

    public final String TAG = Constant.TAG;
    /**
     * Static handle set in onCreate and cleared in onDestroy. The volume receiver dereferences it,
     * which is safe because that receiver is registered only in onResume, after onCreate has set
     * the handle.
     */
    public static Activity mUnityActivity;
    /**
     * Set and cleared by the voice bind callbacks and read through getBindVoiceStatus. It stays
     * false until onServiceConnected fires.
     */
    private boolean mIsBindVoiceStatus;
    private ActivityManager mActivityManager;
    /**
     * One entry per launchable activity rather than per package, so a package can appear several
     * times. The list order drives the indices used by drawIconByTextureId and the four icons
     * chosen by drawMoreIcon.
     */
    private List<AppInfo> mAllAppsList = new ArrayList<>();
    private PackageManager mPackageManager;
    private VoiceManager mVoiceManager;
    /**
     * Read from storage once in onCreate. When true, the back key is swallowed and the home keys
     * are written as disabled.
     */
    private boolean autoPlayMode = false;
    private boolean isScanning = false;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Log.i(TAG, "VRLauncher---------->onCreate()");
        InitServer.init(this);

        // Assigned before any receiver is registered, because the volume receiver reads this
        // static.
        mUnityActivity = this;
        mVoiceManager = VoiceManager.getInstance(this);
        mVoiceManager.setOnVoiceAssistantListener(this);

        // Both listeners are attached before bindService, so a connect callback that arrives at
        // once still sets mIsBindVoiceStatus.
        mVoiceManager.setOnBindServiceListener(this);
        mVoiceManager.bindService();

        mPackageManager = this.getPackageManager();
        mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        // get all apps info
        mAllAppsList = Utils.getAllAppList(mPackageManager);

        // The list is loaded before the package receivers exist, so install and uninstall events
        // always edit a populated list and are never overwritten by the initial load.
        registerLauncherBroadcast();

        startAutoPlayService();
        autoPlayMode = Utils.getAutoPlayKeyFromStorage(mUnityActivity);
        // The home keys are touched only when neither system key config file exists; if either
        // file is present, only the see-through key is switched. In auto-play mode both tap
        // actions are written as "0" and see-through is turned off. Otherwise both home-key
        // entries are removed and see-through is turned on.
        if (autoPlayMode)
        {
            if (!(new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT).exists() || new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR).exists()))
                setHomeKeyEnable(false, false);
            TobConfig.getInstance().setSeethroughKeyEnable(false);
        }
        else
        {
            if (!(new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT).exists() || new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR).exists()))
                removeHomeKeys(true, true);
            TobConfig.getInstance().setSeethroughKeyEnable(true);
        }
    }

    /**
     * Each flag selects which home-key action entry is removed from the controller config. A false
     * flag leaves that entry unchanged.
     */
    private void removeHomeKeys(boolean singleTap, boolean doubleTap)
    {
        if (singleTap)
            TobConfig.getInstance().removeControllerHomeKey(this, TobConstants.ACTION_HOME_SINGLE_TAP);
        if (doubleTap)
            TobConfig.getInstance().removeControllerHomeKey(this, TobConstants.ACTION_HOME_DOUBLE_TAP);
    }

    /**
     * Writes both tap actions on every call, mapping true to "1" and false to "0". onCreate passes
     * false, false, so both actions are written as "0".
     */
    private void setHomeKeyEnable(boolean singleTap, boolean doubleTap)
    {
        TobConfig.getInstance().setControllerHomeKey(getApplicationContext(), TobConstants.ACTION_HOME_SINGLE_TAP, singleTap ? "1" : "0");
        TobConfig.getInstance().setControllerHomeKey(getApplicationContext(), TobConstants.ACTION_HOME_DOUBLE_TAP, doubleTap ? "1" : "0");
    }

    /**
     * Explicit component intent built from package and class name, so only that one service can be
     * started. No extras are attached.
     */
    private void startAutoPlayService()
    {
        Intent autoPlayIntent = new Intent();
        autoPlayIntent.setClassName("com.quasavex.bootservice", "com.quasavex.bootservice.BootService");
        startService(autoPlayIntent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.i(TAG, "VRLauncher---------->onResume()");

        // Runs on every resume, not just the first, and passes autoPlayMode so the helper can
        // choose what to open.
        Utils.launcherOpenApp(this, mPackageManager, autoPlayMode);

        // These two receivers are registered here and removed in onPause, and the two calls must
        // stay paired. unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered.
        registerTimeReceiver();
        registerVolumeReceiver();
    }

    @Override
    public void onBackPressed()
    {
        // In auto-play mode the back key is swallowed, so it cannot be used to leave the launcher.
        if (!autoPlayMode)
            super.onBackPressed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.i(TAG, "VRLauncher---------->onPause()");
        unregisterTimeReceiver();
        unregisterVolumeReceiver();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG, "VRLauncher---------->onDestroy()");

        // Tear-down mirrors onCreate: first the voice service, then the ten launcher receivers.
        // The static handle is cleared last so no destroyed activity stays reachable.
        mVoiceManager.unbindService();
        unregisterLauncherBroadcast();
        mUnityActivity = null;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null)
        {
            Log.i(TAG, "VRLauncher---------->onNewIntent()--->action=" + intent.getAction());
            String where = intent.getStringExtra(Constant.WHERE);
            // A missing or empty WHERE extra is reported as FROM_OTHER_APP, so Unity always
            // receives a non-empty source.
            if (TextUtils.isEmpty(where))
            {
                where = Constant.FROM_OTHER_APP;
            }
            Log.i(TAG, "VRLauncher---------->onNewIntent()--->where=" + where);
            UnityPlayer.UnitySendMessage("AndroidCallback", "OnNewIntent", where);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        String keyValue = String.valueOf(keyCode);
        // The key code is sent as a decimal string, so KEYCODE_BACK arrives as "4". The event
        // still goes to the default handler afterwards, which means Unity can observe keys but
        // never consume them.
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnKeyDown", keyValue);
        return super.onKeyDown(keyCode, event);
    }

    /*
     * register broadcast;
     * 1.WifiReceiver : register network state change broadcast receiver;
     * 2.BluetoothReceiver: register bluetooth state change broadcast receiver;
     * 3.AppInstallReceiver: register package change broadcast receiver.
     */
    private void registerLauncherBroadcast()
    {
        registerWifiReceiver();
        registerBluetoothReceiver();
        registerBatteryReceiver();
        registerAppInstallReceiver();
        registerUpdateReceiver();
        registerBadgeReceiver();
        registerHtcReceiver();
        registerUserCenterReceiver();
        registerEnospcReceiver();
        registerSystemHomeKeyReceiver();
    }

    /*
     * unregister broadcast;
     * 1.WifiReceiver : unregister network state change broadcast receiver;
     * 2.BluetoothReceiver: unregister bluetooth state change broadcast receiver;
     * 3.AppInstallReceiver: unregister package change broadcast receiver.
     */
    private void unregisterLauncherBroadcast()
    {
        unregisterWifiReceiver();
        unregisterBluetootReceiver();
        unregisterBatteryReceiver();
        unregisterAppInstallReceiver();
        unregisterUpdateReceiver();
        unregisterBadgeReceiver();
        unregisterHtcReceiver();
        unregisterUserCenterReceiver();
        unregisterEnospcReceiver();
        unregisterSystemHomeKeyReceiver();
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is also sent for reasons other than the home key. Only the
     * "homekey" reason is acted on.
     */
    BroadcastReceiver homeKeyEventReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                String reason = intent.getStringExtra("reason");
                if (reason != null && reason.equals("homekey"))
                {
                    // The flag defaults to true when it has never been stored. setPlayerExit
                    // writes it false, so a second home press sends no further exit until
                    // setPlayVideoList turns the flag back on.
                    boolean shouldSetPlayExit = PreferenceUtils.getPrefBoolean(UnityActivity.this, Constant.MSG_OPEN_VIDEO_PLAYER, true);
                    Log.i(TAG, "alex ,receiver home key, should be set Player Exit ? " + shouldSetPlayExit);
                    if (shouldSetPlayExit)
                    {
                        setPlayerExit(true);
                    }
                }
            }
        }
    };

    private void registerSystemHomeKeyReceiver()
    {
        registerReceiver(homeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void unregisterSystemHomeKeyReceiver()
    {
        // Reached only from onDestroy, after onCreate has registered this receiver. Unregistering
        // a receiver that was never registered would throw IllegalArgumentException.
        if (homeKeyEventReceiver != null)
            unregisterReceiver(homeKeyEventReceiver);
    }

    // wifi broadcast receiver
    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The actions are tested independently rather than with else-if. Each intent carries a
            // single action, so at most one branch runs.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
            {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // The NetworkInfo extra is reduced to "1" when connected and "0" otherwise.
                String isConnect = networkInfo.isConnected() ? "1" : "0";
                Log.i(TAG, "NETWORK_STATE_CHANGED_ACTION：" + isConnect);
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnNetworkStateChanged", isConnect);
            }
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
            {
                // Sends the raw WifiManager state constant, which defaults to WIFI_STATE_UNKNOWN
                // when the extra is absent. For example, WIFI_STATE_ENABLED arrives as "3".
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                Log.i(TAG, "WIFI_STATE_CHANGED_ACTION：" + wifiState);
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnWifiStateChanged", String.valueOf(wifiState));
            }
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION))
            {
                // The signal strength comes from a fresh getConnectionInfo query, not from the
                // intent extras.
                WifiManager wifiManager = (WifiManager) UnityActivity.this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                // Buckets the RSSI into four levels from 0 to 3. For example, -50 dBm gives 3 and
                // -100 dBm gives 0.
                int wifiSignal = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                Log.i(TAG, "RSSI_CHANGED_ACTION：" + wifiSignal);
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnRSSIChanged", String.valueOf(wifiSignal));
            }
        }
    };

    private void registerWifiReceiver()
    {
        // One receiver serves all these actions, and onReceive tells them apart by action string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mWifiReceiver, intentFilter);
    }

    private void unregisterWifiReceiver()
    {
        if (mWifiReceiver != null)
            unregisterReceiver(mWifiReceiver);
    }

    private BroadcastReceiver mTimeReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Formats the time as 24-hour "HH:mm", so 2:05 pm becomes "14:05". Every action,
            // including a locale change, simply resends the current time.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String date = format.format(new Date());
            UnityPlayer.UnitySendMessage("AndroidCallback", "OnTimeChanged", date);
        }
    };

    private void registerTimeReceiver()
    {
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered in
        // code, which is why this filter is built at runtime.
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(mTimeReceiver, timeFilter);
    }

    private void unregisterTimeReceiver()
    {
        if (mTimeReceiver != null)
            unregisterReceiver(mTimeReceiver);
    }

    // bluetooth broadcast receiver
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {

            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                // getInt returns 0 when the extra is missing. Otherwise the BluetoothAdapter state
                // constant is sent, so STATE_ON arrives as "12".
                String state = String.valueOf(intent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE));
                Log.i(TAG, "ACTION_STATE_CHANGED：" + state);
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnBluetoothStateChanged", state);
            }
            else if (intent.getAction().equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
            {
                // Defaults to STATE_DISCONNECTED when the extra is absent, in which case Unity
                // receives "0".
                int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,
                        BluetoothAdapter.STATE_DISCONNECTED);
                Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED：" + connectionState);
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnBluetoothConnectChanged", connectionState + "");
            }
        }
    };

    private void registerBluetoothReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mBluetoothReceiver, intentFilter);
    }

    private void unregisterBluetootReceiver()
    {
        if (mBluetoothReceiver != null)
            unregisterReceiver(mBluetoothReceiver);
    }

    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED))
            {
                // 获得当前电量
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // 获得手机总电量
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Scales the level to a percent with integer division. For example, level 45 with
                // scale 50 gives 90, and with the default scale of 100 the raw level passes
                // through unchanged.
                int battery = level * 100 / scale;
                String batteryLevel = String.valueOf(battery);
                // 获得手机是否在充电状态
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
                // The raw BatteryManager status constant is sent, defaulting to not charging when
                // absent. For example, BATTERY_STATUS_CHARGING arrives as "2".
                String batteryStatus = String.valueOf(status);

                // 将电量、充电信息回调给Unity
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnBatteryLevelChanged", batteryLevel);
                // Level and status are always sent as a pair, with the level first.
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnBatteryStatusChanged", batteryStatus);
            }
        }
    };

    private void registerBatteryReceiver()
    {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // state at once and Unity gets a first reading at startup.
        registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void unregisterBatteryReceiver()
    {
        if (mBatteryReceiver != null)
            unregisterReceiver(mBatteryReceiver);
    }

    // volume change receiver
    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Custom action. The volume value is not taken from the intent; it is read from
            // AudioManager at the moment of receipt.
            if (intent.getAction().equals("com.quasavex.volumestatus"))
            {
                AudioManager audioManager = (AudioManager) mUnityActivity.getSystemService(
                        Context.AUDIO_SERVICE);
                // Converts the music stream volume to a percent. With max 15 and current 9,
                // percent is 6.667 and 9 × 6.667 rounds to 60.
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float percent = 100.0f / max;
                int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int volume = Math.round(percent * current);

                UnityPlayer.UnitySendMessage("AndroidCallback", "OnVolumeChanged", String.valueOf(volume));
            }

        }
    };

    private void registerVolumeReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        // Registered only while resumed, so a change made during pause is reported only when the
        // next such broadcast arrives after resume.
        intentFilter.addAction("com.quasavex.volumestatus");
        registerReceiver(mVolumeReceiver, intentFilter);
    }

    private void unregisterVolumeReceiver()
    {
        if (mVolumeReceiver != null)
            unregisterReceiver(mVolumeReceiver);
    }

    /**
     * Builds a fixed two-entry video list, each entry with path, videoType, name and videoSource
     * fields, and pushes it to the player. It is reached only through the developer broadcast.
     */
    private void test()
    {
        String videoJsonArray = "[{\n\t\"path\": \"/sdcard/pre_resource/greenLauncher/video/aa.mp4\",\n\t\"videoType\": \"0\",\n\t\"name\": \"\\u5439\\u68A6\\u5DE8\\u4EBAVR\\u9884\\u544A\",\n\t\"videoSource\": 0\n}, {\n\t\"path\": \"/sdcard/pre_resource/greenLauncher/video/c.mp4\",\n\t\"videoType\": \"0\",\n\t\"name\": \"\\u7F51\\u7EDC\\u89C6\\u98911\",\n\t\"videoSource\": 0\n}]";
        // Passing force as true makes setPlayVideoList ignore and overwrite the stored player
        // flag, so this call always broadcasts.
        setPlayVideoList(videoJsonArray, true, true);
    }

    private void registerUpdateReceiver()
    {
        // 注册系统发出的更新或安装包的广播
        IntentFilter intentFilter = new IntentFilter();
        // The forced-update action and a developer action share one receiver, which dispatches
        // them by action string.
        intentFilter.addAction("com.pico.update.action.forcedUpdate");
        intentFilter.addAction("com.broadcast.developer.test");
        registerReceiver(mUpdateReceiver, intentFilter);
    }

    private void unregisterUpdateReceiver()
    {
        if (mUpdateReceiver != null)
            unregisterReceiver(mUpdateReceiver);
    }

    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.pico.update.action.forcedUpdate"))
            {

                String info = intent.getStringExtra("newVersionInfo");
                Log.i(TAG, "System force update info : " + info);
                // Empty or missing info is dropped, so Unity never gets a blank update message.
                if (!TextUtils.isEmpty(info))
                {
                    UnityPlayer.UnitySendMessage("AndroidCallback", "OnForceUpdate", info);
                }
            }
            else if ("com.broadcast.developer.test".equals(intent.getAction()))
            {
                // The developer action replays the fixed list built in test().
                test();
            }
        }
    };

    private void registerBadgeReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quasavex.vrlauncher.action.UPDATE_BADGE");
        registerReceiver(mBadgeReceiver, intentFilter);
    }

    private void unregisterBadgeReceiver()
    {
        if (mBadgeReceiver != null)
            unregisterReceiver(mBadgeReceiver);
    }

    private BroadcastReceiver mBadgeReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.quasavex.vrlauncher.action.UPDATE_BADGE"))
            {
                Log.i(TAG, "VRLauncher get---" + "com.quasavex.vrlauncher.action.UPDATE_BADGE" + "---broadcast");
                // The show flag defaults to true and the count to 0 when the extras are absent.
                boolean showMessage = intent.getBooleanExtra("com.quasavex.vrlauncher.intent.extra.badge.SHOW_MESSAGE", true);
                String activityName = intent.getStringExtra("com.quasavex.vrlauncher.intent.extra.badge.ACTIVITY_NAME");
                int count = intent.getIntExtra("com.quasavex.vrlauncher.intent.extra.badge.MESSAGE", 0);
                String packageName = intent.getStringExtra("com.quasavex.vrlauncher.intent.extra.badge.PACKAGE_NAME");
                Log.i(TAG, "packageName : " + packageName + ", activityName : " + activityName);
                // A badge is forwarded only for a non-empty, installed package and only when show
                // is set. The payload is "package/activity/count", for example
                // "com.example.app/com.example.app.Main/3", and a missing activity name appears as
                // the text "null".
                if (!TextUtils.isEmpty(packageName) && Utils.isAppInstalled(UnityActivity.this, packageName))
                {
                    if (showMessage)
                    {
                        UnityPlayer.UnitySendMessage("AndroidCallback", "UpdateBadge", packageName + "/" + activityName + "/" + count);
                    }
                }
            }

        }
    };

    private void registerHtcReceiver()
    {
        IntentFilter htcFilter = new IntentFilter();
        // Error-code action from a separate client, forwarded to Unity under OnHtcErrorCode.
        htcFilter.addAction("com.htc.viveport.action.ERROR_CODE");
        registerReceiver(mHtcReceiver, htcFilter);
    }

    private void unregisterHtcReceiver()
    {
        if (mHtcReceiver != null)
            unregisterReceiver(mHtcReceiver);
    }

    private BroadcastReceiver mHtcReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.i(TAG, "HtcReceiver--->action=" + intent.getAction());
            if ("com.htc.viveport.action.ERROR_CODE".equals(intent.getAction()))
            {
                Bundle bundle = intent.getExtras();
                if (bundle != null)
                {
                    // getInt returns 0 when "code" is missing. A null bundle is only logged, and
                    // nothing reaches Unity.
                    int errorCode = bundle.getInt("code");
                    Log.i(TAG, "HtcReceiver--->errorCode=" + errorCode);
                    UnityPlayer.UnitySendMessage("AndroidCallback", "OnHtcErrorCode", "" + errorCode);
                }
                else
                    Log.e(TAG, "HtcReceiver--->Bundle is null !");
            }
        }
    };

    /* 注册应用安装卸载替换广播 */
    private void registerAppInstallReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Package broadcasts carry a package: URI, so without the data scheme added below none of
        // these three actions would match.
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // 必须要有的一句
        intentFilter.addDataScheme("package");
        registerReceiver(mAppInstallReceiver, intentFilter);
    }

    private void unregisterAppInstallReceiver()
    {
        if (mAppInstallReceiver != null)
            unregisterReceiver(mAppInstallReceiver);
    }

    private BroadcastReceiver mAppInstallReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // The package name is the scheme-specific part of the URI, so
                // "package:com.example.app" yields "com.example.app".
                String installedPkgName = intent.getData().getSchemeSpecificPart();
                Log.i(TAG, "安装-----install success------->" + installedPkgName);
                // 0 and 1 are the only action codes refreshAppListData handles; 0 means install.
                refreshAppListData(installedPkgName, 0);
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                String removedPkgName = intent.getData().getSchemeSpecificPart();
                Log.i(TAG, "卸载-----removed success------->" + removedPkgName);
                refreshAppListData(removedPkgName, 1);
            }
            // A replacement is only logged here. The platform also sends removed and added
            // broadcasts for an update, and those go through the two branches above.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                String replacePkgName = intent.getData().getSchemeSpecificPart();
                Log.i(TAG, "替换-----replaced success------->" + replacePkgName);
            }
        }
    };

    /* update the app list on install (action 0) or uninstall (action 1) and notify Unity. */
    private synchronized void refreshAppListData(String pkgName, int action) {
        String where = "";
        // On install, every launchable activity of the package becomes its own entry inserted at
        // index 0. New apps therefore come first and shift every index that drawIconByTextureId
        // relies on.
        if (action == 0) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
            resolveIntent.setPackage(pkgName);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pm = getPackageManager();
            // The query is limited to MAIN/LAUNCHER activities in this package. A package with no
            // launcher activity adds nothing and sends no message.
            List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, PackageManager.GET_RESOLVED_FILTER);
            Log.i(TAG, "安装：" + pkgName + "可启动Activity个数：" + apps.size());
            for (ResolveInfo info : apps) {
                AppInfo appInfo = Utils.resolveInfo2AppInfo(mPackageManager, info);
                Log.i(TAG, appInfo.toString());
                mAllAppsList.add(0, appInfo);
                where = action + "," + pkgName + "," + appInfo.getActivityName();
                // One message is sent per activity in the form "0,package,activity", for example
                // "0,com.example.app,com.example.app.Main".
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnPackageChanged", where);
            }
        }
        else if (action == 1){
            // Walks backwards so that removing index i cannot shift entries not yet checked. Every
            // entry of the package is removed, not just the first.
            for (int i = mAllAppsList.size() - 1; i >= 0; i--) {
                if (pkgName.equals(mAllAppsList.get(i).getPackageName())) {
                    mAllAppsList.remove(i);
                }
            }

            where = action + "," + pkgName + ",";
            Log.i(TAG, "action--->" + where);
            // Sent even when no entry matched. The payload is "1,package," with an empty activity
            // field.
            UnityPlayer.UnitySendMessage("AndroidCallback", "OnPackageChanged", where);
        }
    }

    /* registerUserCenterReceiver */
    private void registerUserCenterReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pico.usercenter.userinfo");
        intentFilter.addAction("com.pico.usercenter.logout");
        // Both actions are only logged; nothing is sent to Unity.
        registerReceiver(mUserCenterReceiver, intentFilter);
    }

    private void unregisterUserCenterReceiver() {
        if (mUserCenterReceiver != null)
            unregisterReceiver(mUserCenterReceiver);
    }

    private BroadcastReceiver mUserCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.pico.usercenter.userinfo")) {
                Log.i(TAG, "用户登录了.........");
            } else if (intent.getAction().equals("com.pico.usercenter.logout")) {
                Log.i(TAG, "用户注销了.........");
            }
        }
    };

    /*registerEnospcReceiver */
    private void registerEnospcReceiver() {
        IntentFilter enospcFilter = new IntentFilter();
        enospcFilter.addAction("com.quasavex.vrlauncher.action.UPDATE_ENOSPC");
        registerReceiver(mEnospcReceiver, enospcFilter);
    }

    private void unregisterEnospcReceiver()
    {
        if (mEnospcReceiver != null)
            unregisterReceiver(mEnospcReceiver);
    }

    private BroadcastReceiver mEnospcReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.quasavex.vrlauncher.action.UPDATE_ENOSPC")) {
                String content = intent.getStringExtra("content");
                // The content extra is passed to Unity unchanged.
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnEnospcReceiver", content);
            }
        }
    };

    // packageName, activityName, appName, systemFlag, HtcFlag
    // mAllAppsList arrayList --->json
    public synchronized String getAllPackageInfo() {
        // Produces
        // {"apps":[{"packageName":…,"activityName":…,"appName":…,"systemFlag":…,"htcFlag":…}]} in
        // list order. On JSONException the partial result is returned, which can be just "{}".
        JSONObject resultJson = new JSONObject();
        JSONArray jsonAppsArray = new JSONArray();
        try {
            for (int i = 0; i < mAllAppsList.size(); i++) {
                JSONObject jAppInfo = new JSONObject();

                jAppInfo.put("packageName", mAllAppsList.get(i).getPackageName());
                jAppInfo.put("activityName", mAllAppsList.get(i).getActivityName());
                jAppInfo.put("appName", mAllAppsList.get(i).getAppName());
                jAppInfo.put("systemFlag", mAllAppsList.get(i).getSystemFlag());
                jAppInfo.put("htcFlag", mAllAppsList.get(i).getIsHtcApp());

                jsonAppsArray.put(jAppInfo);
            }

            resultJson.put("apps", jsonAppsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    // draw app icon by index according to the order of mAllAppsList
    public synchronized void drawIconByTextureId(int textureIDByUnity, int index) {
        // Must run on Unity's GL thread with its context current, because it binds and fills
        // Unity's texture id. index follows list order, and that order changes whenever an install
        // inserts entries at the front.
        if (this.mAllAppsList != null && this.mAllAppsList.size() > 0) {

            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIDByUnity);

            // Minification samples mipmaps, so glGenerateMipmap after the upload is needed to
            // build the mip chain. Without it, a minified icon would sample an incomplete texture.
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
            // Uploads the bitmap into level 0, taking the internal format and type from the bitmap
            // itself.
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, this.mAllAppsList.get(index).getIcon(), 0);

            GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D);

        } else
            Log.e(TAG, "AllAppsList is null!");
    }

    // draw app icon by packageName and activityName
    public synchronized void drawIconByPackageName(int textureIDByUnity, String packageName, String activityName) {

        if (this.mAllAppsList != null && this.mAllAppsList.size() > 0) {

            if (TextUtils.isEmpty(packageName)) {
                Log.e(TAG, "packageName is null!");
                return;
            }

            // The texture is bound and its parameters are set before the search, so a miss still
            // changes the parameters but leaves the old image in place.
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIDByUnity);

            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);

            for (int i = 0; i < this.mAllAppsList.size(); i++) {
                AppInfo appInfo = this.mAllAppsList.get(i);

                // An empty activityName matches the first entry of the package. Otherwise both the
                // package and activity names must match.
                if (TextUtils.isEmpty(activityName)) {
                    if (appInfo.getPackageName().equals(packageName)) {

                        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, appInfo.getIcon(), 0);
                        GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
                        return;
                    }
                } else {
                    if (appInfo.getPackageName().equals(packageName) && appInfo.getActivityName().equals(activityName)) {

                        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, appInfo.getIcon(), 0);
                        GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
                        return;
                    }
                }
            }

        } else
            Log.e(TAG, "AllAppsList is null!");

    }

    // draw merged app icon
    public synchronized void drawMoreIcon(int textureIDByUnity) {

        // Needs at least four entries and merges the first four in list order, which puts the most
        // recently installed apps first.
        if (this.mAllAppsList != null && this.mAllAppsList.size() >= 4) {

            Bitmap mergedIcon = Utils.addBitMap(this.mAllAppsList.get(0).getIcon(),
                    this.mAllAppsList.get(1).getIcon(),
                    this.mAllAppsList.get(2).getIcon(),
                    this.mAllAppsList.get(3).getIcon());

            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIDByUnity);

            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, mergedIcon, 0);

            GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
        } else
            Log.e(TAG, "AllAppsList is null!");
    }

    // get app name by packageName and activityName
    public synchronized String getAppName(String packageName, String activityName) {

        if (this.mAllAppsList != null && this.mAllAppsList.size() > 0) {

            if (TextUtils.isEmpty(packageName)) {
                Log.e(TAG, "packageName is null!");
                return "";
            }

            for (int i = 0; i < this.mAllAppsList.size(); i++) {
                AppInfo appInfo = this.mAllAppsList.get(i);

                // Uses the same matching rule as drawIconByPackageName. Every miss returns "", so
                // Unity never receives null.
                if (TextUtils.isEmpty(activityName)) {

                    if (appInfo.getPackageName().equals(packageName)) {
                        return appInfo.getAppName();
                    }
                } else {
                    if (appInfo.getPackageName().equals(packageName) && appInfo.getActivityName().equals(activityName)) {
                        return appInfo.getAppName();
                    }
                }
            }
            return "";

        } else {
            Log.e(TAG, "AllAppsList is null!");
            return "";
        }
    }

    // clear background tasks
    public void removeAppTasks() {

        // Reads up to 18 recent tasks, ignoring unavailable ones.
        List<ActivityManager.RecentTaskInfo> tasks = mActivityManager.getRecentTasks(18, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Resolves the current default home activity so that its task is skipped below and the
        // launcher itself is not removed.
        ActivityInfo launcherInfo = launcherIntent.resolveActivityInfo(mPackageManager, 0);

        Log.i(TAG, "app tasks length = " + tasks.size());

        try {
            // removeTask(int) is looked up by reflection. If the lookup or any single invoke
            // fails, the exception ends the loop and the remaining tasks stay.
            @SuppressWarnings("rawtypes")
            Class cls = Class.forName("android.app.ActivityManager");
            @SuppressWarnings({"rawtypes", "unchecked"})
            Method method = cls.getMethod("removeTask", int.class);
            for (ActivityManager.RecentTaskInfo appTask : tasks) {

                Intent intent = new Intent(appTask.baseIntent);
                // When the task records origActivity, it replaces the base intent's component
                // before the home-activity comparison.
                if (appTask.origActivity != null) {
                    intent.setComponent(appTask.origActivity);
                }
                // 若launcher后台应用

                if (launcherInfo != null
                        && launcherInfo.packageName.equals(intent.getComponent().getPackageName())
                        && launcherInfo.name.equals(intent.getComponent().getClassName())) {
                    continue;
                }

                Log.i(TAG, "removeTask---packageName = " + intent.getComponent().getPackageName() + ", activityName = " + intent.getComponent().getClassName());
                // Tasks are removed by persistentId, one call per task that is not the home
                // activity.
                method.invoke(mActivityManager, appTask.persistentId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These four methods pass straight through to the voice manager and do not check
     * mIsBindVoiceStatus first.
     */
    public void wakeUp() {
        mVoiceManager.wakeUp();
    }

    public void vadEnd() {
        mVoiceManager.vadEnd();
    }

    public void stopTTS() {
        mVoiceManager.stopTTS();
    }

    public void stopAudio() {
        mVoiceManager.stopAudio();
    }

    @Override
    public void onRecordStart() {
        // Voice events with no data are forwarded with an empty string payload.
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnRecordStart", "");
    }

    @Override
    public void onRecordStop() {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnRecordStop", "");
    }

    @Override
    public void onVolume(int volume) {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnVolume", String.valueOf(volume));
    }

    @Override
    public void onStreaming(String streaming, boolean isLast) {
        // The text and the last-chunk flag are joined with "|", for example "hello|false".
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnStreaming", streaming + "|" + isLast);
    }

    @Override
    public void onRecognizeResult(String result) {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnRecognizeResult", result);
    }

    @Override
    public void onAudioPlayStart() {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnAudioPlayStart", "");
    }

    @Override
    public void onAudioPlayStop() {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnAudioPlayStop", "");
    }

    @Override
    public void onAudioPlayComplete() {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnAudioPlayComplete", "");
    }

    @Override
    public void onTtsStart() {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnTtsStart", "");
    }

    @Override
    public void onTtsStop() {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnTtsStop", "");
    }

    @Override
    public void onError(int error) {
        UnityPlayer.UnitySendMessage("AndroidCallback", "OnError", String.valueOf(error));
    }

    @Override
    public synchronized void onOpenApp(String spokenName, String extra) {
        // An empty spoken name is ignored, and nothing is sent to Unity.
        if (TextUtils.isEmpty(spokenName))
            return;
        Log.i(TAG, "onOpenApp--------->" + spokenName);
        for (AppInfo app : mAllAppsList) {
            String appName = app.getAppName();
            // Matches by substring in either direction. A spoken "Music" matches an app named
            // "Music Player", and a spoken "Music Player Pro" matches an app named "Music". An
            // entry with an empty app name matches any spoken name, and the first match in list
            // order wins.
            if (spokenName.contains(appName) || appName.contains(spokenName)) {
                Log.i(TAG, "appName = " + appName + ", spokenName = " + spokenName);

                String packageName = app.getPackageName();
                // For the one exact spoken name in this check, only the com.quasavex.store entry
                // is accepted and any other matching app is skipped.
                if (spokenName.equals("应用商店")&&!packageName.equals("com.quasavex.store")) continue;
                String activityName = app.getActivityName();
                Log.i(TAG, "packageName = " + packageName + ", activityName = " + activityName);
                // The payload is "package|activity", and the break ensures at most one app is
                // reported.
                UnityPlayer.UnitySendMessage("AndroidCallback", "OnOpenApp", packageName + "|" + activityName);
                break;
            }
        }
    }

    @Override
    public void onServiceConnected()
    {
        mIsBindVoiceStatus = true;
    }

    @Override
    public void onServiceDisconnected()
    {
        mIsBindVoiceStatus = false;
    }

    public boolean getBindVoiceStatus()
    {
        return mIsBindVoiceStatus;
    }

    public void setPlayVideoList(String jsonStr, boolean force, boolean continuePlay)
    {
        // The stored flag defaults to true. After setPlayerExit has stored false, a call with
        // force false sends nothing and leaves the flag false. A call with force true writes true
        // and broadcasts.
        boolean usePlayer = force || PreferenceUtils.getPrefBoolean(this, Constant.MSG_OPEN_VIDEO_PLAYER, true);
        Log.i(TAG, "setPlayVideoList openPlayer :" + usePlayer);
        PreferenceUtils.setPrefBoolean(this, Constant.MSG_OPEN_VIDEO_PLAYER, usePlayer);
        if (usePlayer)
        {
            Intent intent = new Intent(Constant.ACTION_PLAY_VIDEO_LIST);
            // The player receives the JSON unchanged under "data" and the continue flag under
            // "continuePlay".
            intent.putExtra("data", jsonStr);
            intent.putExtra("continuePlay", continuePlay);
            this.sendBroadcast(intent);
        }
    }

    public void setPlayerExit(boolean userAction)
    {
        // The flag is cleared before broadcasting, so later non-forced setPlayVideoList calls and
        // further home presses stay quiet. userAction travels in the "exit" extra.
        PreferenceUtils.setPrefBoolean(this, Constant.MSG_OPEN_VIDEO_PLAYER, false);
        Intent intent = new Intent(Constant.ACTION_PLAYER_EXIT);
        intent.putExtra("exit", userAction);
        this.sendBroadcast(intent);
    }

    public LocalVideoList doScan(String storage)
    {
        List<LocalVideo> videoList = new ArrayList<LocalVideo>();
        File dir = new File(storage);
        // listFiles returns null for a missing path, a non-directory or an I/O error, and the
        // check below also tests exists and isDirectory before scanning.
        File[] files = dir.listFiles();
        if (dir.exists() && dir.isDirectory() && files != null)
        {
            // Only direct children are scanned, not subfolders. Files that the converter turns
            // into null are skipped.
            for (File file : files)
            {
                LocalVideo localVideo = LocalVideo.file2LocalVideoModel(this, file);
                if (localVideo != null)
                    videoList.add(localVideo);
            }
            LocalVideoList list = new LocalVideoList();
            // The storage label is the last path segment, so "/sdcard/Movies" gives "Movies". The
            // method returns null when the path is not a readable directory.
            list.setStorage(dir.getName());
            list.setList(videoList);
            return list;
        }
        else
            return null;
    }
}
