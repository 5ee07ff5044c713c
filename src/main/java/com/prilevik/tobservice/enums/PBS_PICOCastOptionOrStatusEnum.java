/*
 * Names three cast options plus the cast status, and sends one through a Parcel as an int.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What IPBS.pbsPicoCastSetOption sets and pbsPicoCastGetOptionOrStatus reads.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_PICOCastOptionOrStatusEnum implements Parcelable {
    RESOLUTION(0),
    BITRATE(1),
    AUDIO(2),
    CAST_STATUS(3);

    public static final Creator<PBS_PICOCastOptionOrStatusEnum> CREATOR = new Creator<PBS_PICOCastOptionOrStatusEnum>() {
        @Override
        public PBS_PICOCastOptionOrStatusEnum createFromParcel(Parcel in) {
            // AUDIO is written as 2 and rebuilt as values()[2]; anything outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_PICOCastOptionOrStatusEnum.values()[in.readInt()];
        }

        @Override
        public PBS_PICOCastOptionOrStatusEnum[] newArray(int size) {
            return new PBS_PICOCastOptionOrStatusEnum[size];
        }
    };
    private int index;

    PBS_PICOCastOptionOrStatusEnum(int index) {
        this.index = index;
    }

    /**
     * Returns the same int that writeToParcel sends, which is also the constant's position in
     * values().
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
