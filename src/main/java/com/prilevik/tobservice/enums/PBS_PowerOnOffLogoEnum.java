/*
 * Names the three boot and shutdown images and passes one across a Parcel as its index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The boot and shutdown images of TobConstants: FILE_NAME_POWER_ON_LOGO, FILE_NAME_POWER_ON_FRAME
 * and FILE_NAME_POWER_OFF_LOGO.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_PowerOnOffLogoEnum implements Parcelable {
    POWER_ON_LOGO(0),
    POWER_ON_FRAME(1),
    POWER_OFF_LOGO(2);

    public static final Creator<PBS_PowerOnOffLogoEnum> CREATOR = new Creator<PBS_PowerOnOffLogoEnum>() {
        @Override
        public PBS_PowerOnOffLogoEnum createFromParcel(Parcel in) {
            // POWER_OFF_LOGO is written as 2 and read back as values()[2]; an int outside 0 to 2
            // throws ArrayIndexOutOfBoundsException.
            return PBS_PowerOnOffLogoEnum.values()[in.readInt()];
        }

        @Override
        public PBS_PowerOnOffLogoEnum[] newArray(int size) {
            return new PBS_PowerOnOffLogoEnum[size];
        }
    };
    private int index;

    PBS_PowerOnOffLogoEnum(int index) {
        this.index = index;
    }

    /**
     * The index says which image is meant, not where its file is; nothing in this enum holds a
     * path or file name.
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
