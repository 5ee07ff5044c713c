/*
 * Lists six home key events, three plain and three vertical, and carries one across a Parcel as an
 * int.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The home key events of IPBS.pbsPropertyGetHomKeyStatus.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_HomeEventEnum implements Parcelable {
    SINGLE_EVENT(0),
    DOUBLE_EVENT(1),
    LONG_EVENT(2),
    VERTICAL_SINGLE_EVENT(3),
    VERTICAL_DOUBLE_EVENT(4),
    VERTICAL_LONG_EVENT(5);

    public static final Creator<PBS_HomeEventEnum> CREATOR = new Creator<PBS_HomeEventEnum>() {
        @Override
        public PBS_HomeEventEnum createFromParcel(Parcel in) {
            // VERTICAL_SINGLE_EVENT is written as 3 and read back as values()[3]; an int outside 0
            // to 5 throws ArrayIndexOutOfBoundsException.
            return PBS_HomeEventEnum.values()[in.readInt()];
        }

        @Override
        public PBS_HomeEventEnum[] newArray(int size) {
            return new PBS_HomeEventEnum[size];
        }
    };
    private int index;

    PBS_HomeEventEnum(int index) {
        this.index = index;
    }

    /**
     * The vertical variants take indices 3 to 5, directly after their plain counterparts at 0 to
     * 2.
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
