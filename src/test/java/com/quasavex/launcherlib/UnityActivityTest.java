/*
 * Tests UnityActivity, the launcher activity that does several jobs. It lists launchable apps for
 * Unity and forwards system broadcasts and voice events as AndroidCallback messages. It also opens
 * a configured app on resume, drives a separate video player through broadcasts, decides autoplay
 * and writes the key config files. Each test first shapes the world through Robolectric shadows
 * (packages, storage volumes, files, system properties), then builds the activity and reads the
 * outcome. Outcomes come from started activities and services, sent broadcasts, system properties
 * and the Unity messages logged under UnityPlayer.TAG. setUp and tearDown delete the key files and
 * config.txt, because whether those files exist changes what the next activity does.
 */
package com.quasavex.launcherlib;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.KeyEvent;

import com.quasavex.model.Constant;
import com.quasavex.model.FileFilters;
import com.quasavex.model.LocalVideo;
import com.quasavex.model.LocalVideoList;
import com.quasavex.systemKey.TobConstants;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    /**
     * These are the two key config files the activity writes. The activity leaves an existing file
     * alone, so the files are deleted around each test.
     */
    private static final File KEY_CONFIG = new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT);
    private static final File PXR_KEY_CONFIG = new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR);
    /**
     * This extra launcher category is what makes an app show htcFlag 1 in the app list.
     */
    private static final String HTC_VR_APP = "com.htc.intent.category.VRAPP";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        KEY_CONFIG.delete();
        PXR_KEY_CONFIG.delete();
    }

    @After
    public void tearDown() {
        KEY_CONFIG.delete();
        PXR_KEY_CONFIG.delete();
        new File(Environment.getExternalStorageDirectory(), "config.txt").delete();
    }

    /**
     * Returns the Unity messages in order, read back from the log under UnityPlayer.TAG.
     */
    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
            messages.add(item.msg);
        return messages;
    }

    // Installs an app whose launcher activity has the given categories; the example installs with it too
    public static void installApp(String pkg, String activity, String label, int flags, String... categories) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(pm).installPackage(info);
        ComponentName component = new ComponentName(pkg, activity);
        // The non-localized label is what the activity reports as the app's name.
        shadowOf(pm).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String category : categories)
            filter.addCategory(category);
        // The MAIN and LAUNCHER filter lets a launcher-intent query find the activity, and any
        // extra categories are added to the same filter.
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    private void installMovie() throws Exception {
        installApp("com.example.movie", "com.example.movie.Main", "Movie", 0);
    }

    private void send(Intent intent) {
        // Idling after the send lets the main looper deliver the broadcast to the registered
        // receivers before the test checks the effects.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File addStorage() throws IOException {
        // The storage volume is mounted at a fresh temporary folder, and the autoplay test puts
        // the launcher config under it, so the activity finds that config through the storage
        // volumes.
        File root = tmp.newFolder();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("internal", root, "internal",
                UserHandle.SYSTEM, Environment.MEDIA_MOUNTED).build());
        return root;
    }

    private static void write(File file, String text) throws IOException {
        // Missing parent folders are created first, since several targets sit in folders nothing
        // else creates.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /**
     * Returns the actions of every broadcast the app has sent so far, oldest first, until
     * clearBroadcastIntents resets them.
     */
    private List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            actions.add(intent.getAction());
        return actions;
    }

    @Test
    public void startUpListsAppsBindsVoiceStartsBootServiceAndResetsHomeKeys() throws Exception {
        installMovie();
        // Only create is run: the app list, voice binding, boot service start and key files all
        // happen without a resume.
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();

        assertTrue(activity.getAllPackageInfo().contains("\"packageName\":\"com.example.movie\""));
        assertTrue(activity.getBindVoiceStatus());
        // The boot service is the first service the activity starts during create.
        assertEquals(new ComponentName("com.quasavex.bootservice", "com.quasavex.bootservice.BootService"),
                shadowOf(app).getNextStartedService().getComponent());
        // Outside autoplay the see-through property is 1, while the autoplay test expects 0.
        assertEquals("1", SystemProperties.get(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY));
        // Not in autoplay mode: the home key overrides are removed, leaving the key files empty
        assertTrue(KEY_CONFIG.exists());
        assertFalse(new String(java.nio.file.Files.readAllBytes(KEY_CONFIG.toPath())).contains("action_home"));
    }

    @Test
    public void autoPlayComesFromLauncherConfigOrVideoFoldersAndKeepsUserKeyConfig() throws Exception {
        File storage = addStorage();
        File config = new File(storage, Constant.POSTFIX_PATH_CONFIG);
        // Autoplay comes from the autoPlay attribute of the Auto element in the config file under
        // the storage volume.
        write(config, "<config><Auto autoPlay=\"true\"/></config>");
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).create();
        // In autoplay the see-through property is 0, and the default key file is written with the
        // home single tap set to 0.
        assertEquals("0", SystemProperties.get(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY));
        assertTrue(new String(java.nio.file.Files.readAllBytes(KEY_CONFIG.toPath())).contains("action_home_single_tap=0"));
        // In autoplay the back key leaves the activity running.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());

        // A key config that already exists is left as it is
        write(KEY_CONFIG, "action_home_single_tap=2\n");
        // This activity sees the key file already in place, so it must leave the file's single
        // line as written.
        Robolectric.buildActivity(UnityActivity.class).create();
        assertEquals("action_home_single_tap=2\n", new String(java.nio.file.Files.readAllBytes(KEY_CONFIG.toPath())));

        // With autoPlay false, the property returns to 1 and back finishes the activity again.
        write(config, "<config><Auto autoPlay=\"false\"/></config>");
        UnityActivity normal = Robolectric.buildActivity(UnityActivity.class).create().get();
        assertEquals("1", SystemProperties.get(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY));
        normal.onBackPressed();
        assertTrue(normal.isFinishing());

        // Without a launcher config, imported videos to continue turn autoplay on
        config.delete();
        // The continue folder is a fixed path outside the temporary folder, so the file is removed
        // in finally even if the assert fails.
        File imported = new File(Constant.STORAGE_CONTINUE_PATH, "a.mp4");
        write(imported, "video");
        try {
            Robolectric.buildActivity(UnityActivity.class).create();
            assertEquals("0", SystemProperties.get(TobConstants.SYSPROP_OPEN_SEETHROUGH_KEY));
        } finally {
            imported.delete();
        }
    }

    @Test
    public void resumeOpensConfiguredAppOnceAndForwardsTimeAndVolume() throws Exception {
        installMovie();
        // With two lines in config.txt, the app that opens is the one on the second line, given as
        // package and activity joined by a slash.
        write(new File(Environment.getExternalStorageDirectory(), "config.txt"),
                "old.package\ncom.example.movie/com.example.movie.Main\n");
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).create().resume();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.movie", "com.example.movie.Main"), opened.getComponent());
        // Opening sets the recenter property to 1. The next resume checks this property, which is
        // why the following tests reset it to 0 before building each new activity.
        assertEquals("1", SystemProperties.get(Constant.SYSPROP_OPEN_RECENTER_KET));
        controller.pause().resume();
        // The second resume sees the property already at 1 and opens nothing more.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clearing the log drops the start-up messages, so only the two forwarded changes are
        // counted.
        ShadowLog.clear();
        send(new Intent(Intent.ACTION_TIME_TICK));
        send(new Intent("com.quasavex.volumestatus"));
        controller.pause();
        // The tick sent after pause adds no message, so the time receiver stops with pause.
        send(new Intent(Intent.ACTION_TIME_TICK));
        List<String> messages = unity();
        assertEquals(2, messages.size());
        // Time is sent as two-digit hours and minutes, and volume as a whole number.
        assertTrue(messages.get(0).matches("AndroidCallback.OnTimeChanged: \\d\\d:\\d\\d"));
        assertTrue(messages.get(1).matches("AndroidCallback.OnVolumeChanged: \\d+"));
    }

    @Test
    public void configTxtNamesPackageOrPackageAndActivity() throws Exception {
        installMovie();
        File configTxt = new File(Environment.getExternalStorageDirectory(), "config.txt");
        // A package alone opens its launch activity
        write(configTxt, "com.example.movie");
        Robolectric.buildActivity(UnityActivity.class).create().resume();
        assertEquals("com.example.movie", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // An activity the package does not have opens nothing, but counts as done
        SystemProperties.set(Constant.SYSPROP_OPEN_RECENTER_KET, "0");
        write(configTxt, "com.example.movie/com.example.movie.Missing");
        Robolectric.buildActivity(UnityActivity.class).create().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", SystemProperties.get(Constant.SYSPROP_OPEN_RECENTER_KET));

        // A package with a separator but no activity opens its launch activity
        SystemProperties.set(Constant.SYSPROP_OPEN_RECENTER_KET, "0");
        write(configTxt, "com.example.movie/");
        Robolectric.buildActivity(UnityActivity.class).create().resume();
        assertEquals("com.example.movie", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // A package that is not installed opens nothing and is tried again on the next resume
        SystemProperties.set(Constant.SYSPROP_OPEN_RECENTER_KET, "0");
        write(configTxt, "com.example.absent");
        Robolectric.buildActivity(UnityActivity.class).create().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("0", SystemProperties.get(Constant.SYSPROP_OPEN_RECENTER_KET));

        // No config: the recenter app opens
        configTxt.delete();
        // With no config.txt the target is the recenter component, which is installed here so
        // there is something to open.
        installApp(Constant.RECENTER_PACKAGE_NAME, Constant.RECENTER_ACTIVITY_NAME, "Recenter", 0);
        Robolectric.buildActivity(UnityActivity.class).create().resume();
        assertEquals(new ComponentName(Constant.RECENTER_PACKAGE_NAME, Constant.RECENTER_ACTIVITY_NAME),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void systemEventsReachUnity() throws Exception {
        installMovie();
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).create().resume();
        // The connection info carries an RSSI of -50, and the RSSI_CHANGED receiver reads it from
        // there and reports it as level 3.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setRssi(-50);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        ShadowLog.clear();

        // A connected network info is reported as 1.
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED)));
        // Wifi and Bluetooth states are passed on as the platform's raw constants:
        // WIFI_STATE_ENABLED is 3, STATE_ON is 12 and STATE_CONNECTED is 2.
        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        send(new Intent("android.net.wifi.RSSI_CHANGED"));
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        send(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED));
        // The level is reported as a percentage of the scale, so 30 of 60 gives 50, and the status
        // extra is sent as is in a second message.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60).putExtra("status", 2));
        send(new Intent("com.pico.update.action.forcedUpdate").putExtra("newVersionInfo", "2.0"));
        // A forced update without newVersionInfo sends nothing, so only the first forced update
        // appears in the list.
        send(new Intent("com.pico.update.action.forcedUpdate"));
        // A badge message joins package, activity and count with slashes.
        send(new Intent("com.quasavex.vrlauncher.action.UPDATE_BADGE")
                .putExtra("com.quasavex.vrlauncher.intent.extra.badge.PACKAGE_NAME", "com.example.movie")
                .putExtra("com.quasavex.vrlauncher.intent.extra.badge.ACTIVITY_NAME", "com.example.movie.Main")
                .putExtra("com.quasavex.vrlauncher.intent.extra.badge.MESSAGE", 3));
        // A badge for a package with no listed app sends nothing.
        send(new Intent("com.quasavex.vrlauncher.action.UPDATE_BADGE")
                .putExtra("com.quasavex.vrlauncher.intent.extra.badge.PACKAGE_NAME", "com.example.absent"));
        send(new Intent("com.htc.viveport.action.ERROR_CODE").putExtra("code", 7));
        send(new Intent("com.quasavex.vrlauncher.action.UPDATE_ENOSPC").putExtra("content", "full"));
        // An intent without Constant.WHERE is reported as other_app, and one marked as coming from
        // a scene app is reported as scene_app.
        controller.newIntent(new Intent());
        controller.newIntent(new Intent().putExtra(Constant.WHERE, Constant.FROM_SCENE_APP));
        // A back key press is forwarded with its key code, which is 4.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(Arrays.asList(
                "AndroidCallback.OnNetworkStateChanged: 1",
                "AndroidCallback.OnWifiStateChanged: 3",
                "AndroidCallback.OnRSSIChanged: 3",
                "AndroidCallback.OnBluetoothStateChanged: 12",
                "AndroidCallback.OnBluetoothConnectChanged: 2",
                "AndroidCallback.OnBatteryLevelChanged: 50",
                "AndroidCallback.OnBatteryStatusChanged: 2",
                "AndroidCallback.OnForceUpdate: 2.0",
                "AndroidCallback.UpdateBadge: com.example.movie/com.example.movie.Main/3",
                "AndroidCallback.OnHtcErrorCode: 7",
                "AndroidCallback.OnEnospcReceiver: full",
                "AndroidCallback.OnNewIntent: other_app",
                "AndroidCallback.OnNewIntent: scene_app",
                "AndroidCallback.OnKeyDown: 4"), unity());

        // The home key ends the video player while it is in use
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertTrue(broadcastActions().contains(Constant.ACTION_PLAYER_EXIT));
    }

    @Test
    public void appListFollowsPackagesAddedAndRemoved() throws Exception {
        installMovie();
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();
        ShadowLog.clear();

        installApp("com.example.game", "com.example.game.Main", "Game", 0, HTC_VR_APP);
        // The added package is named in the broadcast's data URI. The new app appears at index 0
        // of the list, and its extra category gives it htcFlag 1.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        JSONArray apps = new JSONObject(activity.getAllPackageInfo()).getJSONArray("apps");
        assertEquals("com.example.game", apps.getJSONObject(0).getString("packageName"));
        assertEquals(1, apps.getJSONObject(0).getInt("htcFlag"));
        assertEquals("Game", activity.getAppName("com.example.game", null));

        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        // After removal, looking up the package's name gives an empty string.
        assertEquals("", activity.getAppName("com.example.game", null));
        // Each change reaches Unity as kind, package and activity joined by commas: 0 for an added
        // app with its activity, and 1 for a removed one with an empty activity.
        assertEquals(Arrays.asList("AndroidCallback.OnPackageChanged: 0,com.example.game,com.example.game.Main",
                "AndroidCallback.OnPackageChanged: 1,com.example.game,"), unity());
    }

    @Test
    public void appListAndIconsForUnity() throws Exception {
        installMovie();
        // FLAG_SYSTEM in the application flags shows up as systemFlag 1.
        installApp("com.example.game", "com.example.game.Main", "Game", ApplicationInfo.FLAG_SYSTEM);
        installApp("com.example.tv", "com.example.tv.Main", "TV", 0);
        installApp("com.example.vr", "com.example.vr.Main", "VR", 0, HTC_VR_APP);
        installApp("com.android.settings", "com.android.settings.Settings", "Settings", 0);
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();

        JSONArray apps = new JSONObject(activity.getAllPackageInfo()).getJSONArray("apps");
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            listed.add(app.getString("packageName") + "|" + app.getString("activityName") + "|"
                    + app.getString("appName") + "|" + app.getInt("systemFlag") + "|" + app.getInt("htcFlag"));
        }
        assertTrue(listed.contains("com.example.movie|com.example.movie.Main|Movie|0|0"));
        assertTrue(listed.contains("com.example.game|com.example.game.Main|Game|1|0"));
        assertTrue(listed.contains("com.example.vr|com.example.vr.Main|VR|0|1"));
        // Hidden system packages and the launcher itself are left out
        assertFalse(activity.getAllPackageInfo().contains("com.android.settings"));
        // Four apps remain (movie, game, tv and vr), with settings left out.
        assertEquals(4, apps.length());

        // An empty or null activity name matches the package's app, while a named activity must
        // match exactly. Otherwise the result is an empty string, and an empty package also gives
        // an empty string.
        assertEquals("Movie", activity.getAppName("com.example.movie", ""));
        assertEquals("Movie", activity.getAppName("com.example.movie", "com.example.movie.Main"));
        assertEquals("", activity.getAppName("com.example.movie", "com.example.movie.Other"));
        assertEquals("", activity.getAppName("", null));

        // Each icon is a real bitmap handed to GL (whose calls do nothing here)
        activity.drawIconByTextureId(1, 0);
        activity.drawIconByPackageName(2, "com.example.movie", "");
        activity.drawIconByPackageName(3, "com.example.game", "com.example.game.Main");
        activity.drawMoreIcon(4);
        // The merged icon needs four apps; with fewer it is only logged
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.tv")));
        ShadowLog.clear();
        activity.drawMoreIcon(5);
        assertEquals("AllAppsList is null!", ShadowLog.getLogsForTag(activity.TAG).get(0).msg);
    }

    @Test
    public void removeAppTasksReadsRecentTasks() {
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.baseIntent = new Intent().setComponent(new ComponentName("com.example.movie", "com.example.movie.Main"));
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The same task appears twice, so the logged length of 2 shows that removeAppTasks reads
        // the whole recent-task list.
        shadowOf(activityManager).setRecentTasks(Arrays.asList(task, task));
        ShadowLog.clear();

        activity.removeAppTasks();
        boolean read = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(activity.TAG))
            read |= item.msg.equals("app tasks length = 2");
        assertTrue(read);
    }

    @Test
    public void voiceAssistantReachesUnity() throws Exception {
        installMovie();
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).create();
        UnityActivity activity = controller.get();
        ShadowLog.clear();

        // Each voice event becomes exactly one AndroidCallback message. Start and stop events
        // carry an empty argument, and streaming joins the text and the final flag with a bar.
        activity.wakeUp();
        activity.vadEnd();
        activity.stopTTS();
        activity.stopAudio();
        activity.onVolume(5);
        activity.onStreaming("hel", false);
        activity.onRecognizeResult("hello");
        activity.onError(2);
        // Spoken text is matched against app names, and a match sends the package and activity
        // joined by a bar.
        activity.onOpenApp("open Movie", "");
        assertEquals(Arrays.asList("AndroidCallback.OnRecordStart: ", "AndroidCallback.OnRecordStop: ",
                "AndroidCallback.OnTtsStop: ", "AndroidCallback.OnAudioPlayStop: ", "AndroidCallback.OnVolume: 5",
                "AndroidCallback.OnStreaming: hel|false", "AndroidCallback.OnRecognizeResult: hello",
                "AndroidCallback.OnError: 2", "AndroidCallback.OnOpenApp: com.example.movie|com.example.movie.Main"),
                unity());

        assertTrue(activity.getBindVoiceStatus());
        // Destroying the activity unbinds the voice service.
        controller.destroy();
        assertFalse(activity.getBindVoiceStatus());
    }

    @Test
    public void onOpenAppMatchesSpokenNameEitherWay() throws Exception {
        installMovie();
        installApp("com.other.store", "com.other.store.Main", "应用商店", 0);
        installApp(Constant.HTC_STORE_PACKAGE_NAME, Constant.HTC_STORE_PACKAGE_NAME + ".Main", "应用商店", 0);
        installApp("com.quasavex.store", "com.quasavex.store.Main", "应用商店", 0);
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();
        ShadowLog.clear();

        // Mov is contained in Movie, so it matches, while empty text and an unknown name send
        // nothing.
        activity.onOpenApp("Mov", "");
        activity.onOpenApp("", "");
        activity.onOpenApp("Radio", "");
        // The store's name picks only the launcher's own store
        activity.onOpenApp("应用商店", "");
        assertEquals(Arrays.asList("AndroidCallback.OnOpenApp: com.example.movie|com.example.movie.Main",
                "AndroidCallback.OnOpenApp: com.quasavex.store|com.quasavex.store.Main"), unity());
    }

    @Test
    public void videoPlayerControlFollowsOpenPlayerFlag() {
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();
        // The list broadcast carries the JSON as data and the third argument as continuePlay.
        activity.setPlayVideoList("[1]", false, true);
        Intent list = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Constant.ACTION_PLAY_VIDEO_LIST, list.getAction());
        assertEquals("[1]", list.getStringExtra("data"));
        assertTrue(list.getBooleanExtra("continuePlay", false));

        // After setPlayerExit broadcasts ACTION_PLAYER_EXIT, lists that are not forced are
        // dropped.
        activity.setPlayerExit(true);
        assertEquals(Constant.ACTION_PLAYER_EXIT, broadcastActions().get(broadcastActions().size() - 1));
        // Once the player was left, only a forced list starts it again
        shadowOf(app).clearBroadcastIntents();
        activity.setPlayVideoList("[2]", false, false);
        assertTrue(broadcastActions().isEmpty());
        // A forced list, with the second argument true, is sent and turns sending back on, so the
        // unforced list after it is sent too.
        activity.setPlayVideoList("[3]", true, false);
        activity.setPlayVideoList("[4]", false, false);
        assertEquals(Arrays.asList(Constant.ACTION_PLAY_VIDEO_LIST, Constant.ACTION_PLAY_VIDEO_LIST), broadcastActions());

        // The developer test broadcast plays the sample list
        shadowOf(app).clearBroadcastIntents();
        send(new Intent("com.broadcast.developer.test"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(sent.get(sent.size() - 1).getStringExtra("data").contains("/sdcard/pre_resource/greenLauncher/video/aa.mp4"));
    }

    @Test
    public void doScanListsPlayableVideosByName() throws Exception {
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).create().get();
        File dir = tmp.newFolder("movies");
        // The name suffix sets the video type: a plain name gives 0, _3D_LR gives 1, _360 gives 2
        // and _3D360_TB gives 3. The extension check ignores case, as a.MKV shows.
        write(new File(dir, "b_3D_LR.mp4"), "v");
        write(new File(dir, "a.MKV"), "v");
        write(new File(dir, "Zoo_360.ts"), "v");
        write(new File(dir, "trip_3D360_TB.mp4"), "v");
        // The empty file, the text file and the folder named like a video are all left out of the
        // scan.
        write(new File(dir, "empty.mp4"), "");
        write(new File(dir, "notes.txt"), "v");
        new File(dir, "folder.mp4").mkdir();

        // The list is named after the folder, and videos are sorted by name in character order, so
        // Zoo comes before a because upper case sorts first. Names drop the extension.
        LocalVideoList list = activity.doScan(dir.getPath());
        assertEquals("movies", list.getStorage());
        List<String> found = new ArrayList<>();
        for (LocalVideo video : list.getList())
            found.add(video.getName() + ":" + video.getVideoType() + ":" + video.getPath());
        assertEquals(Arrays.asList("Zoo_360:2:" + dir + "/Zoo_360.ts", "a:0:" + dir + "/a.MKV",
                "b_3D_LR:1:" + dir + "/b_3D_LR.mp4", "trip_3D360_TB:3:" + dir + "/trip_3D360_TB.mp4"), found);

        // The extension is what follows the last dot
        assertTrue(FileFilters.isVideoFile("trip.2024.mp4"));

        // A missing folder gives null, while an existing folder with no videos gives a list object
        // whose entries are null rather than empty.
        assertNull(activity.doScan(new File(dir, "absent").getPath()));
        assertNull(activity.doScan(tmp.newFolder("none").getPath()).getList());
    }
}
