/*
 * Holds the two device actions, reboot and shutdown, and passes one through a Parcel as its index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device actions of IPBS.pbsControlSetDeviceAction.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_DeviceControlEnum implements Parcelable {
    REBOOT(0),
    SHUTDOWN(1);

    public static final Creator<PBS_DeviceControlEnum> CREATOR = new Creator<PBS_DeviceControlEnum>() {
        @Override
        public PBS_DeviceControlEnum createFromParcel(Parcel in) {
            // REBOOT travels as 0 and SHUTDOWN as 1; values() is indexed by the int read, so
            // anything other than 0 or 1 throws ArrayIndexOutOfBoundsException.
            return PBS_DeviceControlEnum.values()[in.readInt()];
        }

        @Override
        public PBS_DeviceControlEnum[] newArray(int size) {
            return new PBS_DeviceControlEnum[size];
        }
    };
    private int index;

    PBS_DeviceControlEnum(int index) {
        this.index = index;
    }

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
