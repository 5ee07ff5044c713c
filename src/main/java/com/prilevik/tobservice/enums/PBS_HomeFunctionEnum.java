/*
 * Lists eight actions a home key event can trigger and moves one through a Parcel as its int
 * index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a home key event does, in the order of TobConstants.VALUE_HOME_*, so each index equals that
 * value.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_HomeFunctionEnum implements Parcelable {
    VALUE_HOME_DO_NOTHING(0),
    VALUE_HOME_DEFINED_ACTION(1),
    VALUE_HOME_GO_HOME(2),
    VALUE_HOME_GO_TO_SETTING(3),
    VALUE_HOME_BACK(4),
    VALUE_HOME_SEND_BROADCAST(5),
    VALUE_HOME_RECENTER(6),
    VALUE_HOME_CLEAR_MEMORY(7);

    public static final Creator<PBS_HomeFunctionEnum> CREATOR = new Creator<PBS_HomeFunctionEnum>() {
        @Override
        public PBS_HomeFunctionEnum createFromParcel(Parcel in) {
            // VALUE_HOME_RECENTER is written as 6 and read back as values()[6]; an int outside 0
            // to 7 throws ArrayIndexOutOfBoundsException.
            return PBS_HomeFunctionEnum.values()[in.readInt()];
        }

        @Override
        public PBS_HomeFunctionEnum[] newArray(int size) {
            return new PBS_HomeFunctionEnum[size];
        }
    };
    private int index;

    PBS_HomeFunctionEnum(int index) {
        this.index = index;
    }

    /**
     * getIndex gives the number used on the Parcel, from 0 for VALUE_HOME_DO_NOTHING up to 7 for
     * VALUE_HOME_CLEAR_MEMORY.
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
