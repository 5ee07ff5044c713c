/*
 * Seven screen-off delay choices, DISABLED first and then rising from ten seconds to three hours,
 * carried over a Parcel as their index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen-off delays of IPBS.pbsPropertyGetScreenOffDelay, from disabled to three hours.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_ScreenOffDelayTimeEnum implements Parcelable {
    DISABLED(0),
    TEN_SECONDS(1),
    ONE_MINUTE(2),
    THREE_MINUTES(3),
    HALF_AN_HOUR(4),
    ONE_HOUR(5),
    THREE_HOURS(6);

    public static final Creator<PBS_ScreenOffDelayTimeEnum> CREATOR = new Creator<PBS_ScreenOffDelayTimeEnum>() {
        @Override
        public PBS_ScreenOffDelayTimeEnum createFromParcel(Parcel in) {
            // ONE_HOUR is written as 5 and rebuilt as values()[5]; any int outside 0 to 6 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_ScreenOffDelayTimeEnum.values()[in.readInt()];
        }

        @Override
        public PBS_ScreenOffDelayTimeEnum[] newArray(int size) {
            return new PBS_ScreenOffDelayTimeEnum[size];
        }
    };
    private int index;

    PBS_ScreenOffDelayTimeEnum(int index) {
        this.index = index;
    }

    /**
     * The index is a position in this list, not a duration: ONE_HOUR is 5, not 60 or 3600, so
     * callers needing seconds must map it themselves.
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
