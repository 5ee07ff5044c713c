/*
 * Two switch states carried over a Parcel as an int.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A switch value: on or off.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_SwitchEnum implements Parcelable {
    S_ON(0),
    S_OFF(1);

    public static final Creator<PBS_SwitchEnum> CREATOR = new Creator<PBS_SwitchEnum>() {
        @Override
        public PBS_SwitchEnum createFromParcel(Parcel in) {
            // S_ON is sent as 0 and S_OFF as 1, the reverse of the usual habit of 1 meaning true;
            // any other int throws ArrayIndexOutOfBoundsException.
            return PBS_SwitchEnum.values()[in.readInt()];
        }

        @Override
        public PBS_SwitchEnum[] newArray(int size) {
            return new PBS_SwitchEnum[size];
        }
    };
    private int index;

    PBS_SwitchEnum(int index) {
        this.index = index;
    }

    /**
     * Callers converting this to a boolean must treat 0 as on.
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
