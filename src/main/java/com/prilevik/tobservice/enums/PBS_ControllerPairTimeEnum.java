/*
 * Lists four pairing wait choices, from fifteen seconds to never, and sends one through a Parcel
 * as its int index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How long the controller pairing waits.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_ControllerPairTimeEnum implements Parcelable {
    SECONDS_15(0),
    SECONDS_60(1),
    SECONDS_120(2),
    NEVER(3);

    public static final Creator<PBS_ControllerPairTimeEnum> CREATOR = new Creator<PBS_ControllerPairTimeEnum>() {
        @Override
        public PBS_ControllerPairTimeEnum createFromParcel(Parcel in) {
            // values()[in.readInt()] relies on the index matching the ordinal: NEVER is written as
            // 3 and read back as values()[3]. A value below 0 or above 3 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_ControllerPairTimeEnum.values()[in.readInt()];
        }

        @Override
        public PBS_ControllerPairTimeEnum[] newArray(int size) {
            return new PBS_ControllerPairTimeEnum[size];
        }
    };
    private int index;

    PBS_ControllerPairTimeEnum(int index) {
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
