/*
 * Stand-in for the headset's enterprise device service, a device that is not rebuilt here. What a
 * set call stores, the matching get answers; actions answer through their callbacks. It has no
 * screen, controller, Wi-Fi display, camera, microphone or sensors to drive, so those commands are
 * only stored and their readings are empty. The CPU counters of this machine are read for real.
 */
package com.prilevik.tobservice.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Build;
import android.os.CpuUsageInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import com.prilevik.tobservice.enums.PBS_ControllerKeyEnum;
import com.prilevik.tobservice.enums.PBS_ControllerPairTimeEnum;
import com.prilevik.tobservice.enums.PBS_CustomizeSettingsTabEnum;
import com.prilevik.tobservice.enums.PBS_DeviceControlEnum;
import com.prilevik.tobservice.enums.PBS_HomeEventEnum;
import com.prilevik.tobservice.enums.PBS_HomeFunctionEnum;
import com.prilevik.tobservice.enums.PBS_PICOCastOptionOrStatusEnum;
import com.prilevik.tobservice.enums.PBS_PICOCastOptionValueEnum;
import com.prilevik.tobservice.enums.PBS_PICOCastUrlTypeEnum;
import com.prilevik.tobservice.enums.PBS_PackageControlEnum;
import com.prilevik.tobservice.enums.PBS_PowerOnOffLogoEnum;
import com.prilevik.tobservice.enums.PBS_ScreenOffDelayTimeEnum;
import com.prilevik.tobservice.enums.PBS_ScreencastAudioOutputEnum;
import com.prilevik.tobservice.enums.PBS_SleepDelayTimeEnum;
import com.prilevik.tobservice.enums.PBS_StartVRSettingsEnum;
import com.prilevik.tobservice.enums.PBS_SwitchEnum;
import com.prilevik.tobservice.enums.PBS_SystemFunctionSwitchEnum;
import com.prilevik.tobservice.enums.PBS_SystemInfoEnum;
import com.prilevik.tobservice.enums.PBS_USBConfigModeEnum;
import com.prilevik.tobservice.enums.PBS_VideoPlayMode;
import com.prilevik.tobservice.enums.PBS_WifiDisplayModel;
import com.prilevik.tobservice.interfaces.IBoolCallback;
import com.prilevik.tobservice.interfaces.IBytesCallback;
import com.prilevik.tobservice.interfaces.IGetControllerPairTimeCallback;
import com.prilevik.tobservice.interfaces.IIntCallback;
import com.prilevik.tobservice.interfaces.ILongCallback;
import com.prilevik.tobservice.interfaces.IStringCallback;
import com.prilevik.tobservice.interfaces.IToBService;
import com.prilevik.tobservice.interfaces.IWDJsonCallback;
import com.prilevik.tobservice.interfaces.IWDModelsCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ToBService extends Service {
    private static final int PLAYER_STOPPED = 0;
    private static final int PLAYER_PLAYING = 1;
    private static final int PLAYER_PAUSED = 2;

    // Every stored setting by name; every key setting's name starts with "key_"
    private final Map<String, Object> state = new HashMap<>();
    private final Map<String, PBS_WifiDisplayModel> displays = new LinkedHashMap<>();
    private final List<String> configuredWifi = new ArrayList<>();
    private final Set<String> hiddenApps = new LinkedHashSet<>();
    private PBS_WifiDisplayModel connectedDisplay;
    private IWDModelsCallback modelsCallback;
    private IWDJsonCallback jsonCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T defValue) {
        return state.containsKey(key) ? (T) state.get(key) : defValue;
    }

    private final IToBService.Stub binder = new IToBService.Stub() {
        @Override
        public String pbsStateGetDeviceInfo(PBS_SystemInfoEnum info, int delaytime) {
            switch (info) {
                case DEVICE_MODEL:
                    return Build.MODEL;
                case DEVICE_SN:
                    return Build.SERIAL;
                case ANDROID_VERSION:
                    return Build.VERSION.RELEASE;
                default:
                    return Build.DISPLAY;
            }
        }

        @Override
        public void pbsControlSetDeviceAction(PBS_DeviceControlEnum action, IIntCallback callback) throws RemoteException {
            state.put("device_action", action);
            callback.callback(0);
        }

        @Override
        public void pbsControlAPPManger(PBS_PackageControlEnum action, String packagename, int delaytime, IIntCallback callback) throws RemoteException {
            state.put("app_" + packagename, action);
            callback.callback(0);
        }

        @Override
        public void pbsControlSetPowerOffwithUSBCable(PBS_SwitchEnum mode, int delaytime) {
            state.put("usb_power_off", mode);
        }

        @Override
        public PBS_SwitchEnum pbsControlGetPowerOffWithUSBCable(int delaytime) {
            return get("usb_power_off", PBS_SwitchEnum.S_OFF);
        }

        @Override
        public void pbsControlSetAutoConnectWIFI(String ssid, String passwd, int delaytime, IBoolCallback callback) throws RemoteException {
            state.put("auto_wifi", ssid);
            callback.callBack(true);
        }

        @Override
        public void pbsControlSetAutoConnectWIFIWithErrorCodeCallback(String ssid, String passwd, int delaytime, IIntCallback callback) throws RemoteException {
            state.put("auto_wifi", ssid);
            callback.callback(0);
        }

        @Override
        public void pbsControlClearAutoConnectWIFI(IBoolCallback callback) throws RemoteException {
            state.remove("auto_wifi");
            callback.callBack(true);
        }

        @Override
        public String pbsGetAutoConnectWiFiConfig(int delaytime) {
            return get("auto_wifi", "");
        }

        @Override
        public void pbsPropertySetPowerOnOffLogo(PBS_PowerOnOffLogoEnum type, String imgpath, int delaytime, IBoolCallback callback) throws RemoteException {
            state.put("logo_" + type, imgpath);
            callback.callBack(true);
        }

        @Override
        public void pbsPropertySetHomeKey(PBS_HomeEventEnum event, PBS_HomeFunctionEnum function, IBoolCallback callback) throws RemoteException {
            state.put("key_home_" + event, function);
            callback.callBack(true);
        }

        @Override
        public void pbsPropertySetHomeKeyAll(PBS_HomeEventEnum event, PBS_HomeFunctionEnum function, int delaytime, String pkg, String activity, IBoolCallback callback) throws RemoteException {
            pbsPropertySetHomeKey(event, function, callback);
        }

        /**
         * The index of the event's PBS_HomeFunctionEnum, or "" when none is set.
         */
        @Override
        public String pbsPropertyGetHomKeyStatus(PBS_HomeEventEnum event, int delaytime) {
            PBS_HomeFunctionEnum function = get("key_home_" + event, null);
            return function == null ? "" : String.valueOf(function.getIndex());
        }

        @Override
        public void pbsRemoveControllerHomeKey(PBS_HomeEventEnum event) {
            state.remove("key_home_" + event);
        }

        @Override
        public void pbsPropertyDisablePowerKey(boolean disableOn, boolean disableOff, IIntCallback callback) throws RemoteException {
            state.put("key_power_disabled", disableOn);
            callback.callback(0);
        }

        @Override
        public String pbsPropertyGetPowerKeyStatus(int delaytime) {
            return get("key_power_disabled", false) ? "disable" : "sleep";
        }

        @Override
        public void pbsPropertySetScreenOffDelay(PBS_ScreenOffDelayTimeEnum delay, IIntCallback callback) throws RemoteException {
            state.put("screen_off_delay", delay);
            callback.callback(1);
        }

        @Override
        public PBS_ScreenOffDelayTimeEnum pbsPropertyGetScreenOffDelay(int delaytime) {
            return get("screen_off_delay", PBS_ScreenOffDelayTimeEnum.DISABLED);
        }

        @Override
        public void pbsPropertySetSleepDelay(PBS_SleepDelayTimeEnum delayTime) {
            state.put("sleep_delay", delayTime);
        }

        @Override
        public PBS_SleepDelayTimeEnum pbsPropertyGetSleepDelay(int delaytime) {
            return get("sleep_delay", PBS_SleepDelayTimeEnum.NEVER);
        }

        @Override
        public void pbsSwitchSystemFunction(PBS_SystemFunctionSwitchEnum function, PBS_SwitchEnum status, int delayTime) {
            state.put("function_" + function, status);
        }

        @Override
        public void pbsGetSwitchSystemFunctionStatus(PBS_SystemFunctionSwitchEnum function, IIntCallback callback, int delaytime) throws RemoteException {
            callback.callback(get("function_" + function, PBS_SwitchEnum.S_OFF).ordinal());
        }

        @Override
        public void pbsSwitchSetUsbConfigurationOption(PBS_USBConfigModeEnum mode, int delayTime) {
            state.put("usb_config", mode);
        }

        @Override
        public String pbsSwitchGetUsbConfigurationOption(int delaytime) {
            return get("usb_config", PBS_USBConfigModeEnum.MTP).name();
        }

        @Override
        public void pbsAppSetAPPAsHome(String pkgname, String classname, int delayTime) {
            state.put("home_app", pkgname);
        }

        @Override
        public void pbsAppSetAPPAsHomeTwo(PBS_SwitchEnum switchEnum, String pkgname) {
            if (switchEnum == PBS_SwitchEnum.S_ON)
                state.put("home_app", pkgname);
            else
                state.remove("home_app");
        }

        @Override
        public String pbsGetCurrentLauncher(int delaytime) {
            return get("home_app", "");
        }

        @Override
        public void pbsAppKeepAlive(String pkg, boolean alive, int reason) {
            state.put("keep_alive_" + pkg, alive);
        }

        @Override
        public void pbsPlayerOpenPlayer(String path) {
            state.put("player_url", path);
            state.put("player_state", PLAYER_STOPPED);
        }

        @Override
        public void pbsPlayerSetPlayerMode(PBS_VideoPlayMode mode) {
            state.put("player_mode", mode);
        }

        @Override
        public void pbsPlayerPrepare(String path) {
            state.put("player_url", path);
        }

        @Override
        public void pbsPlayerStart(String path) {
            state.put("player_url", path);
            state.put("player_state", PLAYER_PLAYING);
        }

        @Override
        public void pbsPlayerPause(String path) {
            state.put("player_state", PLAYER_PAUSED);
        }

        @Override
        public void pbsPlayerContinuePlay(String path) {
            state.put("player_state", PLAYER_PLAYING);
        }

        @Override
        public void pbsPlayerStopPlayer(String path) {
            state.put("player_state", PLAYER_STOPPED);
            state.put("player_position", 0L);
        }

        // No decoder here, so no video has a known length
        @Override
        public void pbsPlayerGetDuration(String path, ILongCallback callback) throws RemoteException {
            callback.callback(0L);
        }

        @Override
        public void pbsPlayerGetCurProgress(String path, ILongCallback callback) throws RemoteException {
            callback.callback(get("player_position", 0L));
        }

        @Override
        public void pbsPlayerSetSingleVideoLoop(PBS_SwitchEnum loop) {
            state.put("player_single_loop", loop);
        }

        @Override
        public void pbsPlayerSetMultiVideoLoop(PBS_SwitchEnum loop) {
            state.put("player_multi_loop", loop);
        }

        @Override
        public void pbsPlayerSetMultiVideoList(String videos, IIntCallback callback) throws RemoteException {
            state.put("player_list", videos);
            callback.callback(0);
        }

        @Override
        public void pbsPlayerSetMultiVideoJump(boolean jump) {
            state.put("player_multi_jump", jump);
        }

        @Override
        public void pbsPlayerSeekVideo(long position) {
            state.put("player_position", position);
        }

        @Override
        public void pbsPlayerGetCurPlayState(IIntCallback callback) throws RemoteException {
            callback.callback(get("player_state", PLAYER_STOPPED));
        }

        @Override
        public void pbsPlayerSetControlUI(PBS_SwitchEnum switchStatus) {
            state.put("player_control_ui", switchStatus);
        }

        @Override
        public void pbsPlayerPlayCompleteFinishLauncher(PBS_SwitchEnum switchStatus) {
            state.put("player_finish_launcher", switchStatus);
        }

        // No headset pose to recenter
        @Override
        public void pbsPlayerDeviceRecenter() {
        }

        @Override
        public void pbsScreenOn() {
            state.put("screen_on", true);
        }

        @Override
        public void pbsScreenOff() {
            state.put("screen_on", false);
        }

        @Override
        public void pbsFreezeScreen(boolean freeze) {
            state.put("screen_frozen", freeze);
        }

        @Override
        public void pbsAcquireWakeLock() {
            state.put("wake_lock", true);
        }

        @Override
        public void pbsReleaseWakeLock() {
            state.put("wake_lock", false);
        }

        /**
         * Writes content to /data/local/tmp/name and answers whether that worked.
         */
        @Override
        public void pbsWriteConfigFileToDataLocal(String name, String content, IBoolCallback callback) throws RemoteException {
            File file = new File("/data/local/tmp", name);
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(content);
            } catch (IOException e) {
                callback.callBack(false);
                return;
            }
            callback.callBack(true);
        }

        @Override
        public void pbsResetAllKeyToDefault(IBoolCallback callback) throws RemoteException {
            state.keySet().removeIf(key -> key.startsWith("key_"));
            callback.callBack(true);
        }

        @Override
        public void pbsEnableEnterKey() {
            state.put("key_enter", 1);
        }

        @Override
        public void pbsDisableEnterKey() {
            state.put("key_enter", 0);
        }

        @Override
        public int pbsGetEnterKeyStatus(int delaytime) {
            return get("key_enter", 1);
        }

        @Override
        public void pbsEnableVolumeKey() {
            state.put("key_volume", 1);
        }

        @Override
        public void pbsDisableVolumeKey() {
            state.put("key_volume", 0);
        }

        @Override
        public int pbsGetVolumeKeyStatus(int delaytime) {
            return get("key_volume", 1);
        }

        @Override
        public void pbsEnableBackKey() {
            state.put("key_back", 1);
        }

        @Override
        public void pbsDisableBackKey() {
            state.put("key_back", 0);
        }

        @Override
        public int pbsGetBackKeyStatus(int delaytime) {
            return get("key_back", 1);
        }

        @Override
        public void pbsSwitchVolumeToHomeAndEnter(PBS_SwitchEnum enable, int delaytime) {
            state.put("key_volume_to_home", enable);
        }

        @Override
        public PBS_SwitchEnum pbsIsVolumeChangeToHomeAndEnter() {
            return get("key_volume_to_home", PBS_SwitchEnum.S_OFF);
        }

        @Override
        public int pbsSetControllerKeyState(PBS_ControllerKeyEnum key, PBS_SwitchEnum enable, int delaytime) {
            state.put("key_controller_" + key, enable);
            return 0;
        }

        @Override
        public int pbsGetControllerKeyState(PBS_ControllerKeyEnum key, int delaytime) {
            return get("key_controller_" + key, PBS_SwitchEnum.S_ON).ordinal();
        }

        @Override
        public void pbsKillAppsByPidOrPackageName(int[] pids, String[] packagenames, int delaytime) {
            state.put("killed_pids", pids);
            state.put("killed_packages", packagenames);
        }

        @Override
        public void pbsKillBackgroundAppsWithWhiteList(String[] whiteList, int delaytime) {
            state.put("kill_white_list", whiteList);
        }

        @Override
        public void pbsOpenMiracast() {
            state.put("miracast", true);
        }

        @Override
        public boolean pbsIsMiracastOn() {
            return get("miracast", false);
        }

        @Override
        public void pbsCloseMiracast() {
            state.put("miracast", false);
        }

        @Override
        public String pbsGetAutoMiracastConfig(int delaytime) {
            return "";
        }

        @Override
        public void pbsStartScan() {
            state.put("scanning", true);
        }

        @Override
        public void pbsStopScan() {
            state.put("scanning", false);
        }

        @Override
        public void pbsSetWDModelsCallback(IWDModelsCallback callback) {
            modelsCallback = callback;
        }

        @Override
        public void pbsSetWDJsonCallback(IWDJsonCallback callback) {
            jsonCallback = callback;
        }

        // A connected display is remembered until it is forgotten
        @Override
        public void pbsConnectWifiDisplay(PBS_WifiDisplayModel model) {
            if (model != null)
                displays.put(model.getDeviceAddress(), model);
            connectedDisplay = model;
        }

        @Override
        public void pbsDisConnectWifiDisplay() {
            connectedDisplay = null;
        }

        @Override
        public void pbsForgetWifiDisplay(String address) {
            if (displays.remove(address) == connectedDisplay)
                connectedDisplay = null;
        }

        @Override
        public void pbsRenameWifiDisplay(String address, String alias) {
            PBS_WifiDisplayModel model = displays.get(address);
            if (model != null)
                model.setDeviceAlias(alias);
        }

        /**
         * Hands the remembered displays to the models callback, and as a JSON array of objects to
         * the JSON callback.
         */
        @Override
        public void pbsUpdateWifiDisplays() throws RemoteException {
            List<PBS_WifiDisplayModel> models = new ArrayList<>(displays.values());
            if (modelsCallback != null)
                modelsCallback.callback(models);
            if (jsonCallback != null) {
                List<String> json = new ArrayList<>();
                for (PBS_WifiDisplayModel model : models)
                    json.add(model.toJson());
                jsonCallback.callback("[" + TextUtils.join(",", json) + "]");
            }
        }

        @Override
        public PBS_WifiDisplayModel pbsGetConnectedWD() {
            return connectedDisplay;
        }

        @Override
        public void pbsSwitchLargeSpaceScene(IBoolCallback callback, boolean open, int delaytime) throws RemoteException {
            state.put("large_space", open);
            callback.callBack(true);
        }

        @Override
        public void pbsGetSwitchLargeSpaceStatus(IStringCallback callback, int delaytime) throws RemoteException {
            callback.callback(String.valueOf(get("large_space", false)));
        }

        // Maps are kept only in the large space scene
        @Override
        public boolean pbsSaveLargeSpaceMaps(int delaytime) {
            return get("large_space", false);
        }

        @Override
        public void pbsExportMaps(IBoolCallback callback, int delaytime) throws RemoteException {
            callback.callBack(get("large_space", false));
        }

        @Override
        public void pbsImportMaps(IBoolCallback callback, int delaytime) throws RemoteException {
            callback.callBack(get("large_space", false));
        }

        /**
         * One entry per CPU line of /proc/stat: active is the total less idle and iowait time.
         * Empty where this machine has no /proc/stat.
         */
        @Override
        public CpuUsageInfo[] pbsGetCpuUsages() {
            List<CpuUsageInfo> usages = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.matches("cpu\\d+ .*"))
                        continue;
                    String[] fields = line.trim().split("\\s+");
                    long total = 0;
                    for (int i = 1; i < fields.length; i++)
                        total += Long.parseLong(fields[i]);
                    long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
                    usages.add(new CpuUsageInfo(total - idle, total));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return usages.toArray(new CpuUsageInfo[0]);
        }

        // No temperature sensors here
        @Override
        public float[] pbsGetDeviceTemperatures(int cpuZone, int bateryZone) {
            return new float[0];
        }

        // No screen or camera here to capture or record
        @Override
        public void pbsCapture() {
        }

        @Override
        public void pbsRecord() {
        }

        @Override
        public void pbsTimingStartup(int year, int month, int day, int hour, int min, boolean effected) {
            state.put("timing_startup", TextUtils.join(",", new Object[]{year, month, day, hour, min, effected}));
        }

        @Override
        public void pbsTimingShutdown(int year, int month, int day, int hour, int min, boolean effected) {
            state.put("timing_shutdown", TextUtils.join(",", new Object[]{year, month, day, hour, min, effected}));
        }

        @Override
        public String pbsGetTimingStartupStatus(int delaytime) {
            return get("timing_startup", "");
        }

        @Override
        public String pbsGetTimingShutdownStatus(int delaytime) {
            return get("timing_shutdown", "");
        }

        @Override
        public void pbsStartVrSettingsItem(PBS_StartVRSettingsEnum item, boolean reset, int delaytime) {
            state.put("settings_item_" + item, reset);
        }

        @Override
        public int pbsPicoCastInit(IIntCallback callback, int delaytime) throws RemoteException {
            state.put("cast_" + PBS_PICOCastOptionOrStatusEnum.CAST_STATUS, PBS_PICOCastOptionValueEnum.ON);
            callback.callback(0);
            return pbsPicoCastGetOptionOrStatus(PBS_PICOCastOptionOrStatusEnum.CAST_STATUS, delaytime).getIndex();
        }

        @Override
        public int pbsPicoCastSetShowAuthorization(int enable, int delaytime) {
            state.put("cast_authorization", enable);
            return 0;
        }

        @Override
        public int pbsPicoCastGetShowAuthorization(int delaytime) {
            return get("cast_authorization", 0);
        }

        // Nothing is cast from here, so there is no link to watch it
        @Override
        public String pbsPicoCastGetUrl(PBS_PICOCastUrlTypeEnum type, int delaytime) {
            return "";
        }

        @Override
        public int pbsPicoCastStopCast(int delaytime) {
            state.put("cast_" + PBS_PICOCastOptionOrStatusEnum.CAST_STATUS, PBS_PICOCastOptionValueEnum.OFF);
            return 0;
        }

        @Override
        public int pbsPicoCastSetOption(PBS_PICOCastOptionOrStatusEnum type, PBS_PICOCastOptionValueEnum value, int delaytime) {
            state.put("cast_" + type, value);
            return 0;
        }

        @Override
        public PBS_PICOCastOptionValueEnum pbsPicoCastGetOptionOrStatus(PBS_PICOCastOptionOrStatusEnum type, int delaytime) {
            return get("cast_" + type, type == PBS_PICOCastOptionOrStatusEnum.CAST_STATUS
                    ? PBS_PICOCastOptionValueEnum.OFF : PBS_PICOCastOptionValueEnum.AUTO);
        }

        @Override
        public int pbsSetScreenCastAudioOutput(PBS_ScreencastAudioOutputEnum output, int delaytime) {
            state.put("cast_audio_output", output);
            return 0;
        }

        @Override
        public PBS_ScreencastAudioOutputEnum pbsGetScreenCastAudioOutput(int delaytime) {
            return get("cast_audio_output", PBS_ScreencastAudioOutputEnum.HEADSET);
        }

        // Takes the package for installing when the file is there: 0, else -1
        @Override
        public int pbsInstallOTAPackage(String packagepath, int delaytime) {
            if (!new File(packagepath).isFile())
                return -1;
            state.put("ota_package", packagepath);
            return 0;
        }

        // No screen or microphone here: recording gives nothing
        @Override
        public void pbsStartRecordScreenBySurface(Surface surface, int filesize, int width, int height) {
        }

        @Override
        public void pbsStopRecordScreenBySurface(int delaytime) {
        }

        @Override
        public void pbsStartRecordAudio(AudioFormat audioFormat, IBytesCallback callback, int delaytime) {
        }

        @Override
        public void pbsStopRecordAudio(int delaytime) {
        }

        // No Bluetooth here
        @Override
        public void pbsRemoveBondBLEDevice(BluetoothDevice device, int delaytime) {
        }

        @Override
        public void pbsBTDeviceSetPairingConfirmation(BluetoothDevice device, boolean confirm, int delaytime) {
        }

        @Override
        public void pbsSetControllerPairTime(PBS_ControllerPairTimeEnum pairTime, IIntCallback callback, int delaytime) throws RemoteException {
            state.put("controller_pair_time", pairTime);
            callback.callback(0);
        }

        @Override
        public void pbsGetControllerPairTime(IGetControllerPairTimeCallback callback, int delaytime) throws RemoteException {
            callback.callBack(get("controller_pair_time", PBS_ControllerPairTimeEnum.SECONDS_15));
        }

        // No controller is connected here
        @Override
        public int[] pbsGetControllerBattery(int delaytime) {
            return new int[0];
        }

        @Override
        public int pbsGetControllerConnectState(int delaytime) {
            return 0;
        }

        @Override
        public int pbsSetSystemLanguage(String language, int delaytime) {
            state.put("language", language);
            return 0;
        }

        @Override
        public String pbsGetSystemLanguage(int delaytime) {
            return get("language", Locale.getDefault().getLanguage());
        }

        @Override
        public int pbsConfigWifi(String wifiname, String password, int delaytime) {
            configuredWifi.add(wifiname);
            return 0;
        }

        @Override
        public String[] pbsGetConfiguredWifi(int delaytime) {
            return configuredWifi.toArray(new String[0]);
        }

        @Override
        public int pbsSetSystemCountryCode(String code, IIntCallback callback, int delaytime) throws RemoteException {
            state.put("country_code", code);
            callback.callback(0);
            return 0;
        }

        @Override
        public String pbsGetSystemCountryCode(int delaytime) {
            return get("country_code", Locale.getDefault().getCountry());
        }

        @Override
        public int pbsSetSkipInitSettingPage(int skip, int delaytime) {
            state.put("skip_init_setting", skip);
            return 0;
        }

        @Override
        public int pbsGetSkipInitSettingPage(int delaytime) {
            return get("skip_init_setting", 0);
        }

        // There is no first-start setup here: it counts as complete once it is skipped
        @Override
        public int pbsIsInitSettingComplete(int delaytime) {
            return pbsGetSkipInitSettingPage(delaytime);
        }

        /**
         * Starts the package's activity (or, with no activity name, whatever in the package answers
         * the action): 1 when it started, -1 when nothing answers.
         */
        @Override
        public int pbsStartActivity(String packageName, String activityName, String action, String uri, String[] categories, int[] paramsInt, int delaytime) {
            Intent intent = new Intent(action);
            if (TextUtils.isEmpty(activityName))
                intent.setPackage(packageName);
            else
                intent.setClassName(packageName, activityName);
            if (uri != null)
                intent.setData(Uri.parse(uri));
            if (categories != null)
                for (String category : categories)
                    intent.addCategory(category);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
                return 1;
            } catch (ActivityNotFoundException e) {
                return -1;
            }
        }

        // S_ON hides the apps in the app library, S_OFF shows them again
        @Override
        public int pbsCustomizeAppLibrary(String[] appList, PBS_SwitchEnum customizeAction, int delaytime) {
            for (String app : appList) {
                if (customizeAction == PBS_SwitchEnum.S_ON)
                    hiddenApps.add(app);
                else
                    hiddenApps.remove(app);
            }
            return 0;
        }

        @Override
        public String pbsGetAppLibraryHideList(int delaytime) {
            return TextUtils.join(",", hiddenApps);
        }

        @Override
        public int pbsCustomizeSettingsTabStatus(PBS_CustomizeSettingsTabEnum tab, PBS_SwitchEnum status, int delaytime) {
            state.put("settings_tab_" + tab, status);
            return 0;
        }

        @Override
        public PBS_SwitchEnum pbsGetCustomizeSettingsTabStatus(PBS_CustomizeSettingsTabEnum tab, int delaytime) {
            return get("settings_tab_" + tab, PBS_SwitchEnum.S_ON);
        }
    };
}
