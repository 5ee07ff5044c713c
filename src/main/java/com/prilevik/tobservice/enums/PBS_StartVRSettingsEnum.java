/*
 * Four settings items, sent through a Parcel as their int index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings items that IPBS.pbsStartVrSettingsItem opens.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_StartVRSettingsEnum implements Parcelable {
    WIFI(0),
    BLUETOOTH(1),
    CONTROLLER(2),
    GENERAL(3);

    public static final Creator<PBS_StartVRSettingsEnum> CREATOR = new Creator<PBS_StartVRSettingsEnum>() {
        @Override
        public PBS_StartVRSettingsEnum createFromParcel(Parcel in) {
            // BLUETOOTH is written as 1 and rebuilt as values()[1]; an int outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_StartVRSettingsEnum.values()[in.readInt()];
        }

        @Override
        public PBS_StartVRSettingsEnum[] newArray(int size) {
            return new PBS_StartVRSettingsEnum[size];
        }
    };
    private int index;

    PBS_StartVRSettingsEnum(int index) {
        this.index = index;
    }

    /**
     * The constants and numbers match those of PBS_CustomizeSettingsTabEnum, from WIFI at 0 to
     * GENERAL at 3.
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
