/*
 * Names five controller keys and carries one across a Parcel as its int index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The controller keys whose state IPBS.pbsSetControllerKeyState switches.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_ControllerKeyEnum implements Parcelable {
    HOME(0),
    APP(1),
    TRIGGER(2),
    VOLUME_UP(3),
    VOLUME_DOWN(4);

    public static final Creator<PBS_ControllerKeyEnum> CREATOR = new Creator<PBS_ControllerKeyEnum>() {
        @Override
        public PBS_ControllerKeyEnum createFromParcel(Parcel in) {
            // Reads the int that writeToParcel wrote and looks it up in values(): VOLUME_UP goes
            // out as 3 and comes back as values()[3]. Any int outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_ControllerKeyEnum.values()[in.readInt()];
        }

        @Override
        public PBS_ControllerKeyEnum[] newArray(int size) {
            return new PBS_ControllerKeyEnum[size];
        }
    };
    private int index;

    PBS_ControllerKeyEnum(int index) {
        this.index = index;
    }

    /**
     * getIndex gives the same number that goes over the Parcel.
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
