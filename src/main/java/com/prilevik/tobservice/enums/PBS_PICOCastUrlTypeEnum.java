/*
 * Two link kinds, carried over a Parcel as 0 or 1.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cast links of IPBS.pbsPicoCastGetUrl: one that asks the viewer to confirm, one that does not.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_PICOCastUrlTypeEnum implements Parcelable {
    NORMAL_URL(0),
    NO_CONFIRM_URL(1);

    public static final Creator<PBS_PICOCastUrlTypeEnum> CREATOR = new Creator<PBS_PICOCastUrlTypeEnum>() {
        @Override
        public PBS_PICOCastUrlTypeEnum createFromParcel(Parcel in) {
            // NO_CONFIRM_URL is sent as 1 and rebuilt as values()[1]; any int other than 0 or 1
            // throws ArrayIndexOutOfBoundsException.
            return PBS_PICOCastUrlTypeEnum.values()[in.readInt()];
        }

        @Override
        public PBS_PICOCastUrlTypeEnum[] newArray(int size) {
            return new PBS_PICOCastUrlTypeEnum[size];
        }
    };
    private int index;

    PBS_PICOCastUrlTypeEnum(int index) {
        this.index = index;
    }

    /**
     * getIndex returns the same 0 or 1 that crosses the Parcel, which also equals the constant's
     * position in values().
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
