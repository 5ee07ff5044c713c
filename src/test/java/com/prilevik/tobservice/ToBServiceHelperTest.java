/*
 * Tests ToBServiceHelper, which binds to ToBService and forwards each pbs call through the binder,
 * against a real ToBService whose binder Robolectric hands to every bindService. setUp names the
 * Unity object, binds, and idles the main looper so the connection is live before any test runs,
 * and tearDown unbinds. Results come back either as return values or as messages to the named
 * Unity object, read from the log under UnityPlayer.TAG in the form object.method: argument. When
 * the helper is not bound, calls log an error and return a default instead.
 */
package com.prilevik.tobservice;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.prilevik.tobservice.enums.PBS_ControllerPairTimeEnum;
import com.prilevik.tobservice.enums.PBS_DeviceControlEnum;
import com.prilevik.tobservice.enums.PBS_PICOCastOptionValueEnum;
import com.prilevik.tobservice.enums.PBS_ScreenOffDelayTimeEnum;
import com.prilevik.tobservice.enums.PBS_SwitchEnum;
import com.prilevik.tobservice.enums.PBS_WifiDisplayModel;
import com.prilevik.tobservice.interfaces.IIntCallback;
import com.prilevik.tobservice.service.ToBService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToBServiceHelperTest {
    /**
     * This is the component the shadow application maps to the service's binder, so a bindService
     * naming it connects to that binder.
     */
    private static final ComponentName SERVICE =
            new ComponentName("com.prilevik.tobservice", "com.prilevik.tobservice.service.ToBService");
    /**
     * One display in the JSON shape the helper accepts and returns. Its address is the one the
     * later rename and forget calls use.
     */
    private static final String DISPLAY = "{\"deviceAddress\":\"aa:bb\",\"deviceName\":\"TV\",\"deviceAlias\":\"Hall\"}";

    private Application app;
    private ToBServiceHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric.setupService creates the service, and its onBind result is the binder each
        // bind receives.
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE,
                Robolectric.setupService(ToBService.class).onBind(new Intent()));
        helper = ToBServiceHelper.getInstance();
        // The object name has to be set before binding, because the first test expects the bind
        // notice to already be addressed to ToB.
        helper.setUnityObjectName("ToB");
        helper.bindTobService(app);
        // Idling the main looper delivers the queued connection callback, so the binder is set
        // before a test uses the helper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Some tests unbind themselves, so in those tests this is the second unbind.
        helper.unBindTobService(app);
    }

    /**
     * Collects, in order, the messages sent to Unity, read back from the log entries under
     * UnityPlayer.TAG.
     */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void bindTellsUnityAndBindsAgainWhenTheServiceGoesAway() {
        // A bind sends one toBServiceBind notice with an empty argument to the named object.
        assertEquals(Arrays.asList("ToB.toBServiceBind: "), unity());
        assertNotNull(helper.getServiceBinder());

        // Calling onServiceDisconnected by hand simulates a lost service. The second notice after
        // idling shows that the helper binds again on its own.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ToB.toBServiceBind: ", "ToB.toBServiceBind: "), unity());

        // Unbinding clears the binder and passes the same connection to unbindService.
        helper.unBindTobService(app);
        assertNull(helper.getServiceBinder());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void commandsReachTheService() {
        // Key states read back as 0 when disabled and 1 when enabled. The enter key is never
        // disabled here, so it stays 1.
        helper.pbsDisableVolumeKey();
        helper.pbsDisableBackKey();
        assertEquals(0, helper.pbsGetVolumeKeyStatus(0));
        assertEquals(0, helper.pbsGetBackKeyStatus(0));
        assertEquals(1, helper.pbsGetEnterKeyStatus(0));
        helper.pbsEnableVolumeKey();
        assertEquals(1, helper.pbsGetVolumeKeyStatus(0));

        helper.pbsOpenMiracast();
        assertTrue(helper.pbsIsMiracastOn());
        // Setting an app as home makes its package the one reported as the current launcher.
        helper.pbsAppSetAPPAsHome("com.example.home", "com.example.home.Main", 0);
        assertEquals("com.example.home", helper.pbsGetCurrentLauncher(0));
    }

    @Test
    public void queriesAnswerByReturnValue() {
        // The language starts as the default locale's language and afterwards follows the last
        // value set.
        assertEquals(Locale.getDefault().getLanguage(), helper.pbsGetSystemLanguage(0));
        helper.pbsSetSystemLanguage("fr", 0);
        assertEquals("fr", helper.pbsGetSystemLanguage(0));
        helper.pbsPicoCastSetShowAuthorization(1, 0);
        assertEquals(1, helper.pbsPicoCastGetShowAuthorization(0));
        // Configured networks build up rather than replace one another, so two configurations list
        // both names in the order they were added.
        helper.pbsConfigWifi("home", "secret", 0);
        helper.pbsConfigWifi("office", "secret", 0);
        assertArrayEquals(new String[]{"home", "office"}, helper.pbsGetConfiguredWifi(0));

        // Enum answers reach the caller as ordinals
        assertEquals(0, helper.pbsPropertyGetScreenOffDelay(0));
        helper.pbsPropertySetScreenOffDelay(PBS_ScreenOffDelayTimeEnum.ONE_HOUR, null);
        assertEquals(PBS_ScreenOffDelayTimeEnum.ONE_HOUR.ordinal(), helper.pbsPropertyGetScreenOffDelay(0));
        helper.pbsControlSetPowerOffWithUSBCable(PBS_SwitchEnum.S_ON, 0);
        assertEquals(PBS_SwitchEnum.S_ON.ordinal(), helper.pbsControlGetPowerOffWithUSBCable(0));

        // Each CPU usage is a fraction from 0 to 1, not a percentage.
        float[] usages = helper.pbsGetCpuUsages();
        assertTrue(usages.length > 0);
        for (float usage : usages)
            assertTrue(usage >= 0f && usage <= 1f);
    }

    @Test
    public void callbacksGoToTheCallerOrElseToUnity() {
        // The answer starts at -1, so a callback that delivers 0 shows up as a change.
        final int[] answer = {-1};
        IIntCallback caller = new IIntCallback.Stub() {
            @Override
            public void callback(int result) {
                answer[0] = result;
            }
        };
        // When the caller passes its own callback, the answer goes there and not to Unity, and the
        // reboot action answers 0.
        helper.pbsControlSetDeviceAction(PBS_DeviceControlEnum.REBOOT, caller);
        assertEquals(0, answer[0]);
        // Cast init answers both by its return value, the cast status, and through the callback
        answer[0] = -1;
        assertEquals(PBS_PICOCastOptionValueEnum.ON.getIndex(), helper.pbsPicoCastInit(caller, 0));
        assertEquals(0, answer[0]);
        // The only Unity message is still the bind notice, which shows that neither call with a
        // caller callback reached Unity.
        assertEquals(1, unity().size());

        // With a null callback the answer goes to Unity as an IntCallback, BoolCallback,
        // LongCallback or StringCallback message instead. After the object name is cleared, the
        // last query adds nothing to the list.
        assertEquals(PBS_PICOCastOptionValueEnum.ON.getIndex(), helper.pbsPicoCastInit(null, 0));
        helper.pbsSetControllerPairTime(PBS_ControllerPairTimeEnum.SECONDS_120, null, 0);
        helper.pbsGetControllerPairTime(null, 0);
        helper.pbsControlSetAutoConnectWIFI("home", "secret", 0, null);
        helper.pbsPlayerSeekVideo(5000L);
        helper.pbsPlayerGetCurProgress("/sdcard/a.mp4", null);
        helper.pbsGetSwitchLargeSpaceStatus(null, 0);
        helper.setUnityObjectName("");
        helper.pbsGetSwitchLargeSpaceStatus(null, 0);
        assertEquals(Arrays.asList("ToB.toBServiceBind: ", "ToB.IntCallback: 0", "ToB.IntCallback: 0", "ToB.IntCallback: 2",
                "ToB.BoolCallback: true", "ToB.LongCallback: 5000", "ToB.StringCallback: false"), unity());
    }

    @Test
    public void wifiDisplaysReachUnityAsJson() throws Exception {
        // Before anything is connected, the Unity getter returns null rather than an empty JSON
        // object.
        assertNull(helper.pbsUnityGetConnectedWD());
        helper.pbsUnityConnectWifiDisplay(DISPLAY);
        // Reparsing both sides through JSONObject compares the content, so key order and spacing
        // do not matter.
        assertEquals(new JSONObject(DISPLAY).toString(), new JSONObject(helper.pbsUnityGetConnectedWD()).toString());
        PBS_WifiDisplayModel connected = helper.pbsGetConnectedWD();
        assertEquals("aa:bb", connected.getDeviceAddress());
        // A rename changes the alias of the display with that address, and the listing below shows
        // the new alias.
        helper.pbsRenameWifiDisplay("aa:bb", "Kitchen");

        ShadowLog.clear();
        // With a null models callback, the list reaches Unity as a StringCallback message.
        helper.pbsSetWDModelsCallback(null);
        helper.pbsUpdateWifiDisplays();
        // The list is an array of strings, each a display's JSON
        String list = unity().get(0).substring("ToB.StringCallback: ".length());
        JSONObject display = new JSONObject(new JSONArray(list).getString(0));
        assertEquals("Kitchen", display.getString("deviceAlias"));

        ShadowLog.clear();
        // With the JSON callback, the list is read from the second Unity message after the clear.
        // Its entries are display objects rather than strings, and the name is still the original
        // TV.
        helper.pbsSetWDJsonCallback(null);
        helper.pbsUpdateWifiDisplays();
        assertEquals("TV", new JSONArray(unity().get(1).substring("ToB.StringCallback: ".length()))
                .getJSONObject(0).getString("deviceName"));

        // Forgetting the connected display's address leaves no display connected.
        helper.pbsForgetWifiDisplay("aa:bb");
        assertNull(helper.pbsUnityGetConnectedWD());
    }

    @Test
    public void unboundCallsLogAndReturnDefaults() {
        // Unbinding first makes every call below take the not-bound path.
        helper.unBindTobService(app);
        ShadowLog.clear();
        helper.pbsScreenOff();
        // Not-bound defaults depend on the return type: null for strings, arrays and models, an
        // empty string for the hide list, 0 for ints and false for booleans.
        assertNull(helper.pbsGetSystemLanguage(0));
        assertEquals("", helper.pbsGetAppLibraryHideList(0));
        assertEquals(0, helper.pbsPropertyGetSleepDelay(0));
        assertFalse(helper.pbsIsMiracastOn());
        assertNull(helper.pbsGetCpuUsages());
        assertNull(helper.pbsGetConnectedWD());
        helper.pbsSetWDModelsCallback(null);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ToBService"))
            logs.add(item.msg);
        // Each not-bound call logs its own name followed by not bind ToBService under the
        // ToBService tag. The connected-display getter is the exception and logs the model class
        // name instead.
        assertEquals(Arrays.asList("pbsScreenOff: not bind ToBService", "pbsGetSystemLanguage: not bind ToBService",
                "pbsGetAppLibraryHideList: not bind ToBService", "pbsPropertyGetSleepDelay: not bind ToBService",
                "pbsIsMiracastOn: not bind ToBService", "pbsGetCpuUsages: not bind ToBService",
                "PBS_WifiDisplayModel: not bind ToBService", "pbsSetWDModelsCallback: not bind ToBService"), logs);
        // No not-bound call sends anything to Unity, and that includes the callback setter.
        assertTrue(unity().isEmpty());
    }
}
