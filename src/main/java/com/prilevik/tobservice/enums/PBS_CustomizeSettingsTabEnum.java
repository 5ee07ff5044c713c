/*
 * Lists four settings tabs and moves one over a Parcel as a single int.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings tabs that IPBS.pbsCustomizeSettingsTabStatus shows or hides.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_CustomizeSettingsTabEnum implements Parcelable {
    WIFI(0),
    BLUETOOTH(1),
    CONTROLLER(2),
    GENERAL(3);

    public static final Creator<PBS_CustomizeSettingsTabEnum> CREATOR = new Creator<PBS_CustomizeSettingsTabEnum>() {
        @Override
        public PBS_CustomizeSettingsTabEnum createFromParcel(Parcel in) {
            // Decoding indexes values() by the int read, so CONTROLLER is sent as 2 and rebuilt as
            // values()[2]. An int outside 0 to 3 throws ArrayIndexOutOfBoundsException instead of
            // yielding a tab.
            return PBS_CustomizeSettingsTabEnum.values()[in.readInt()];
        }

        @Override
        public PBS_CustomizeSettingsTabEnum[] newArray(int size) {
            return new PBS_CustomizeSettingsTabEnum[size];
        }
    };
    private int index;

    PBS_CustomizeSettingsTabEnum(int index) {
        this.index = index;
    }

    /**
     * Returns the wire number; the four constants carry the same numbers as those of
     * PBS_StartVRSettingsEnum.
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
