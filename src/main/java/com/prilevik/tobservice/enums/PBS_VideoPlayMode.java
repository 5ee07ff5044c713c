/*
 * Four video player modes, carried over a Parcel as their int index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Player modes of IPBS.pbsPlayerSetPlayerMode.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_VideoPlayMode implements Parcelable {
    MODE_2D(0),
    MODE_3D(1),
    MODE_360(2),
    MODE_180(3);

    public static final Creator<PBS_VideoPlayMode> CREATOR = new Creator<PBS_VideoPlayMode>() {
        @Override
        public PBS_VideoPlayMode createFromParcel(Parcel in) {
            // MODE_360 is written as 2 and rebuilt as values()[2]; an int outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_VideoPlayMode.values()[in.readInt()];
        }

        @Override
        public PBS_VideoPlayMode[] newArray(int size) {
            return new PBS_VideoPlayMode[size];
        }
    };
    private int index;

    PBS_VideoPlayMode(int index) {
        this.index = index;
    }

    /**
     * The index is a position, not the number in the name: MODE_360 gives 2 and MODE_180 gives 3.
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
