/*
 * Exposes the calls of a remote device-management service to Java and Unity code through one
 * shared instance of this class. bindTobService starts an auto-create bind. The ServiceConnection
 * then stores the AIDL proxy in serviceBinder, sets the static bound flag and tells Unity through
 * a toBServiceBind message; when the service disconnects, it binds again with the saved Context.
 * Every pbs method checks serviceBinder before forwarding. When the proxy is null it logs an error
 * instead, and on RemoteException it prints the trace rather than throwing; either way it returns
 * a fixed default. In most methods that take a callback, a null callback is replaced by a stub
 * that sends the result as text to the Unity object named in unityObjectName.
 */
package com.prilevik.tobservice;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioFormat;
import android.os.CpuUsageInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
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
import com.prilevik.tobservice.interfaces.IPBS;
import com.prilevik.tobservice.interfaces.IStringCallback;
import com.prilevik.tobservice.interfaces.IToBService;
import com.prilevik.tobservice.interfaces.IWDJsonCallback;
import com.prilevik.tobservice.interfaces.IWDModelsCallback;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;

/**
 * Implements IPBS by delegation only. Apart from the proxy, the Unity target name and the Context
 * kept for rebinding, it holds no device state, so every answer comes fresh from the service.
 */
public class ToBServiceHelper implements IPBS {

    /**
     * One log tag for bind events and for every "not bind ToBService" error, so filtering on it
     * shows both lifecycle and failed calls.
     */
    private static final String TAG = "ToBService";
    /**
     * Logged on every getInstance call, not only when the instance is first created.
     */
    private static final String VERSION = "1.0.0.1";

    /**
     * Static, so it belongs to the class rather than to the instance. onServiceConnected sets it
     * to true even when the proxy conversion yields null, and only unBindTobService clears it.
     */
    private static boolean isbinded;
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static ToBServiceHelper instance;
    /**
     * Remote proxy. It is null until onServiceConnected runs and again after unBindTobService;
     * every forwarding method treats null as "unbound" and returns its default without calling.
     */
    private IToBService serviceBinder = null;
    /**
     * Target GameObject for UnitySendMessage. Each fallback stub reads it when it fires, not when
     * it is registered, so a name set after a call still receives that call's result. A null or
     * empty name silently drops every Unity message, including toBServiceBind.
     */
    public String unityObjectName = null;
    /**
     * Context from the most recent bindTobService call, kept so the disconnect handler can bind
     * again. unBindTobService does not clear it.
     */
    private Context mycontext = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private ToBServiceHelper() {

    }

    /**
     * Returns the single instance and creates it on the first call; later calls return the same
     * object and only repeat the version log line.
     */
    public static ToBServiceHelper getInstance() {
        Log.i(TAG , "TobService version " + VERSION );
        if (instance == null) {
            instance = new ToBServiceHelper();
        }

        return instance;
    }

    /**
     * Binding is asynchronous: this returns before the proxy exists. pbs calls made straight after
     * it therefore find serviceBinder null and return their defaults until onServiceConnected has
     * run. BIND_AUTO_CREATE asks the system to create the service if it is not already running.
     * Each call issues a new bind request with the same conn object.
     */
    public void bindTobService(Context context) {
        Log.d(TAG, "bindTobService");
        ComponentName cn = new ComponentName("com.prilevik.tobservice", "com.prilevik.tobservice.service.ToBService");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setPackage(context.getPackageName());
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Stored after the bind request so that onServiceDisconnected can repeat the bind with the
        // same Context.
        mycontext = context;
    }

    /**
     * Guarded by isbinded, so a second call, or a call before any connection has arrived, only
     * logs. The flag is cleared before unbindService and the proxy is dropped after it, so later
     * pbs calls take the unbound path.
     */
    public void unBindTobService(Context context) {
        if(isbinded){
            isbinded = false;
            context.unbindService(conn);
            serviceBinder = null;
        }else{
            Log.i(TAG, "service is not binded");
        }

    }

    /**
     * One ServiceConnection object for both bind and unbind. unbindService has to receive the same
     * object that bindService was given, which is why both methods use this field.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface turns the raw IBinder into the generated AIDL proxy, or returns the
            // local implementation when the service runs in the same process.
            serviceBinder = IToBService.Stub.asInterface(service);
            // Set before the null check, so unBindTobService will still unbind after a failed
            // conversion.
            isbinded = true;
            if (serviceBinder == null) {
                Log.e(TAG, "onServiceConnected: bind failed");
            } else {
                // Unity learns that the service is ready from a toBServiceBind message with an
                // empty argument. It is sent only if a target name was set before this callback
                // ran; a name set later never gets this notice.
                if(unityObjectName != null && !unityObjectName.equals("")){
                    UnityPlayer.UnitySendMessage(unityObjectName, "toBServiceBind", "");
                }
                Log.e(TAG, "onServiceConnected: bind success");
            }
        }

        // The system calls this when the process hosting the service goes away. The handler calls
        // bindTobService again with the saved Context, which also writes that same Context back
        // into mycontext. With no saved Context it only logs.
        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.d(TAG, "onServiceDisconnected: ");
            // Rebind automatically when the service goes away
            if (mycontext != null) {
                bindTobService(mycontext);
            }else{
                Log.d(TAG, "onServiceDisconnected: mycontext is null");
            }
        }
    };

    /**
     * Gives out the raw proxy for service calls that this class does not wrap. Before binding
     * completes it logs an error and returns null, so callers must check the result.
     */
    public IToBService getServiceBinder() {
        if (serviceBinder == null) {
            Log.e(TAG, "getServiceBinder: please bind ToBService first");
        }

        return serviceBinder;
    }

    /**
     * Same effect as assigning the public field directly; whichever happens last wins for all
     * pending and future fallback stubs.
     */
    public void setUnityObjectName(String objectName){
        unityObjectName = objectName;
    }

    /**
     * Synchronous query that returns the service's string. It returns null both when unbound and
     * after a RemoteException, whereas several string getters further down default to an empty
     * string instead.
     */
    @Override
    public String pbsStateGetDeviceInfo(PBS_SystemInfoEnum enum_info, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsStateGetDeviceInfo(enum_info, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStateGetDeviceInfo: not bind ToBService");
        }

        return null;
    }

    /**
     * A callback supplied by the caller is passed through unchanged. If there is none, an
     * anonymous IIntCallback.Stub is registered instead. When the service invokes it, the int is
     * turned into a decimal string and sent to Unity's IntCallback method, so a result of 1
     * arrives as "1". The result comes only through the callback; this method returns nothing.
     */
    @Override
    public void pbsControlSetDeviceAction(PBS_DeviceControlEnum enum_info, IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsControlSetDeviceAction(enum_info, callback);
                } else {
                    // The stub is a Binder object, which is what lets the service call back into
                    // this process across the binder boundary.
                    serviceBinder.pbsControlSetDeviceAction(enum_info, new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            // Checked each time the callback fires: with a null or empty name, the
                            // result is dropped without any log line.
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlSetDeviceAction: not bind ToBService");
        }
    }

    /**
     * Forwards the package action, package name and delay in that order. The int result goes to
     * the caller's callback or, when that is null, to Unity's IntCallback as text.
     */
    @Override
    public void pbsControlAPPManger(PBS_PackageControlEnum enum_info, String packagename, int delaytime, IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsControlAPPManger(enum_info, packagename, delaytime, callback);
                } else {
                    serviceBinder.pbsControlAPPManger(enum_info, packagename, delaytime, new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlAPPManger: not bind ToBService");
        }

    }

    /**
     * Setter with no result. An unbound service shows up only as the logged error, and the caller
     * cannot tell whether the switch was applied.
     */
    @Override
    public void pbsControlSetPowerOffWithUSBCable(PBS_SwitchEnum args, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsControlSetPowerOffwithUSBCable(args, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlSetPowerOffWithUSBCable: not bind ToBService");
        }
    }

    /**
     * Boolean form of the fallback: this stub overrides callBack, with a capital B, unlike the int
     * stubs. It sends the result to Unity's BoolCallback as "true" or "false". The SSID and
     * password are forwarded exactly as given, with no checks here.
     */
    @Override
    public void pbsControlSetAutoConnectWIFI(String ssid, String passwd, int delaytime, IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsControlSetAutoConnectWIFI(ssid, passwd, delaytime, callback);
                } else {
                    serviceBinder.pbsControlSetAutoConnectWIFI(ssid, passwd, delaytime, new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlSetAutoConnectWIFI: not bind ToBService");
        }
    }

    /**
     * Takes no parameters besides the callback, so with a null callback the outcome reaches only
     * Unity's BoolCallback, and only if a target name is set.
     */
    @Override
    public void pbsControlClearAutoConnectWIFI(IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsControlClearAutoConnectWIFI(callback);
                } else {
                    serviceBinder.pbsControlClearAutoConnectWIFI(new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlClearAutoConnectWIFI: not bind ToBService");
        }
    }

    /**
     * The image path is forwarded as a string; this class never opens or checks the file, so a bad
     * path can only show up as a false result from the service.
     */
    @Override
    public void pbsPropertySetPowerOnOffLogo(PBS_PowerOnOffLogoEnum args, String imgpath, int delaytime, IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPropertySetPowerOnOffLogo(args, imgpath, delaytime, callback);
                } else {
                    serviceBinder.pbsPropertySetPowerOnOffLogo(args, imgpath, delaytime, new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertySetPowerOnOffLogo: not bind ToBService");
        }
    }

    /**
     * Passes the home event and the function to bind to it. The boolean outcome goes to the
     * caller's callback or to Unity's BoolCallback.
     */
    @Override
    public void pbsPropertySetHomeKey(PBS_HomeEventEnum args0, PBS_HomeFunctionEnum args1, IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPropertySetHomeKey(args0, args1, callback);
                } else {
                    serviceBinder.pbsPropertySetHomeKey(args0, args1, new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertySetHomeKey: not bind ToBService");
        }
    }

    /**
     * Like pbsPropertySetHomeKey, with a delay plus package and activity names added and forwarded
     * in that same order. The names are passed even when the chosen function may not use them.
     */
    @Override
    public void pbsPropertySetHomeKeyAll(PBS_HomeEventEnum args0, PBS_HomeFunctionEnum args1, int delaytime, String pkg, String activity, IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPropertySetHomeKeyAll(args0, args1, delaytime, pkg, activity, callback);
                } else {
                    serviceBinder.pbsPropertySetHomeKeyAll(args0, args1, delaytime, pkg, activity, new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertySetHomeKeyAll: not bind ToBService");
        }
    }

    /**
     * Setter with no result: the event enum is forwarded and no confirmation comes back.
     */
    @Override
    public void pbsRemoveControllerHomeKey(PBS_HomeEventEnum args) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsRemoveControllerHomeKey(args);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsRemoveControllerHomeKey: not bind ToBService");
        }
    }

    /**
     * The two flags are independent and are always forwarded together, so to change one setting
     * the caller must still pass the intended value of the other.
     */
    @Override
    public void pbsPropertyDisablePowerKey(boolean disableOn, boolean disableOff, IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPropertyDisablePowerKey(disableOn, disableOff, callback);
                } else {
                    serviceBinder.pbsPropertyDisablePowerKey(disableOn, disableOff, new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertyDisablePowerKey: not bind ToBService");
        }
    }

    /**
     * The delay enum is forwarded as is. The int result reaches Unity's IntCallback as text when
     * no callback is given; pbsPropertyGetScreenOffDelay reads the setting back.
     */
    @Override
    public void pbsPropertySetScreenOffDelay(PBS_ScreenOffDelayTimeEnum arg, IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPropertySetScreenOffDelay(arg, callback);
                } else {
                    serviceBinder.pbsPropertySetScreenOffDelay(arg, new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertySetScreenOffDelay: not bind ToBService");
        }
    }

    /**
     * No callback form exists for this setter; pbsPropertyGetSleepDelay reads the value back as an
     * ordinal.
     */
    @Override
    public void pbsPropertySetSleepDelay(PBS_SleepDelayTimeEnum delayTime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPropertySetSleepDelay(delayTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertySetSleepDelay: not bind ToBService");
        }
    }

    /**
     * Pairs a function enum with an on/off enum plus a delay; pbsGetSwitchSystemFunctionStatus
     * reads the state back through a callback.
     */
    @Override
    public void pbsSwitchSystemFunction(PBS_SystemFunctionSwitchEnum args0, PBS_SwitchEnum args1, int delayTime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsSwitchSystemFunction(args0, args1, delayTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSwitchSystemFunction: not bind ToBService");
        }
    }

    /**
     * Forwards the USB mode enum; the matching getter, pbsSwitchGetUsbConfigurationOption, returns
     * the setting as a string rather than an enum.
     */
    @Override
    public void pbsSwitchSetUsbConfigurationOption(PBS_USBConfigModeEnum args, int delayTime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsSwitchSetUsbConfigurationOption(args, delayTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSwitchSetUsbConfigurationOption: not bind ToBService");
        }
    }

    /**
     * Package and class names are forwarded as separate strings; nothing is resolved or checked
     * locally.
     */
    @Override
    public void pbsAppSetAPPAsHome(String pkgname, String classname, int delayTime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsAppSetAPPAsHome(pkgname, classname, delayTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsAppSetAPPAsHome: not bind ToBService");
        }
    }

    /**
     * This and the following player calls keep no playback state in this class: each one forwards
     * its path or value as given, so any state must be asked of the service.
     */
    @Override
    public void pbsPlayerOpenPlayer(String path) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerOpenPlayer(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerOpenPlayer: not bind ToBService");
        }
    }

    /**
     * Forwards the mode enum only; no result comes back.
     */
    @Override
    public void pbsPlayerSetPlayerMode(PBS_VideoPlayMode args) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerSetPlayerMode(args);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSetPlayerMode: not bind ToBService");
        }
    }

    /**
     * Path forwarded unchanged; no local state records what has been prepared.
     */
    @Override
    public void pbsPlayerPrepare(String path) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerPrepare(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerPrepare: not bind ToBService");
        }
    }

    /**
     * Path forwarded unchanged; the service decides how this call relates to earlier prepare
     * calls.
     */
    @Override
    public void pbsPlayerStart(String path) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerStart(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerStart: not bind ToBService");
        }
    }

    /**
     * Path forwarded unchanged; nothing here tracks whether playback was running.
     */
    @Override
    public void pbsPlayerPause(String path) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerPause(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerPause: not bind ToBService");
        }
    }

    /**
     * Path forwarded unchanged; the service decides what continuing means after a pause.
     */
    @Override
    public void pbsPlayerContinuePlay(String path) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerContinuePlay(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerContinuePlay: not bind ToBService");
        }
    }

    /**
     * Path forwarded unchanged; no local player state is cleared.
     */
    @Override
    public void pbsPlayerStopPlayer(String path) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerStopPlayer(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerStopPlayer: not bind ToBService");
        }
    }

    /**
     * Long results travel through ILongCallback. The fallback sends them to Unity's LongCallback,
     * so a value of 90000 arrives as "90000".
     */
    @Override
    public void pbsPlayerGetDuration(String path, ILongCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPlayerGetDuration(path, callback);
                } else {
                    serviceBinder.pbsPlayerGetDuration(path, new ILongCallback.Stub() {
                        @Override
                        public void callback(long result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "LongCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerGetDuration: not bind ToBService");
        }
    }

    /**
     * Same long-callback pattern as pbsPlayerGetDuration. Repeated polling registers a new
     * fallback stub on each call.
     */
    @Override
    public void pbsPlayerGetCurProgress(String path, ILongCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPlayerGetCurProgress(path, callback);
                } else {
                    serviceBinder.pbsPlayerGetCurProgress(path, new ILongCallback.Stub() {
                        @Override
                        public void callback(long result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "LongCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerGetCurProgress: not bind ToBService");
        }
    }

    /**
     * Forwards the loop switch for a single video; no result comes back.
     */
    @Override
    public void pbsPlayerSetSingleVideoLoop(PBS_SwitchEnum args) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerSetSingleVideoLoop(args);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSetSingleVideoLoop: not bind ToBService");
        }
    }

    /**
     * Forwards the loop switch for the video list; no result comes back.
     */
    @Override
    public void pbsPlayerSetMultiVideoLoop(PBS_SwitchEnum args) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerSetMultiVideoLoop(args);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSetMultiVideoLoop: not bind ToBService");
        }
    }

    /**
     * The video list is one string; whatever format it carries is read by the service, not parsed
     * here. The int result comes back through the usual callback or Unity fallback.
     */
    @Override
    public void pbsPlayerSetMultiVideoList(String videos, IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPlayerSetMultiVideoList(videos, callback);
                } else {
                    serviceBinder.pbsPlayerSetMultiVideoList(videos, new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSetMultiVideoList: not bind ToBService");
        }
    }

    /**
     * Forwards the flag unchanged; no result comes back.
     */
    @Override
    public void pbsPlayerSetMultiVideoJump(boolean times) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerSetMultiVideoJump(times);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSetMultiVideoJump: not bind ToBService");
        }
    }

    /**
     * The position is forwarded as a raw long, with no clamping against the duration.
     */
    @Override
    public void pbsPlayerSeekVideo(long position) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerSeekVideo(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSeekVideo: not bind ToBService");
        }
    }

    /**
     * The state comes back as an int through the callback; Unity receives it as text on
     * IntCallback.
     */
    @Override
    public void pbsPlayerGetCurPlayState(IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsPlayerGetCurPlayState(callback);
                } else {
                    serviceBinder.pbsPlayerGetCurPlayState(new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerGetCurPlayState: not bind ToBService");
        }
    }

    /**
     * Forwards the switch that controls the player UI; no result comes back.
     */
    @Override
    public void pbsPlayerSetControlUI(PBS_SwitchEnum switchStatus) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerSetControlUI(switchStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerSetControlUI: not bind ToBService");
        }
    }

    /**
     * Forwards the switch unchanged; no result comes back.
     */
    @Override
    public void pbsPlayerPlayCompleteFinishLauncher(PBS_SwitchEnum switchStatus) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerPlayCompleteFinishLauncher(switchStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerPlayCompleteFinishLauncher: not bind ToBService");
        }
    }

    /**
     * No arguments and no result; the request goes to the service as is.
     */
    @Override
    public void pbsPlayerDeviceRecenter() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsPlayerDeviceRecenter();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPlayerDeviceRecenter: not bind ToBService");
        }
    }

    /**
     * Screen on and screen off are separate calls with no local state, so calling either one twice
     * simply forwards twice.
     */
    @Override
    public void pbsScreenOn() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsScreenOn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsScreenOn: not bind ToBService");
        }
    }

    /**
     * Counterpart of pbsScreenOn; also forwarded without any check of the current screen state.
     */
    @Override
    public void pbsScreenOff() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsScreenOff();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsScreenOff: not bind ToBService");
        }
    }

    /**
     * Acquire and release are separate forwards. This class neither counts nor pairs them, so
     * keeping them balanced is up to the caller.
     */
    @Override
    public void pbsAcquireWakeLock() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsAcquireWakeLock();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsAcquireWakeLock: not bind ToBService");
        }
    }

    /**
     * Forwarded even if no acquire was made through this class.
     */
    @Override
    public void pbsReleaseWakeLock() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsReleaseWakeLock();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsReleaseWakeLock: not bind ToBService");
        }
    }

    /**
     * Both the path and the content are forwarded as strings. The boolean outcome of the write is
     * the only feedback, through the callback or Unity's BoolCallback.
     */
    @Override
    public void pbsWriteConfigFileToDataLocal(String path, String content, IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsWriteConfigFileToDataLocal(path, content, callback);
                } else {
                    serviceBinder.pbsWriteConfigFileToDataLocal(path, content, new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsWriteConfigFileToDataLocal: not bind ToBService");
        }
    }

    /**
     * Resets key mappings through the service; the boolean result takes the usual
     * callback-or-Unity route.
     */
    @Override
    public void pbsResetAllKeyToDefault(IBoolCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsResetAllKeyToDefault(callback);
                } else {
                    serviceBinder.pbsResetAllKeyToDefault(new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsResetAllKeyToDefault: not bind ToBService");
        }
    }

    /**
     * The enable/disable pairs for the enter, volume and back keys are separate calls; the current
     * states can be read back with pbsGetEnterKeyStatus, pbsGetVolumeKeyStatus and
     * pbsGetBackKeyStatus.
     */
    @Override
    public void pbsEnableEnterKey() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsEnableEnterKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsEnableEnterKey: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; pbsGetEnterKeyStatus reads the state back.
     */
    @Override
    public void pbsDisableEnterKey() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsDisableEnterKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsDisableEnterKey: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; pbsGetVolumeKeyStatus reads the state back.
     */
    @Override
    public void pbsEnableVolumeKey() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsEnableVolumeKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsEnableVolumeKey: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; pbsGetVolumeKeyStatus reads the state back.
     */
    @Override
    public void pbsDisableVolumeKey() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsDisableVolumeKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsDisableVolumeKey: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; pbsGetBackKeyStatus reads the state back.
     */
    @Override
    public void pbsEnableBackKey() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsEnableBackKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsEnableBackKey: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; pbsGetBackKeyStatus reads the state back.
     */
    @Override
    public void pbsDisableBackKey() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsDisableBackKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsDisableBackKey: not bind ToBService");
        }
    }

    /**
     * Takes a switch and one string, unlike pbsAppSetAPPAsHome, which takes separate package and
     * class names plus a delay.
     */
    @Override
    public void pbsAppSetAPPAsHomeTwo(PBS_SwitchEnum args0, String args1) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsAppSetAPPAsHomeTwo(args0, args1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsAppSetAPPAsHomeTwo: not bind ToBService");
        }
    }

    /**
     * The boolean is forwarded directly, so one method both freezes and unfreezes.
     */
    @Override
    public void pbsFreezeScreen(boolean freeze) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsFreezeScreen(freeze);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsFreezeScreen: not bind ToBService");
        }
    }

    /**
     * Both arrays go to the service in one call; nothing here checks their lengths or whether they
     * are null.
     */
    @Override
    public void pbsKillAppsByPidOrPackageName(int[] pids, String[] packagenames, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsKillAppsByPidOrPackageName(pids, packagenames, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsKillAppsByPidOrPackageName: not bind ToBService");
        }
    }

    /**
     * The package array is forwarded as given; which apps it spares is decided by the service.
     */
    @Override
    public void pbsKillBackgroundAppsWithWhiteList(String[] packagename, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsKillBackgroundAppsWithWhiteList(packagename, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsKillBackgroundAppsWithWhiteList: not bind ToBService");
        }
    }

    /**
     * Open, query and close are separate forwards; the open state is not cached, so
     * pbsIsMiracastOn always asks the service.
     */
    @Override
    public void pbsOpenMiracast() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsOpenMiracast();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsOpenMiracast: not bind ToBService");
        }
    }

    /**
     * Defaults to false, so an unbound service or a RemoteException looks the same to the caller
     * as Miracast being off.
     */
    @Override
    public boolean pbsIsMiracastOn() {
        boolean on = false;
        if (serviceBinder != null) {
            try {
                on = serviceBinder.pbsIsMiracastOn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsIsMiracastOn: not bind ToBService");
        }
        return on;
    }

    /**
     * Forwarded without checking whether Miracast was opened.
     */
    @Override
    public void pbsCloseMiracast() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsCloseMiracast();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsCloseMiracast: not bind ToBService");
        }
    }

    /**
     * Start and stop are plain forwards; this method returns no scan results itself.
     */
    @Override
    public void pbsStartScan() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStartScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStartScan: not bind ToBService");
        }
    }

    /**
     * Forwarded even if no scan was started.
     */
    @Override
    public void pbsStopScan() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStopScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStopScan: not bind ToBService");
        }
    }

    /**
     * Registers a listener rather than making a one-off request. The fallback stub may fire many
     * times, and each time it rebuilds and sends the whole list.
     */
    @Override
    public void pbsSetWDModelsCallback(IWDModelsCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsSetWDModelsCallback(callback);
                } else {
                    serviceBinder.pbsSetWDModelsCallback(new IWDModelsCallback.Stub() {
                        @Override
                        public void callback(List<PBS_WifiDisplayModel> models) throws RemoteException {
                            // Forward the display list to Unity as a JSON array
                            JSONArray ja = new JSONArray();
                            // Each model's toJson text is added as a string element, so two models
                            // give an array of two quoted JSON strings rather than nested objects,
                            // and an empty list gives []. A Unity reader must parse each element a
                            // second time.
                            for (PBS_WifiDisplayModel dis : models) {
                                String model = dis.toJson();
                                ja.put(model);
                            }
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "StringCallback", ja.toString());
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetWDModelsCallback: not bind ToBService");
        }
    }

    /**
     * JSON text from the service goes to Unity's StringCallback unchanged. The models listener
     * sends to the same Unity method name, so a script that receives from both must tell the two
     * formats apart.
     */
    @Override
    public void pbsSetWDJsonCallback(IWDJsonCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsSetWDJsonCallback(callback);
                } else {
                    serviceBinder.pbsSetWDJsonCallback(new IWDJsonCallback.Stub() {
                        @Override
                        public void callback(String json) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "StringCallback", json);
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetWDJsonCallback: not bind ToBService");
        }
    }

    /**
     * Takes a model object; Unity callers use pbsUnityConnectWifiDisplay, which builds the model
     * from JSON.
     */
    @Override
    public void pbsConnectWifiDisplay(PBS_WifiDisplayModel model) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsConnectWifiDisplay(model);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsConnectWifiDisplay: not bind ToBService");
        }
    }

    /**
     * Unity entry point that takes a display as JSON. The empty model exists only so that fromJson
     * can be called; the object fromJson returns replaces it and is the one sent to the service.
     * Only RemoteException is caught here, so parsing problems are not handled in this method.
     */
    public void pbsUnityConnectWifiDisplay(String json) {
        if (serviceBinder != null) {
            try {
                PBS_WifiDisplayModel model = new PBS_WifiDisplayModel();
                model = model.fromJson(json);
                serviceBinder.pbsConnectWifiDisplay(model);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsUnityConnectWifiDisplay: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; nothing local tracks which display is connected.
     */
    @Override
    public void pbsDisConnectWifiDisplay() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsDisConnectWifiDisplay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsDisConnectWifiDisplay: not bind ToBService");
        }
    }

    /**
     * The address identifies the display and is forwarded unchanged; it must match the form the
     * service reported.
     */
    @Override
    public void pbsForgetWifiDisplay(String address) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsForgetWifiDisplay(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsForgetWifiDisplay: not bind ToBService");
        }
    }

    /**
     * Address and new alias are forwarded together; the alias is not checked here.
     */
    @Override
    public void pbsRenameWifiDisplay(String address, String alias) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsRenameWifiDisplay(address, alias);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsRenameWifiDisplay: not bind ToBService");
        }
    }

    /**
     * Forwarded with no arguments; any refreshed list is not returned by this call.
     */
    @Override
    public void pbsUpdateWifiDisplays() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsUpdateWifiDisplays();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsUpdateWifiDisplays: not bind ToBService");
        }
    }

    /**
     * Returns the service's model, or null when unbound or on RemoteException; the caller must
     * treat null as "no display known".
     */
    @Override
    public PBS_WifiDisplayModel pbsGetConnectedWD() {
        PBS_WifiDisplayModel model = null;
        if (serviceBinder != null) {
            try {
                model = serviceBinder.pbsGetConnectedWD();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "PBS_WifiDisplayModel: not bind ToBService");
        }

        return model;
    }

    /**
     * Here the callback comes first in the parameter list, unlike the earlier setters. The
     * fallback stub is passed in that same first position, followed by the open flag and the
     * delay.
     */
    @Override
    public void pbsSwitchLargeSpaceScene(IBoolCallback callback, boolean open, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsSwitchLargeSpaceScene(callback, open, delaytime);
                } else {
                    serviceBinder.pbsSwitchLargeSpaceScene(new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    }, open, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSwitchLargeSpaceScene: not bind ToBService");
        }
    }

    /**
     * String concatenation turns a null mode into the text "null" before it reaches Unity's
     * StringCallback, so Unity never receives an actual null.
     */
    @Override
    public void pbsGetSwitchLargeSpaceStatus(IStringCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsGetSwitchLargeSpaceStatus(callback, delaytime);
                } else {
                    serviceBinder.pbsGetSwitchLargeSpaceStatus(new IStringCallback.Stub() {
                        @Override
                        public void callback(String mode) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "StringCallback", mode + "");
                            }
                        }
                    }, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetSwitchLargeSpaceStatus: not bind ToBService");
        }
    }

    /**
     * Synchronous boolean. false means failure, an unbound service or a RemoteException; the
     * caller cannot tell which.
     */
    @Override
    public boolean pbsSaveLargeSpaceMaps(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsSaveLargeSpaceMaps(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSaveLargeSpaceMaps: not bind ToBService");
        }
        return false;
    }

    /**
     * Same callback-first order as pbsSwitchLargeSpaceScene; the outcome reaches Unity's
     * BoolCallback when no callback is given.
     */
    @Override
    public void pbsExportMaps(IBoolCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsExportMaps(callback, delaytime);
                } else {
                    serviceBinder.pbsExportMaps(new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    }, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsExportMaps: not bind ToBService");
        }
    }

    /**
     * Mirror of pbsExportMaps with the same argument order and the same fallback.
     */
    @Override
    public void pbsImportMaps(IBoolCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsImportMaps(callback, delaytime);
                } else {
                    serviceBinder.pbsImportMaps(new IBoolCallback.Stub() {
                        @Override
                        public void callBack(boolean result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "BoolCallback", result + "");
                            }
                        }
                    }, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsImportMaps: not bind ToBService");
        }
    }

    /**
     * String form of pbsGetConnectedWD for Unity. It returns null when unbound, on RemoteException
     * or when the service reports no connected display; otherwise it returns the model's toJson
     * text.
     */
    public String pbsUnityGetConnectedWD() {
        String data = null;
        if (serviceBinder != null) {
            try {
                PBS_WifiDisplayModel model = serviceBinder.pbsGetConnectedWD();
                if (model != null) {
                    data = model.toJson();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsUnityGetConnectedWD: not bind ToBService");
        }

        return data;
    }


    /**
     * Turns each CpuUsageInfo into active time divided by total time, keeping the service's order.
     * The cast applies to active before the division, so the division is done in float: active 300
     * and total 1200 give 0.25, where integer division would give 0. A total of zero follows float
     * rules and gives NaN or Infinity rather than throwing.
     */
    @Override
    public float[] pbsGetCpuUsages() {
        if (serviceBinder != null) {
            try {
                CpuUsageInfo[] cus = serviceBinder.pbsGetCpuUsages();
                float[] usage = new float[cus.length];
                for (int i = 0; i < cus.length; i++) {
                    long active = cus[i].getActive();
                    long total = cus[i].getTotal();
                    usage[i] = (float) active / total;
                }
                return usage;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetCpuUsages: not bind ToBService");
        }
        return null;
    }

    /**
     * Both zone numbers are forwarded unchanged, and the service's float array is returned as is.
     * null means unbound or a RemoteException.
     */
    @Override
    public float[] pbsGetDeviceTemperatures(int cpuZone, int bateryZone) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetDeviceTemperatures(cpuZone, bateryZone);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetDeviceTemperatures: not bind ToBService");
        }
        return null;
    }

    /**
     * Fires the capture request; no result or file reference comes back through this method.
     */
    @Override
    public void pbsCapture() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsCapture();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsCapture: not bind ToBService");
        }

    }

    /**
     * No arguments and no result; only the request is forwarded.
     */
    @Override
    public void pbsRecord() {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsRecord: not bind ToBService");
        }
    }


    /**
     * Same inputs as pbsControlSetAutoConnectWIFI, but the result is an int code sent to Unity's
     * IntCallback instead of a boolean, so more outcomes than success or failure can be reported.
     */
    @Override
    public void pbsControlSetAutoConnectWIFIWithErrorCodeCallback(String ssid, String passwd, int delaytime, IIntCallback callback) {
        if (serviceBinder != null) {
            try {
                if (callback != null) {
                    serviceBinder.pbsControlSetAutoConnectWIFIWithErrorCodeCallback(ssid, passwd, delaytime, callback);
                } else {
                    serviceBinder.pbsControlSetAutoConnectWIFIWithErrorCodeCallback(ssid, passwd, delaytime, new IIntCallback.Stub() {
                        @Override
                        public void callback(int result) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", result + "");
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlSetAutoConnectWIFIWithErrorCodeCallback: not bind ToBService");
        }

    }

    /**
     * The package name, the keep-alive flag and the delay are forwarded together, so one method
     * both sets and clears the setting.
     */
    @Override
    public void pbsAppKeepAlive(String pkg, boolean alive, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsAppKeepAlive(pkg, alive, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsAppKeepAlive: not bind ToBService");
        }
    }

    /**
     * The date and time fields are forwarded as separate ints, with no range check or conversion
     * here; effected travels with them. pbsGetTimingStartupStatus reads the setting back as a
     * string.
     */
    @Override
    public void pbsTimingStartup(int year, int month, int day, int hour, int min, boolean effected) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsTimingStartup(year, month, day, hour, min, effected);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsTimingStartup: not bind ToBService");
        }
    }

    /**
     * Same field layout as pbsTimingStartup. The status is read back through
     * pbsGetTimingShutdownStatus.
     */
    @Override
    public void pbsTimingShutdown(int year, int month, int day, int hour, int min, boolean effected) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsTimingShutdown(year, month, day, hour, min, effected);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsTimingShutdown: not bind ToBService");
        }
    }

    /**
     * Forwards which settings item to start, plus the reset flag; no result comes back.
     */
    @Override
    public void pbsStartVrSettingsItem(PBS_StartVRSettingsEnum starttype, boolean reset, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStartVrSettingsItem(starttype, reset, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStartVrSettingsItem: not bind ToBService");
        }
    }

    /**
     * Forwards the switch; pbsIsVolumeChangeToHomeAndEnter reads it back as an ordinal.
     */
    @Override
    public void pbsSwitchVolumeToHomeAndEnter(PBS_SwitchEnum enable, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsSwitchVolumeToHomeAndEnter(enable, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSwitchVolumeToHomeAndEnter: not bind ToBService");
        }
    }

    /**
     * The service answers with an enum, and its ordinal (its zero-based position in the
     * declaration) is returned. 0 is also what comes back when unbound or on RemoteException, so
     * that case cannot be told apart from the first constant.
     */
    @Override
    public int pbsIsVolumeChangeToHomeAndEnter() {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsIsVolumeChangeToHomeAndEnter().ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsIsVolumeChangeToHomeAndEnter: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the service's int unchanged; 0 is also the fallback for unbound and failed calls.
     */
    @Override
    public int pbsSetControllerKeyState(PBS_ControllerKeyEnum keymode, PBS_SwitchEnum enable, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsSetControllerKeyState(keymode, enable, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetControllerKeyState: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the ordinal of the delay enum the service reports; the fallback 0 matches the first
     * constant, as in pbsIsVolumeChangeToHomeAndEnter.
     */
    @Override
    public int pbsPropertyGetScreenOffDelay(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPropertyGetScreenOffDelay(delaytime).ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertyGetScreenOffDelay: not bind ToBService");
        }
        return 0;
    }

    /**
     * Same ordinal mapping and same shared 0 default as pbsPropertyGetScreenOffDelay.
     */
    @Override
    public int pbsPropertyGetSleepDelay(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPropertyGetSleepDelay(delaytime).ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertyGetSleepDelay: not bind ToBService");
        }
        return 0;
    }

    /**
     * Unlike pbsStateGetDeviceInfo, this getter and the string getters after it default to an
     * empty string, so callers can use the result without a null check.
     */
    @Override
    public String pbsGetAutoConnectWiFiConfig(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetAutoConnectWiFiConfig(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetAutoConnectWiFiConfig: not bind ToBService");
        }
        return "";
    }

    /**
     * The configuration comes back as text from the service and is not parsed here; "" means
     * unbound or failed.
     */
    @Override
    public String pbsGetAutoMiracastConfig(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetAutoMiracastConfig(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetAutoMiracastConfig: not bind ToBService");
        }
        return "";

    }

    /**
     * The status string is returned as the service formats it; "" on failure.
     */
    @Override
    public String pbsGetTimingStartupStatus(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetTimingStartupStatus(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetTimingStartupStatus: not bind ToBService");
        }
        return "";
    }

    /**
     * Counterpart of pbsGetTimingStartupStatus, with the same empty-string default.
     */
    @Override
    public String pbsGetTimingShutdownStatus(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetTimingShutdownStatus(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetTimingShutdownStatus: not bind ToBService");
        }
        return "";

    }

    /**
     * The power key state comes back as a string, while the enter, volume and back key getters
     * below return ints.
     */
    @Override
    public String pbsPropertyGetPowerKeyStatus(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPropertyGetPowerKeyStatus(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertyGetPowerKeyStatus: not bind ToBService");
        }
        return "";
    }

    /**
     * The raw int from the service is passed through with no enum mapping; 0 is also the unbound
     * or failure value.
     */
    @Override
    public int pbsGetEnterKeyStatus(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetEnterKeyStatus(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetEnterKeyStatus: not bind ToBService");
        }
        return 0;
    }

    /**
     * Same pass-through and 0 default as pbsGetEnterKeyStatus.
     */
    @Override
    public int pbsGetVolumeKeyStatus(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetVolumeKeyStatus(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetVolumeKeyStatus: not bind ToBService");
        }
        return 0;
    }

    /**
     * Same pass-through and 0 default as pbsGetEnterKeyStatus.
     */
    @Override
    public int pbsGetBackKeyStatus(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetBackKeyStatus(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetBackKeyStatus: not bind ToBService");
        }
        return 0;
    }

    /**
     * The home event chooses which binding to report; the result is a string, "" on failure.
     */
    @Override
    public String pbsPropertyGetHomKeyStatus(PBS_HomeEventEnum event, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPropertyGetHomKeyStatus(event, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPropertyGetHomKeyStatus: not bind ToBService");
        }
        return "";
    }

    /**
     * Returns the raw int for the given key mode; it is not converted to an ordinal, unlike the
     * enum getters.
     */
    @Override
    public int pbsGetControllerKeyState(PBS_ControllerKeyEnum keymode, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetControllerKeyState(keymode, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetControllerKeyState: not bind ToBService");
        }
        return 0;
    }

    /**
     * The service returns an enum, and its ordinal is returned; 0 is both the first constant and
     * the failure value.
     */
    @Override
    public int pbsControlGetPowerOffWithUSBCable(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsControlGetPowerOffWithUSBCable(delaytime).ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsControlGetPowerOffWithUSBCable: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the service's int at once and also registers a callback for later values. The null
     * check is the reverse of the earlier methods, but the effect is the same: Unity's IntCallback
     * receives values when no callback is supplied.
     */
    @Override
    public int pbsPicoCastInit(IIntCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback == null) {
                    return serviceBinder.pbsPicoCastInit(new IIntCallback.Stub() {
                        @Override
                        public void callback(int value) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", value + "");
                            }
                        }
                    }, delaytime);
                } else {
                    return serviceBinder.pbsPicoCastInit(callback, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastInit: not bind ToBService");
        }
        return 0;
    }

    /**
     * The flag is an int rather than a boolean and is forwarded unchanged; the result int is
     * passed back.
     */
    @Override
    public int pbsPicoCastSetShowAuthorization(int enable, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPicoCastSetShowAuthorization(enable, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastSetShowAuthorization: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the int as the service reports it; 0 on failure.
     */
    @Override
    public int pbsPicoCastGetShowAuthorization(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPicoCastGetShowAuthorization(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastGetShowAuthorization: not bind ToBService");
        }
        return 0;
    }

    /**
     * The link type selects which URL the service returns; "" means unbound or failed.
     */
    @Override
    public String pbsPicoCastGetUrl(PBS_PICOCastUrlTypeEnum linktype, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPicoCastGetUrl(linktype, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastGetUrl: not bind ToBService");
        }
        return "";
    }

    /**
     * Returns the service's int result; 0 also stands for failure.
     */
    @Override
    public int pbsPicoCastStopCast(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPicoCastStopCast(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastStopCast: not bind ToBService");
        }
        return 0;
    }

    /**
     * The option type and its value are forwarded together; PBS_PICOCastOptionOrStatusEnum is also
     * the key for the matching getter below.
     */
    @Override
    public int pbsPicoCastSetOption(PBS_PICOCastOptionOrStatusEnum optiontype, PBS_PICOCastOptionValueEnum optionvalue, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPicoCastSetOption(optiontype, optionvalue, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastSetOption: not bind ToBService");
        }
        return 0;
    }

    /**
     * Maps the enum answer to its ordinal, with 0 as the shared fallback.
     */
    @Override
    public int pbsPicoCastGetOptionOrStatus(PBS_PICOCastOptionOrStatusEnum optiontype, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsPicoCastGetOptionOrStatus(optiontype, delaytime).ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsPicoCastGetOptionOrStatus: not bind ToBService");
        }
        return 0;

    }

    /**
     * The package path is forwarded as a string and its int result returned; nothing here checks
     * the file.
     */
    @Override
    public int pbsInstallOTAPackage(String packagepath, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsInstallOTAPackage(packagepath, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsInstallOTAPackage: not bind ToBService");
        }
        return 0;
    }

    /**
     * The Surface, file size and dimensions cross the binder as given, with no checks against each
     * other here.
     */
    @Override
    public void pbsStartRecordScreenBySurface(Surface surface, int filesize, int width, int height) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStartRecordScreenBySurface(surface, filesize, width, height);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStartRecordScreenBySurface: not bind ToBService");
        }
    }

    /**
     * Only the delay is forwarded; nothing ties this call to a recording started through this
     * class.
     */
    @Override
    public void pbsStopRecordScreenBySurface(int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStopRecordScreenBySurface(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStopRecordScreenBySurface: not bind ToBService");
        }
    }

    /**
     * The callback is forwarded as is, with no Unity fallback, so a null callback reaches the
     * service unchanged. The audio format travels across the binder with it.
     */
    @Override
    public void pbsStartRecordAudio(AudioFormat audioFormat, IBytesCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStartRecordAudio(audioFormat, callback, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStartRecordAudio: not bind ToBService");
        }
    }

    /**
     * Only the delay is forwarded; the callback registered by pbsStartRecordAudio is not touched
     * here.
     */
    @Override
    public void pbsStopRecordAudio(int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsStopRecordAudio(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStopRecordAudio: not bind ToBService");
        }
    }

    /**
     * The BluetoothDevice is forwarded as received; this class keeps no bonded-device state.
     */
    @Override
    public void pbsRemoveBondBLEDevice(BluetoothDevice device,int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsRemoveBondBLEDevice(device, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsRemoveBondBLEDevice: not bind ToBService");
        }
    }


    /**
     * The confirm flag is forwarded together with the device, so one method accepts or rejects a
     * pairing.
     */
    @Override
    public void pbsBTDeviceSetPairingConfirmation(BluetoothDevice device, boolean confirm, int delaytime) {
        if (serviceBinder != null) {
            try {
                serviceBinder.pbsBTDeviceSetPairingConfirmation(device, confirm, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsBTDeviceSetPairingConfirmation: not bind ToBService");
        }
    }

    /**
     * The status comes only through the callback. With none supplied, Unity's IntCallback gets it
     * as text, for example "1" for a value of 1.
     */
    @Override
    public void pbsGetSwitchSystemFunctionStatus(PBS_SystemFunctionSwitchEnum switchFunction, IIntCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback == null) {
                    serviceBinder.pbsGetSwitchSystemFunctionStatus(switchFunction, new IIntCallback.Stub() {
                        @Override
                        public void callback(int value) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", value + "");
                            }
                        }
                    }, delaytime);
                } else {
                    serviceBinder.pbsGetSwitchSystemFunctionStatus(switchFunction, callback, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetSwitchSystemFunctionStatus: not bind ToBService");
        }
    }

    /**
     * The USB mode is returned as the service's string, even though the setter takes an enum; ""
     * on failure.
     */
    @Override
    public String pbsSwitchGetUsbConfigurationOption(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsSwitchGetUsbConfigurationOption(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSwitchGetUsbConfigurationOption: not bind ToBService");
        }
        return "";
    }

    /**
     * The launcher is reported as a string; "" means unbound or failed.
     */
    @Override
    public String pbsGetCurrentLauncher(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetCurrentLauncher(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetCurrentLauncher: not bind ToBService");
        }
        return "";
    }

    /**
     * Setter whose int result comes back only through the callback or the Unity IntCallback
     * fallback.
     */
    @Override
    public void pbsSetControllerPairTime(PBS_ControllerPairTimeEnum pairTime, IIntCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback == null) {
                    serviceBinder.pbsSetControllerPairTime(pairTime, new IIntCallback.Stub() {
                        @Override
                        public void callback(int value) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", value + "");
                            }
                        }
                    }, delaytime);
                } else {
                    serviceBinder.pbsSetControllerPairTime(pairTime, callback, delaytime);

                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetControllerPairTime: not bind ToBService");
        }
    }

    /**
     * The fallback turns the enum into its ordinal before sending it to IntCallback, so the third
     * declared constant arrives as "2". Unlike the int stubs, this stub overrides callBack.
     */
    @Override
    public void pbsGetControllerPairTime(IGetControllerPairTimeCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback == null) {
                    serviceBinder.pbsGetControllerPairTime(new IGetControllerPairTimeCallback.Stub() {

                        @Override
                        public void callBack(PBS_ControllerPairTimeEnum pairTime) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", pairTime.ordinal() + "");
                            }
                        }
                    }, delaytime);
                } else {
                    serviceBinder.pbsGetControllerPairTime(callback, delaytime);

                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetControllerPairTime: not bind ToBService");
        }
    }

    /**
     * Forwards the language string unchanged and returns the service's int; 0 is also the
     * fallback.
     */
    @Override
    public int pbsSetSystemLanguage(String language, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsSetSystemLanguage(language, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetSystemLanguage: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns null on failure, unlike most string getters here, which return "".
     */
    @Override
    public String pbsGetSystemLanguage(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetSystemLanguage(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetSystemLanguage: not bind ToBService");
        }
        return null;
    }

    /**
     * The network name and password are forwarded unchanged; the int result is returned directly,
     * with no callback.
     */
    @Override
    public int pbsConfigWifi(String wifiname, String password, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsConfigWifi(wifiname, password, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsConfigWifi: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the service's array as is; null means unbound or failed.
     */
    @Override
    public String[] pbsGetConfiguredWifi(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetConfiguredWifi(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetConfiguredWifi: not bind ToBService");
        }
        return null;
    }


    /**
     * Both returns an int and registers a callback. The direct value comes back at once, and later
     * values go to the caller's callback or to Unity's IntCallback.
     */
    @Override
    public int pbsSetSystemCountryCode(String code, IIntCallback callback, int delaytime) {
        if (serviceBinder != null) {
            try {
                if (callback == null) {
                    return serviceBinder.pbsSetSystemCountryCode(code, new IIntCallback.Stub() {
                        @Override
                        public void callback(int icallback) throws RemoteException {
                            if (unityObjectName != null && !unityObjectName.equals("")) {
                                UnityPlayer.UnitySendMessage(unityObjectName, "IntCallback", icallback + "");
                            }
                        }
                    }, delaytime);
                } else {
                    return serviceBinder.pbsSetSystemCountryCode(code, callback, delaytime);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetSystemCountryCode: not bind ToBService");
        }
        return 0;

    }

    /**
     * Returns null on failure, like pbsGetSystemLanguage.
     */
    @Override
    public String pbsGetSystemCountryCode(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetSystemCountryCode(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetSystemCountryCode: not bind ToBService");
        }
        return null;
    }

    /**
     * Forwards the id unchanged and returns the service's int; 0 also covers failure.
     */
    @Override
    public int pbsSetSkipInitSettingPage(int id, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsSetSkipInitSettingPage(id, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetSkipInitSettingPage: not bind ToBService");
        }
        return 0;
    }

    /**
     * Raw int from the service; 0 on failure.
     */
    @Override
    public int pbsGetSkipInitSettingPage(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetSkipInitSettingPage(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetSkipInitSettingPage: not bind ToBService");
        }
        return 0;
    }

    /**
     * Raw int from the service; 0 is also returned when unbound.
     */
    @Override
    public int pbsIsInitSettingComplete(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsIsInitSettingComplete(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsIsInitSettingComplete: not bind ToBService");
        }
        return 0;
    }

    /**
     * No Intent is built here: each part is forwarded as a separate value, with categories and
     * paramsInt as arrays, and the service's int result is returned. 0 is the fallback.
     */
    @Override
    public int pbsStartActivity(String packageName, String activityName, String action, String uri, String[] categories, int[] paramsInt, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsStartActivity(packageName, activityName, action, uri, categories, paramsInt, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsStartActivity: not bind ToBService");
        }
        return 0;
    }

    /**
     * The app list and the switch action are forwarded together; pbsGetAppLibraryHideList reads
     * the result back as a string.
     */
    @Override
    public int pbsCustomizeAppLibrary(String[] appList, PBS_SwitchEnum customizeAction, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsCustomizeAppLibrary(appList, customizeAction, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsCustomizeAppLibrary: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the service's int array as is; null means unbound or failed.
     */
    @Override
    public int[] pbsGetControllerBattery(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetControllerBattery(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetControllerBattery: not bind ToBService");
        }
        return null;
    }

    /**
     * Returns the raw int state; 0 is also the fallback.
     */
    @Override
    public int pbsGetControllerConnectState(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetControllerConnectState(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetControllerConnectState: not bind ToBService");
        }
        return 0;
    }

    /**
     * The hide list comes back as one string; "" on failure.
     */
    @Override
    public String pbsGetAppLibraryHideList(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetAppLibraryHideList(delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetAppLibraryHideList: not bind ToBService");
        }
        return "";
    }

    /**
     * Forwards the output enum and returns the service's int; the getter below reads it back as an
     * ordinal.
     */
    @Override
    public int pbsSetScreenCastAudioOutput(PBS_ScreencastAudioOutputEnum audioOutput, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsSetScreenCastAudioOutput(audioOutput, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsSetScreenCastAudioOutput: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the ordinal of the enum answer; 0 also means unbound or failed.
     */
    @Override
    public int pbsGetScreenCastAudioOutput(int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetScreenCastAudioOutput(delaytime).ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetScreenCastAudioOutput: not bind ToBService");
        }
        return 0;
    }

    /**
     * The tab enum and the switch action are forwarded together; the int result is returned
     * directly.
     */
    @Override
    public int pbsCustomizeSettingsTabStatus(PBS_CustomizeSettingsTabEnum customizeTab, PBS_SwitchEnum customizeAction, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsCustomizeSettingsTabStatus(customizeTab, customizeAction, delaytime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsCustomizeSettingsTabStatus: not bind ToBService");
        }
        return 0;
    }

    /**
     * Returns the ordinal of the tab's status enum; 0 is shared by the first constant and the
     * failure path.
     */
    @Override
    public int pbsGetCustomizeSettingsTabStatus(PBS_CustomizeSettingsTabEnum customizeTab, int delaytime) {
        if (serviceBinder != null) {
            try {
                return serviceBinder.pbsGetCustomizeSettingsTabStatus(customizeTab, delaytime).ordinal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "pbsGetCustomizeSettingsTabStatus: not bind ToBService");
        }
        return 0;
    }
}
