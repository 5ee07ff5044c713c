/*
 * Checks OtherManager's device and app queries under Robolectric: clock, network, Wi-Fi,
 * Bluetooth, battery, locale and country, volume, version, server base URL, stored ints,
 * user-centre account, system properties and removable storage. It also covers the launch, update
 * and version-manager calls. Each test sets state through Robolectric shadows, SystemProperties,
 * Settings.Global or the test ContentProvider, then reads it back through the manager. setUp gives
 * the manager its Activity before any call.
 */
package com.quasavex.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Base64;

import com.quasavex.model.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    private OtherManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        manager = new OtherManager();
        manager.setUnityActivity(activity);
    }

    // The user centre's provider: one row per account, the last one current
    public static class UserCenterProvider extends ContentProvider {
        /**
         * Registered under this authority only in userCentreGivesTheLastAccount, so the other
         * tests run with no provider behind it.
         */
        static final String AUTHORITY = "com.quasavex.vrusercenter.userinfo";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"username", "avatar", "avatarByte"});
            cursor.addRow(new Object[]{"old", "http://example.com/old.png", ""});
            cursor.addRow(new Object[]{"ann", "http://example.com/ann.png",
                    Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deviceStateForUnity() {
        // The current time is formatted as two-digit hours and minutes, for example 09:05.
        assertTrue(manager.getCurrentTime().matches("\\d\\d:\\d\\d"));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same CONNECTED Wi-Fi NetworkInfo is set as the active network and as the TYPE_WIFI
        // entry, so both getNetStatus and getWifiConnectionState see it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertTrue(manager.getNetStatus());
        assertEquals(1, manager.getWifiConnectionState());
        // Clearing the active network alone is enough for getNetStatus to report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(manager.getNetStatus());

        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // An RSSI of -50 is expected to read as level 4.
        shadowOf(info).setRssi(-50);
        shadowOf(wifiManager).setConnectionInfo(info);
        assertEquals(4, manager.getWifiLevel());
        // getWifiSwitchState returns the WifiManager state constant itself, not a boolean.
        wifiManager.setWifiEnabled(false);
        assertEquals(WifiManager.WIFI_STATE_DISABLED, manager.getWifiSwitchState());

        BluetoothAdapter.getDefaultAdapter().enable();
        assertEquals(BluetoothAdapter.STATE_ON, manager.getBluetoothStatus());

        // Battery is the BatteryManager capacity property passed through as a percentage, 64 here.
        shadowOf((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64);
        assertEquals(64, manager.getBattery());

        assertEquals(Locale.getDefault().getLanguage(), manager.getLanguage());
        assertEquals(Locale.getDefault().getCountry(), manager.getCountry());
        // With no user_settings_initialized setting the code is CN, and once the setting holds US
        // that value is returned, while getCountry keeps following the Locale.
        assertEquals("CN", manager.getCountryCode());
        Settings.Global.putString(activity.getContentResolver(), "user_settings_initialized", "US");
        assertEquals("US", manager.getCountryCode());
    }

    @Test
    public void volumeIsAPercentOfTheMusicStreamRounded() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The cases below assume this maximum of 15 for the music stream.
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // 100 / 15 * 7 = 46.67
        int[][] cases = {{0, 0}, {7, 47}, {8, 53}, {15, 100}};
        for (int[] c : cases) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, c[0], 0);
            assertEquals(c[1], manager.getVolume());
        }
    }

    @Test
    public void versionOfThisApp() {
        assertEquals("1.0", manager.getVersionName());
        assertEquals(1, manager.getVersionCode());
    }

    @Test
    public void baseUrlComesFromInitServerThenCacheThenDefault() {
        // The init-server property key is assembled from the app-name and suffix constants between
        // fixed dots.
        String key = "initserver." + Constant.INIT_SERVER_APPNAME + "." + Constant.INIT_SERVER_SUFFIX;
        // Before the property exists, the default server URL is returned.
        assertEquals(Constant.SERVER_URL, manager.getBaseUrl());
        SystemProperties.set(key, "http://127.0.0.1:8080/api/");
        assertEquals("http://127.0.0.1:8080/api/", manager.getBaseUrl());
        // Emptying the property still yields the last non-empty value, so the manager keeps a
        // cached copy instead of falling back to the default.
        SystemProperties.set(key, "");
        assertEquals("http://127.0.0.1:8080/api/", manager.getBaseUrl());
    }

    @Test
    public void storedIntsRoundTrip() {
        // The given default comes back until a value is written; put returns true here and the
        // value reads back.
        assertEquals(-1, manager.getIntDataFromSp(Constant.SP_SUN_TIP, -1));
        assertTrue(manager.putIntDataToSp(Constant.SP_SUN_TIP, 3));
        assertEquals(3, manager.getIntDataFromSp(Constant.SP_SUN_TIP, -1));
    }

    @Test
    public void userCentreGivesTheLastAccount() throws Exception {
        // Without the provider registered, the user info is an empty string and the avatar a
        // zero-length array rather than null.
        assertEquals("", manager.getUserInfo());
        assertEquals(0, manager.getUserAvatar().length);

        Robolectric.setupContentProvider(UserCenterProvider.class, UserCenterProvider.AUTHORITY);
        // Only the last row is used. It is written as JSON with user_name and user_avatar, slashes
        // escaped as \/, and the avatarByte column is Base64-decoded back to raw bytes.
        assertEquals("{\"user_name\":\"ann\",\"user_avatar\":\"http:\\/\\/example.com\\/ann.png\"}", manager.getUserInfo());
        assertArrayEquals(new byte[]{1, 2, 3}, manager.getUserAvatar());
    }

    @Test
    public void propertiesAndExternalSdCard() throws Exception {
        SystemProperties.set("persist.example.key", "on");
        assertEquals("on", manager.getSystemProperties("persist.example.key", "off"));
        assertEquals("off", manager.getSystemProperties("persist.example.absent", "off"));

        StorageManager storage = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        // A single mounted volume is registered first and is not reported as an external card, so
        // the path is null and hasExternalSdcard is false.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("internal", tmp.newFolder("internal"),
                "internal", UserHandle.SYSTEM, Environment.MEDIA_MOUNTED).build());
        assertNull(manager.getExternalSdcardPath());
        assertFalse(manager.hasExternalSdcard());

        File card = tmp.newFolder("card");
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "card",
                UserHandle.SYSTEM, Environment.MEDIA_MOUNTED).build());
        // The second volume is reported as the external card, and hasExternalSdcard then follows
        // that path's storage state, false when removed and true when mounted.
        assertEquals(card.getPath(), manager.getExternalSdcardPath());
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_REMOVED);
        assertFalse(manager.hasExternalSdcard());
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED);
        assertTrue(manager.hasExternalSdcard());
    }

    @Test
    public void launchBroadcastAndUpdates() {
        // The launch broadcast is the first one sent in this test, hence get(0).
        manager.sendLaunchBroadcast();
        assertEquals(Constant.LAUNCHER_LAUNCH_BROADCAST,
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());

        // hasSystemUpdate reads the pvr_update global setting and gives 0 when it is unset.
        assertEquals(0, manager.hasSystemUpdate());
        Settings.Global.putInt(activity.getContentResolver(), "pvr_update", 1);
        assertEquals(1, manager.hasSystemUpdate());

        // The version manager opens once, and only when it is installed and an app update waits
        manager.openVersionManager();
        // The first call, made before the package exists, and the next one, made after install
        // with no update pending, both start nothing.
        PackageInfo versionManager = new PackageInfo();
        versionManager.packageName = "com.prilevik.version";
        shadowOf(activity.getPackageManager()).installPackage(versionManager);
        manager.openVersionManager();
        assertNull(shadowOf(activity).getNextStartedService());

        // hasAppUpdate reads the pvr.update.app system property.
        SystemProperties.set("pvr.update.app", "1");
        assertEquals(1, manager.hasAppUpdate());
        // The service Intent targets the version-manager package with action_type 1, and the call
        // right after starts nothing, so it opens only once.
        manager.openVersionManager();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals("pvr.intent.action.VERSION", started.getAction());
        assertEquals("com.prilevik.version", started.getPackage());
        assertEquals(1, started.getIntExtra("action_type", 0));
        manager.openVersionManager();
        assertNull(shadowOf(activity).getNextStartedService());

        // startVersionManager starts the same service action even after openVersionManager has
        // already fired once.
        manager.startVersionManager();
        assertEquals("pvr.intent.action.VERSION", shadowOf(activity).getNextStartedService().getAction());
    }
}
