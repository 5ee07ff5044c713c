/*
 * Lists numbered system feature switches and lets each one cross an Android Parcel as a single
 * int. writeToParcel sends the constant's index, and CREATOR turns it back into a constant by
 * using it as a position in values(). The round trip therefore relies on every index matching its
 * constant's declaration position.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum PBS_SystemFunctionSwitchEnum implements Parcelable {
    SFS_USB(0),//硬件开关机开启USB
    SFS_AUTOSLEEP(1),//长时间不使用自动休眠开关
    SFS_SCREENON_CHARGING(2),// 屏幕常亮充电开关

    SFS_OTG_CHARGING(3),// 是否支持充电
    SFS_RETURN_MENU_IN_2DMODE(4),//2D模式下手柄MENU行为修改开关

    SFS_COMBINATION_KEY(5),//系统组合键开关
    SFS_CALIBRATION_WITH_POWER_ON(6),// 每次开机是否自动启动Calibration应用

    SFS_SYSTEM_UPDATE(7),// 系统升级开关
    SFS_CAST_SERVICE(8),//部分机器 具备cast功能，有的机器没有，这个开关控制是否关闭cast相关的服务

    SFS_EYE_PROTECTION(9),//护眼模式
    SFS_SECURITY_ZONE_PERMANENTLY(10),//安全区域的永久开启

    SFS_GLOBAL_CALIBRATION(11),//控制手柄是否要全局6DOF校准
    SFS_Auto_Calibration(12),//控制手柄是否要自动6DOF校准

    SFS_USB_BOOT(13),//USB开关机
    SFS_VOLUME_UI(14),//音量UI

    SFS_CONTROLLER_UI(15),//主控手柄查找UI开关

    SFS_NAVGATION_SWITCH(16),//导航栏开关

    SFS_SHORTCUT_SHOW_RECORD_UI(17),//系统快捷栏 录制开关
    SFS_SHORTCUT_SHOW_FIT_UI(18),//系统快捷栏 附近开关
    SFS_SHORTCUT_SHOW_CAST_UI(19),//系统快捷栏 扫描（CAST）开关
    SFS_SHORTCUT_SHOW_CAPTURE_UI(20),//系统快捷栏 捕捉视图开关

    /**
     * The deprecated entries still hold positions 21 and 22, which keeps every later index equal
     * to its ordinal.
     */
    @Deprecated SFS_STOP_MEM_INFO_SERVICE(21),//停止定时采集内存数据（线上 专用）
    @Deprecated SFS_START_APP_BOOT_COMPLETED(22),//修正由于系统不一致导致的，全局广播card error(线上 专用)

    SFS_USB_FORCE_HOST(23), //强制让其他平台可以像pico4 一样支持从usb 的host模式切换到device模式

    SFS_SET_DEFAULT_SAFETY_ZONE(24),//设置默认的安全区域
    SFS_ALLOW_RESET_BOUNDARY(25),//允许重新设置边界
    SFS_BOUNDARY_CONFIRMATION_SCREEN(26),//设置边界确认界面开关
    SFS_LONG_PRESS_HOME_TO_RECENTER(27),//长按home键直接触发回中 ，同时关闭长按Home键的shortcutbar
    SFS_POWER_CTRL_WIFI_ENABLE(28),//是否全面放开开关机对wifi的控制，使wifi状态和S2保持一致
    SFS_WIFI_DISABLE(29),//是否直接关闭wlan功能
    SFS_SIX_DOF_SWITCH(30),//是否支持6DOF切换为3DOF摇杆功能
    SFS_INVERSE_DISPERSION(31),//打开、关闭逆向散射系数
    SFS_LOGCAT(32),//logcat开关

    SFS_PSENSOR(33),//psensor开关

    SFS_SYSTEM_UPDATE_OTA(34),//是否系统OTA升级
    SFS_SYSTEM_UPDATE_APP(35),//是否系统APP升级

    SFS_SHORTCUT_SHOW_WLAN_UI(36),//WLAN开关
    SFS_SHORTCUT_SHOW_BOUNDARY_UI(37),//边界开关
    SFS_SHORTCUT_SHOW_BLUETOOTH_UI(38),//蓝牙开关
    SFS_SHORTCUT_SHOW_CLEAN_TASK_UI(39),//清理最近任务开关
    SFS_SHORTCUT_SHOW_IPD_ADJUSTMENT_UI(40),//IPD调节开关
    SFS_SHORTCUT_SHOW_POWER_UI(41),//电源键开关
    SFS_SHORTCUT_SHOW_EDIT_UI(42),//编辑快捷栏开关

    SFS_BASIC_SETTING_APP_LIBRARY_UI(43),//快捷栏应用库入口设置开关
    SFS_BASIC_SETTING_SHORTCUT_UI(44),//快捷栏设置开关

    /**
     * A new constant has to be added after this one with index 46, its next ordinal, so that
     * values()[index] in CREATOR still finds it.
     */
    SFS_LED_FLASHING_WHEN_SCREEN_OFF(45)//手柄开机闪灯开关

    ;

    public static final Creator<PBS_SystemFunctionSwitchEnum> CREATOR = new Creator<PBS_SystemFunctionSwitchEnum>() {
        @Override
        public PBS_SystemFunctionSwitchEnum createFromParcel(Parcel in) {
            int value = in.readInt();
            // Indexes values() by ordinal, so 45 yields SFS_LED_FLASHING_WHEN_SCREEN_OFF; any
            // value outside 0 to 45 throws ArrayIndexOutOfBoundsException.
            return PBS_SystemFunctionSwitchEnum.values()[value];
        }

        @Override
        public PBS_SystemFunctionSwitchEnum[] newArray(int size) {
            return new PBS_SystemFunctionSwitchEnum[size];
        }
    };
    /**
     * The wire value for this switch; in every constant it equals the ordinal, 0 through 45.
     */
    private int index;

    PBS_SystemFunctionSwitchEnum(int index) {
        this.index = index;
    }

    PBS_SystemFunctionSwitchEnum(Parcel in) {
        this.index = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(index);
    }

    /**
     * Overwrites the index on the shared enum constant itself, so every holder of that constant
     * sees the new value, and writeToParcel sends it next.
     */
    public void readFromParcel(Parcel source) {
        this.index = source.readInt();
    }
}
