/*
 * Two package actions, sent through a Parcel as their int index.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package actions: install and uninstall, as in TobConfig.ACTION_INSTALL_LOCAL and
 * ACTION_UNINSTALL_LOCAL.
 * Each constant's index equals its ordinal, as in PBS_SystemFunctionSwitchEnum, so new constants
 * go at the end.
 */
public enum PBS_PackageControlEnum implements Parcelable {
    INSTALL_LOCAL(0),
    UNINSTALL_LOCAL(1);

    public static final Creator<PBS_PackageControlEnum> CREATOR = new Creator<PBS_PackageControlEnum>() {
        @Override
        public PBS_PackageControlEnum createFromParcel(Parcel in) {
            // UNINSTALL_LOCAL goes out as 1 and comes back as values()[1]; an int other than 0 or
            // 1 throws ArrayIndexOutOfBoundsException.
            return PBS_PackageControlEnum.values()[in.readInt()];
        }

        @Override
        public PBS_PackageControlEnum[] newArray(int size) {
            return new PBS_PackageControlEnum[size];
        }
    };
    private int index;

    PBS_PackageControlEnum(int index) {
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
