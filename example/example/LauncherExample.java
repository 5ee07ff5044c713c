/*
 * Drives the launcher's Java side under Robolectric the way Unity scripts would, printing each
 * result so a run shows what the calls return. It installs two sample packages and starts the
 * activity. It then calls activity, AppManager, OtherManager and TobConfig methods against that
 * one activity. Next it binds ToBServiceHelper to a ToBService built by Robolectric, makes service
 * calls and unbinds before tearing the activity down. Only at the end does it dump the log entries
 * tagged UnityPlayer.TAG and remove two config files the run may leave behind.
 */
package example;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.prilevik.tobservice.ToBServiceHelper;
import com.prilevik.tobservice.service.ToBService;
import com.quasavex.launcherlib.UnityActivity;
import com.quasavex.launcherlib.UnityActivityTest;
import com.quasavex.manager.AppManager;
import com.quasavex.manager.OtherManager;
import com.quasavex.systemKey.TobConfig;
import com.quasavex.systemKey.TobConstants;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does Unity's part: starts the launcher activity, calls the Java side as Unity scripts do, and
 * prints what Unity received. Run it with: mvn -q test -Dtest=LauncherExample
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    @Test
    public void run() {
        // Two made-up apps on the host, as a headset would have them
        UnityActivityTest.installApp("com.example.movie", "com.example.movie.Main", "Movie", 0);
        UnityActivityTest.installApp("com.example.vrgame", "com.example.vrgame.Main", "VR Game", 0,
                "com.htc.intent.category.VRAPP");
        // create().resume() brings the activity to the resumed state before any call is made, and
        // the controller is kept so the same instance can be paused, stopped and destroyed at the
        // end.
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class).create().resume();
        UnityActivity activity = controller.get();
        System.out.println("getAllPackageInfo -> " + activity.getAllPackageInfo());
        System.out.println("getBindVoiceStatus -> " + activity.getBindVoiceStatus());
        activity.wakeUp();
        activity.vadEnd();
        // The list goes in as JSON array text with one object per video; this one has a single
        // entry.
        activity.setPlayVideoList("[{\"path\":\"/sdcard/a.mp4\",\"videoType\":\"0\",\"name\":\"a\",\"videoSource\":0}]", true, false);

        AppManager appManager = new AppManager();
        appManager.setUnityActivity(activity);
        appManager.startSubSettings("wifi");
        // getNextStartedActivity takes the next Intent the activity started, or gives null if none
        // was started, so this line shows whether startSubSettings launched anything.
        System.out.println("startSubSettings(wifi) -> " + shadowOf(activity).getNextStartedActivity());
        OtherManager otherManager = new OtherManager();
        otherManager.setUnityActivity(activity);
        System.out.println("getBaseUrl -> " + otherManager.getBaseUrl());
        System.out.println("getVersionName -> " + otherManager.getVersionName());
        // init runs once on the shared instance before the set and the read that follow; printing
        // isPowerKeyEnable right after setting false shows whether the setting took.
        TobConfig.getInstance().init(activity, null);
        TobConfig.getInstance().setPowerKeyEnable(activity, false);
        System.out.println("isPowerKeyEnable -> " + TobConfig.getInstance().isPowerKeyEnable(activity));

        // The headset's device service is the stand-in in stubs/
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.prilevik.tobservice", "com.prilevik.tobservice.service.ToBService"),
                Robolectric.setupService(ToBService.class).onBind(new Intent()));
        // The binder was registered for that component just above, so a bindService to it from the
        // activity's application receives ToBService's onBind result; that registration has to
        // happen before bindTobService runs.
        ToBServiceHelper helper = ToBServiceHelper.getInstance();
        helper.setUnityObjectName("ToBCallback");
        helper.bindTobService(activity);
        // Robolectric delivers service connections through the main looper, and idling it runs the
        // pending callback, so the helper is connected before the pbs calls that follow.
        shadowOf(Looper.getMainLooper()).idle();
        helper.pbsDisableVolumeKey();
        System.out.println("pbsGetVolumeKeyStatus -> " + helper.pbsGetVolumeKeyStatus(0));
        System.out.println("pbsGetCpuUsages -> " + Arrays.toString(helper.pbsGetCpuUsages()));
        // Its result is not printed here; any message it logs under Unity's tag shows up in the
        // dump at the end.
        helper.pbsGetSwitchLargeSpaceStatus(null, 0);
        helper.pbsUnityConnectWifiDisplay("{\"deviceAddress\":\"aa:bb\",\"deviceName\":\"TV\"}");
        System.out.println("pbsUnityGetConnectedWD -> " + helper.pbsUnityGetConnectedWD());
        // Unbinding comes before the lifecycle teardown so the connection is released while the
        // activity still exists.
        helper.unBindTobService(activity);
        controller.pause().stop().destroy();

        // ShadowLog keeps every Log call made during the test; only entries under UnityPlayer.TAG
        // are printed, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
            System.out.println("Unity received " + item.msg);
        // File.delete returns false without throwing when a file is absent, so both lines are
        // harmless if nothing was written there.
        new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_DEFAULT).delete();
        new File(TobConstants.PATH_SYSTEM_KEY_CONFIG_PXR).delete();
    }
}
