/*
 * Four kinds of device information, passed across a Parcel as their index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device facts that IPBS.pbsStateGetDeviceInfo answers.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_SystemInfoEnum implements Parcelable {
    DEVICE_MODEL(0),
    DEVICE_SN(1),
    ANDROID_VERSION(2),
    SYSTEM_VERSION(3);

    public static final Creator<PBS_SystemInfoEnum> CREATOR = new Creator<PBS_SystemInfoEnum>() {
        @Override
        public PBS_SystemInfoEnum createFromParcel(Parcel in) {
            // ANDROID_VERSION is written as 2 and read back as values()[2]; an int outside 0 to 3
            // throws ArrayIndexOutOfBoundsException.
            return PBS_SystemInfoEnum.values()[in.readInt()];
        }

        @Override
        public PBS_SystemInfoEnum[] newArray(int size) {
            return new PBS_SystemInfoEnum[size];
        }
    };
    private int index;

    PBS_SystemInfoEnum(int index) {
        this.index = index;
    }

    /**
     * The constant names which fact is asked for; it carries no value of the fact itself.
     */
    public int getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(index);
    }
}
