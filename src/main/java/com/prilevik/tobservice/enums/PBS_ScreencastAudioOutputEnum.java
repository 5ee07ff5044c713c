/*
 * Three audio outputs for casting, sent through a Parcel as an int.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the sound plays while the screen is cast.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_ScreencastAudioOutputEnum implements Parcelable {
    HEADSET(0),
    CAST_TARGET(1),
    BOTH(2);

    public static final Creator<PBS_ScreencastAudioOutputEnum> CREATOR = new Creator<PBS_ScreencastAudioOutputEnum>() {
        @Override
        public PBS_ScreencastAudioOutputEnum createFromParcel(Parcel in) {
            // BOTH is written as 2 and read back as values()[2]; an int outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return PBS_ScreencastAudioOutputEnum.values()[in.readInt()];
        }

        @Override
        public PBS_ScreencastAudioOutputEnum[] newArray(int size) {
            return new PBS_ScreencastAudioOutputEnum[size];
        }
    };
    private int index;

    PBS_ScreencastAudioOutputEnum(int index) {
        this.index = index;
    }

    /**
     * BOTH has its own index rather than being a combination of the other two, so the three values
     * are mutually exclusive.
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
