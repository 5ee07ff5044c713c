/*
 * Holds six cast values in two groups, the levels HIGH to AUTO and the switches ON and OFF, and
 * sends one through a Parcel as an int.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Values of a cast option or status.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_PICOCastOptionValueEnum implements Parcelable {
    HIGH(0),
    MIDDLE(1),
    LOW(2),
    AUTO(3),
    ON(4),
    OFF(5);

    public static final Creator<PBS_PICOCastOptionValueEnum> CREATOR = new Creator<PBS_PICOCastOptionValueEnum>() {
        @Override
        public PBS_PICOCastOptionValueEnum createFromParcel(Parcel in) {
            // ON is written as 4 and read back as values()[4], and an int outside 0 to 5 throws
            // ArrayIndexOutOfBoundsException. Nothing here ties a value to the option it belongs
            // with.
            return PBS_PICOCastOptionValueEnum.values()[in.readInt()];
        }

        @Override
        public PBS_PICOCastOptionValueEnum[] newArray(int size) {
            return new PBS_PICOCastOptionValueEnum[size];
        }
    };
    private int index;

    PBS_PICOCastOptionValueEnum(int index) {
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
