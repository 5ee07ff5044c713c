/*
 * Two USB modes, MTP and CHARGE, sent through a Parcel as 0 or 1.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * USB configuration modes.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_USBConfigModeEnum implements Parcelable {
    MTP(0),
    CHARGE(1);

    public static final Creator<PBS_USBConfigModeEnum> CREATOR = new Creator<PBS_USBConfigModeEnum>() {
        @Override
        public PBS_USBConfigModeEnum createFromParcel(Parcel in) {
            // CHARGE travels as 1 and comes back as values()[1]; any int other than 0 or 1 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_USBConfigModeEnum.values()[in.readInt()];
        }

        @Override
        public PBS_USBConfigModeEnum[] newArray(int size) {
            return new PBS_USBConfigModeEnum[size];
        }
    };
    private int index;

    PBS_USBConfigModeEnum(int index) {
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
