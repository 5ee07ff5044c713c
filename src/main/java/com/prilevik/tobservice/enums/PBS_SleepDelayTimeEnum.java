/*
 * Six sleep delay choices, NEVER first and then rising from fifteen seconds to ten minutes,
 * carried over a Parcel as their index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sleep delays of IPBS.pbsPropertySetSleepDelay.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_SleepDelayTimeEnum implements Parcelable {
    NEVER(0),
    FIFTEEN_SECONDS(1),
    THIRTY_SECONDS(2),
    ONE_MINUTE(3),
    FIVE_MINUTES(4),
    TEN_MINUTES(5);

    public static final Creator<PBS_SleepDelayTimeEnum> CREATOR = new Creator<PBS_SleepDelayTimeEnum>() {
        @Override
        public PBS_SleepDelayTimeEnum createFromParcel(Parcel in) {
            // FIVE_MINUTES goes out as 4 and comes back as values()[4]; an int outside 0 to 5
            // throws ArrayIndexOutOfBoundsException.
            return PBS_SleepDelayTimeEnum.values()[in.readInt()];
        }

        @Override
        public PBS_SleepDelayTimeEnum[] newArray(int size) {
            return new PBS_SleepDelayTimeEnum[size];
        }
    };
    private int index;

    PBS_SleepDelayTimeEnum(int index) {
        this.index = index;
    }

    /**
     * The index is a list position, not a length of time, so FIVE_MINUTES is 4. Unlike
     * PBS_ControllerPairTimeEnum, where NEVER is last, here NEVER is 0.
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
