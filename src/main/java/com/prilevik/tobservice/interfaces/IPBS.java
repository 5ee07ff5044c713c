package com.prilevik.tobservice.interfaces;

import android.bluetooth.BluetoothDevice;
import android.media.AudioFormat;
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

/**
 * Most calls take an int token, spelled tocket in some signatures. Results come back as return
 * values or through the I*Callback argument, and some methods, such as pbsPicoCastInit, use both.
 */
public interface IPBS {
    /**
     * Screen, key and wake-lock calls come in pairs. Each disable has a matching enable, and
     * pbsAcquireWakeLock has pbsReleaseWakeLock.
     */
    void pbsScreenOn();

    void pbsScreenOff();

    void pbsFreezeScreen(boolean freeze);

    void pbsDisableVolumeKey();

    void pbsEnableVolumeKey();

    void pbsDisableBackKey();

    void pbsEnableBackKey();

    void pbsDisableEnterKey();

    void pbsEnableEnterKey();

    void pbsAcquireWakeLock();

    void pbsReleaseWakeLock();

    /**
     * A scan started here is ended with pbsStopScan.
     */
    void pbsStartScan();

    void pbsStopScan();

    void pbsUpdateWifiDisplays();

    void pbsConnectWifiDisplay(PBS_WifiDisplayModel mirrcastDisplay);

    void pbsDisConnectWifiDisplay();

    PBS_WifiDisplayModel pbsGetConnectedWD();

    /**
     * deviceAddress selects the display for both forget and rename.
     */
    void pbsForgetWifiDisplay(String deviceAddress);

    void pbsRenameWifiDisplay(String deviceAddress, String alias);

    void pbsCapture();

    void pbsRecord();

    void pbsSetWDJsonCallback(IWDJsonCallback callback);

    void pbsSetWDModelsCallback(IWDModelsCallback callback);

    void pbsOpenMiracast();

    void pbsCloseMiracast();

    boolean pbsIsMiracastOn();

    String pbsGetAutoMiracastConfig(int token);

    /**
     * tocket here and in later signatures is the token parameter under another spelling.
     */
    void pbsKillBackgroundAppsWithWhiteList(String[] whiteList, int tocket);

    void pbsKillAppsByPidOrPackageName(int[] pids, String[] packageNames, int tocket);


    /**
     * @param packageName
     * @param action
     * @param data
     * @param category
     * @param extraKeys
     * @param extraValues
     * @param token
     * @return The result of startup Can be one of the following values:
     * <ul>
     * <li>-1
     * <p>
     * Raised if packageName is NULL. or fail to find the packageName installed on system
     * <li>-2
     * <p>
     * Raised if only one of extraKeys or extraValues is NULL. or extraKeys != extraValues
     * <li>>0
     * <p>
     * Success start app
     */
    int pbsStartActivity(String packageName, String action, String data, String category, String[] extraKeys, int[] extraValues, int token);

    String[] pbsGetConfiguredWifi(int token);

    int pbsConfigWifi(String ssid, String password, int token);

    String pbsGetSystemLanguage(int token);


    /**
     * @param countryCode
     * @param callback
     * @param token
     * @return The result of setting Can be one of the following values:
     * <ul>
     * <li>ERROR_DISABLE_SUPPORT_SYSTEM_COUNTRY_CODE
     * <p>
     * Raised if features are not supported
     * <li>>ERROR_MISMATCH_SYSTEM_COUNTRY_CODE
     * <p>
     * Raised if System language does not match the country card
     * <li>>ERROR_REGULAR_INTERNET_FAIL
     * <p>
     * Raised if regular expression is check failed
     * <li>>SUCCESS
     * <p>
     * Success setting
     */
    int pbsSetSystemCountryCode(String countryCode, IIntCallback callback, int token);

    String pbsGetSystemCountryCode(int token);


    int pbsSetSystemLanguage(String language, int token);

    String pbsGetAutoConnectWiFiConfig(int token);

    /**
     * Both methods take the same ssid, password and tocket. Only the callback type differs:
     * IBoolCallback here, IIntCallback in the WithErrorCodeCallback variant.
     */
    void pbsControlSetAutoConnectWIFI(String ssid, String password, int tocket, IBoolCallback callback);

    void pbsControlSetAutoConnectWIFIWithErrorCodeCallback(String ssid, String password, int tocket, IIntCallback callback);

    /**
     * Unlike the setters above, this takes no token.
     */
    void pbsControlClearAutoConnectWIFI(IBoolCallback callback);

    /**
     * Open the usb charging function, a byte need to be sent when the device is turned off
     *
     * @param mode PBS_SwitchEnum
     * @param token
     */
    void pbsControlSetPowerOffWithUSBCable(PBS_SwitchEnum mode, int token);

    /**
     * This is the read counterpart of pbsControlSetPowerOffWithUSBCable, and it returns a plain
     * int rather than a PBS_SwitchEnum.
     */
    int pbsControlGetPowerOffWithUSBCable(int token);

    void pbsBTDeviceSetPairingConfirmation(BluetoothDevice device, boolean confirm, int token);

    int pbsGetVolumeKeyStatus(int token);

    /**
     * @param tpye 0:cpu ret:int[]{cpu0,cpu1,}
     *             1:other ret:int[]{type0,type1,type2,...},type as below
     *             0:battery
     *             1:usb
     *             2:charger
     *             3:cpuCluster0
     *             4:cpuCluster1
     *             5:gpu
     *             6:tpu
     *             7:npu
     * @param token
     * @return
     */
    float[] pbsGetDeviceTemperatures(int tpye, int token);

    int[] pbsGetControllerBattery(int token);

    /**
     * This reads the state set by pbsSwitchVolumeToHomeAndEnter and takes no token.
     */
    int pbsIsVolumeChangeToHomeAndEnter();

    void pbsSwitchVolumeToHomeAndEnter(PBS_SwitchEnum type, int token);

    /**
     * @param key   enum {@link PBS_ControllerKeyEnum } Control key
     * @param type  enum {@link PBS_SwitchEnum} Control Type 0000 0000 0000 0001
     * @param token test
     * @return
     */
    int pbsSetControllerKeyState(PBS_ControllerKeyEnum key, PBS_SwitchEnum type, int token);

    /**
     * This is the read counterpart of pbsSetControllerKeyState for the same key.
     */
    int pbsGetControllerKeyState(PBS_ControllerKeyEnum key, int token);

    /**
     * Pair time is set with an IIntCallback result and read back through
     * IGetControllerPairTimeCallback, not a return value.
     */
    void pbsSetControllerPairTime(PBS_ControllerPairTimeEnum pairTime, IIntCallback callback, int token);

    void pbsGetControllerPairTime(IGetControllerPairTimeCallback callback, int token);


    /**
     * enable start or stop setting activity for specified item
     *
     * @param item    which setting item do you want to start
     * @param enable  whether enable start specified item
     * @param token   get result
     */
    void pbsStartVrSettingsItem(PBS_StartVRSettingsEnum item, boolean enable, int token);


    /**
     * @return float[]{x,y} ->(current cpu frequency / max cpu frequency)*100
     */
    float[] pbsGetCpuUsages();

    String pbsGetCurrentLauncher(int token);


    void pbsImportMaps(IBoolCallback callback, int token);

    void pbsExportMaps(IBoolCallback callback, int token);

    void pbsRemoveControllerHomeKey(PBS_HomeEventEnum action);

    String pbsStateGetDeviceInfo(PBS_SystemInfoEnum systemInfo, int token);

    String pbsPicoCastGetUrl(PBS_PICOCastUrlTypeEnum key, int token);

    /**
     * Surface recording is ended with pbsStopRecordScreenBySurface. Audio recording reports
     * through its IBytesCallback and is ended with pbsStopRecordAudio.
     */
    void pbsStartRecordScreenBySurface(Surface surface, int width, int height, int token);

    void pbsStopRecordScreenBySurface(int token);

    void pbsStartRecordAudio(AudioFormat format, IBytesCallback iBytesCallbackon, int token);

    void pbsStopRecordAudio(int token);

    int pbsPicoCastInit(IIntCallback callback, int token);

    /**
     * The same PBS_PICOCastOptionOrStatusEnum type selects what is set here and what
     * pbsPicoCastGetOptionOrStatus reads.
     */
    int pbsPicoCastSetOption(PBS_PICOCastOptionOrStatusEnum type, PBS_PICOCastOptionValueEnum value, int token);

    int pbsPicoCastGetOptionOrStatus(PBS_PICOCastOptionOrStatusEnum type, int token);

    int pbsPicoCastStopCast(int token);

    /**
     * isShow is a plain int, not a boolean or PBS_SwitchEnum.
     */
    int pbsPicoCastSetShowAuthorization(int isShow, int token);

    int pbsPicoCastGetShowAuthorization(int token);

    int pbsSetScreenCastAudioOutput(PBS_ScreencastAudioOutputEnum value, int token);

    int pbsGetScreenCastAudioOutput(int token);

    int pbsGetControllerConnectState(int token);

    /**
     * There is no token here, so the outcome comes only through the callback.
     */
    void pbsControlSetDeviceAction(PBS_DeviceControlEnum action, IIntCallback callback);

    /**
     * switch property disable_cycle_Power_key
     *
     * @param enable   enable or disable cycle power key
     * @param tempMode if true, switch take immediate effect and do not save current value
     *                 if false, switch take effect with current recover and save current value
     * @param token    get result
     */
    void pbsPropertyDisablePowerKey(boolean enable, boolean tempMode, IIntCallback token);


    /**
     * switch shutdown_sleep_delay & shutdown_delay
     * get power off key's action, 0 is slow and force sleep, 1 is shutdown
     *
     * @return getProperty
     */
    int pbsPropertyGetSleepDelay(int type);

    /**
     * {@linkplain PBS_SleepDelayTimeEnum Action Type }
     *
     * @param timeEnum {@linkplain PBS_SleepDelayTimeEnum Action Enum enum} action type or delay time
     */
    void pbsPropertySetSleepDelay(PBS_SleepDelayTimeEnum timeEnum);

    /**
     * set screen off dalay time
     * switch screen_off_delay
     *
     * @return disabled   disabled   0   <br/>
     * 10s               <10000 10000   >= 10000 <br/>
     * one minute        <=60000 60000   >= 60000 <br/>
     * three minute      <=180000 180000   >= 180000 <br/>
     * half an hour      <=1800000 1800000   >= 1800000 <br/>
     * an hour           <=3600000 3600000   >= 3600000 <br/>
     * three hours       <=10800000 10800000   >= 10800000 <br/>
     *                   != 0
     */
    int pbsPropertyGetScreenOffDelay(int type);

    /**
     * switch screen_off_delay
     *
     * @param delay  See {@linkplain PBS_ScreenOffDelayTimeEnum Action Enum enum} action type or delay time
     * @param token  0: screen not off  1: switch screen off delay time effect
     */
    void pbsPropertySetScreenOffDelay(PBS_ScreenOffDelayTimeEnum delay, IIntCallback token);

    /**
     * switch start_vr_logo & shutdown_vr_logo
     * {@linkplain PBS_PowerOnOffLogoEnum PowerOnOffLogoEnum }
     *
     * @param startType Action Type {@linkplain PBS_PowerOnOffLogoEnum PowerOnOffLogoEnum }
     * @param packageName if startType = custom boot logo, packageName = image file's absolute path
     * @param token  get result,
     * @param callback the switch take effect or not only by disable_cycle_Power_key is 0
     */
    void pbsPropertySetPowerOnOffLogo(PBS_PowerOnOffLogoEnum startType, String packageName, int token, IBoolCallback callback);


    /**
     * switch 的属性：pbs.disable_cycle_Power_key、shutdown_hold_time、key_power_behaviour
     * 获取当前电源键状态，如果打开快捷UI界面就是show_shortcut_ui
     *  if disable_cycle_Power_key = 0, power key take effect; if disable_cycle_Power_key = 1, power key does not take effect.
     *  if key_power_behaviour = 1, return show_shortcut_ui;  if key_power_behaviour = 0, return sleep.
     *
     * @param token the key behaviour
     * @return show_shortcut_ui , sleep or disable
     */
    String pbsPropertyGetPowerKeyStatus(int token);


    /**
     * get power off key's action, 0 is slow and force sleep, 1 is shutdown
     *
     * @param type   home_single_event home_double_event home_long_event home_vertical_single_event home_vertical_double_event home_vertical_long_event
     * @param token default value {@linkplain PBS_HomeFunctionEnum home func type enum }
     * @return the enum index of dest prop {@linkplain PBS_HomeFunctionEnum home func type enum }
     * @return show_shortcut_ui    // open power off , disable_cycle_Power_key:0 and home_single_event:0
     * <br/> show_animation        //  open power off animation,disable_cycle_Power_key:0 and home_single_event:1
     * <br/> sleep                 //  sleep, disable_cycle_Power_key:0 and home_single_event:2
     * <br/>disable                //  disabled, disable_cycle_Power_key:1
     */
    String pbsPropertyGetHomKeyStatus(PBS_HomeEventEnum type, int token);

    /**
     * pbsPropertySetHomeKeyAll also takes pid, packageName and className. Both methods report
     * through IBoolCallback.
     */
    void pbsPropertySetHomeKey(PBS_HomeEventEnum type, PBS_HomeFunctionEnum func, IBoolCallback callback);

    void pbsPropertySetHomeKeyAll(PBS_HomeEventEnum event, PBS_HomeFunctionEnum type, int pid, String packageName, String className, IBoolCallback callback);

    /**
     * import importfileName setting to data/local/
     *
     * @param name
     * @param content
     * @param callback
     */
    void pbsWriteConfigFileToDataLocal(String name, String content, IBoolCallback callback);


    /**
     * Restore all buttons to default values
     * <p>
     * always true
     * <p>
     *
     * @param callback only always true
     */
    void pbsResetAllKeyToDefault(IBoolCallback callback);


    /**
     * setting specific properties
     *
     * @param type {@linkplain PBS_CustomizeSettingsTabEnum settings  enum }
     * @param settings {@linkplain PBS_SwitchEnum switch  enum }
     * @return return specific properties
     */
    int pbsCustomizeSettingsTabStatus(PBS_CustomizeSettingsTabEnum type, PBS_SwitchEnum settings, int token);

    /**
     * get specific properties
     *
     * @return {@linkplain PBS_SwitchEnum switch enum }
     */
    int pbsGetCustomizeSettingsTabStatus(PBS_CustomizeSettingsTabEnum type, int token);

    /**
     * setting properties big scene
     *
     * @param callback return large scene result
     */
    void pbsSwitchLargeSpaceScene(IBoolCallback callback, boolean isLargeSpace, int token);


    /**
     * get properties big scene
     *
     * @param callback receives ro.boot.hwc properties
     */
    void pbsGetSwitchLargeSpaceStatus(IStringCallback callback, int token);


    /**
     * save the large space
     *
     * @return return results
     */
    boolean pbsSaveLargeSpaceMaps(int token);

    /**
     * Timing startup and shutdown status are returned as Strings.
     */
    String pbsGetTimingStartupStatus(int token);

    String pbsGetTimingShutdownStatus(int token);


    /**
     * set the timing start settings
     *
     * @param enable      switch
     * @param day         is daily startup
     * @param hour        start time
     * @param minute      start time
     * @param millisecond start time
     */
    void pbsTimingStartup(int enable, int day, int hour, int minute, int millisecond, boolean min);

    /**
     * set the timing close settings
     *
     * @param enable      switch
     * @param day         is daily startup
     * @param hour        start time
     * @param minute      start time
     * @param millisecond start time
     */
    void pbsTimingShutdown(int enable, int day, int hour, int minute, int millisecond, boolean min);


    /**
     * enable is a PBS_PackageControlEnum, not a boolean.
     */
    void pbsControlAPPManger(PBS_PackageControlEnum enable, String packageName, int token, IIntCallback callback);

    /**
     * The hide list is returned as a single String, while pbsCustomizeAppLibrary takes it as a
     * String array.
     */
    String pbsGetAppLibraryHideList(int token);


    /**
     * The parameter names do not follow their types: the switch value is passed as token and the
     * int as request.
     */
    int pbsCustomizeAppLibrary(String[] hideList, PBS_SwitchEnum token, int request);

    /**
     * Most player calls take the url they act on. pbsPlayerSeekVideo, pbsPlayerGetCurPlayState,
     * pbsPlayerDeviceRecenter and the mode, loop and UI setters take none.
     */
    void pbsPlayerOpenPlayer(String url);

    void pbsPlayerStopPlayer(String url);

    void pbsPlayerPrepare(String url);

    void pbsPlayerPause(String url);

    void pbsPlayerGetCurPlayState(IIntCallback callback);

    void pbsPlayerContinuePlay(String url);

    /**
     * Progress and duration are returned as longs through ILongCallback, matching the long
     * position taken by pbsPlayerSeekVideo.
     */
    void pbsPlayerGetCurProgress(String url, ILongCallback iLongCallback);

    void pbsPlayerSeekVideo(long position);

    void pbsPlayerGetDuration(String url, ILongCallback iLongCallback);

    /**
     * Multi-video jump takes a boolean, while the loop flags take PBS_SwitchEnum.
     */
    void pbsPlayerSetMultiVideoJump(boolean flag);

    void pbsPlayerSetMultiVideoLoop(PBS_SwitchEnum flag);

    void pbsPlayerSetSingleVideoLoop(PBS_SwitchEnum flag);

    void pbsPlayerSetMultiVideoList(String url, IIntCallback callback);

    void pbsPlayerStart(String url);

    void pbsPlayerSetControlUI(PBS_SwitchEnum flag);

    void pbsPlayerSetPlayerMode(PBS_VideoPlayMode mode);

    void pbsPlayerDeviceRecenter();

    void pbsPlayerPlayCompleteFinishLauncher(PBS_SwitchEnum flag);

    /**
     * set special function switch
     *
     * @param type   {@linkplain PBS_SystemFunctionSwitchEnum SystemFunctionEnum}
     * @param status {@linkplain PBS_SwitchEnum}
     * @param token  set result
     */
    void pbsSwitchSystemFunction(PBS_SystemFunctionSwitchEnum type, PBS_SwitchEnum status, int token);

    /**
     * get special function status
     *
     * @param type   {@linkplain PBS_SystemFunctionSwitchEnum SystemFunctionEnum}
     * @param token get result
     */
    void pbsGetSwitchSystemFunctionStatus(PBS_SystemFunctionSwitchEnum type, IIntCallback resultCallback, int token);

    /**
     * get port status
     *
     * @param token get result
     */
    String pbsSwitchGetUsbConfigurationOption(int token);

    /**
     * set the usb config mode
     *
     * @param usbConfigMode {@linkplain PBS_USBConfigModeEnum USBConfigModeEnum}
     * @param token         the set result
     */
    void pbsSwitchSetUsbConfigurationOption(PBS_USBConfigModeEnum usbConfigMode, int token);

    /**
     * Application Incubation
     *
     * @param packageName app package name
     * @param enable      keep alive
     * @param reason      keep alive reason
     */
    void pbsAppKeepAlive(String packageName, boolean enable, int reason);

    int pbsIsInitSettingComplete(int token);

    /**
     * packageName here is an int.
     */
    int pbsSetSkipInitSettingPage(int packageName, int token);

    int pbsGetSkipInitSettingPage(int token);

    int pbsGetBackKeyStatus(int token);

    int pbsGetEnterKeyStatus(int token);

    int pbsInstallOTAPackage(String packagePath, int tocket);

    void pbsAppSetAPPAsHome(String packageName, String initActivityName, int tocket);

    /**
     * This differs from pbsAppSetAPPAsHome by taking a PBS_SwitchEnum and no activity name or
     * token.
     */
    void pbsAppSetAPPAsHomeTwo(PBS_SwitchEnum switchEnum, String packageName);

    void pbsRemoveBondBLEDevice(BluetoothDevice device, int tocket);
}
