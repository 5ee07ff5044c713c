/*
 * Holds three strings for one display and moves them two ways. Through a Parcel, writeToParcel and
 * CREATOR use the fixed order address, name, alias. Through JSON text, toJson builds an object
 * with those three keys and fromJson reads them back into this same instance. Apart from fromJson,
 * the alias is the only field that can be changed after creation, and the address is the only one
 * with a getter.
 */
package com.prilevik.tobservice.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Wi-Fi display (Miracast sink): its address, which identifies it, its name and the alias the
 * user gave it. Unity sees it as the JSON of toJson.
 */
public class PBS_WifiDisplayModel implements Parcelable {
    private String deviceAddress;
    private String deviceName;
    private String deviceAlias;

    /**
     * Leaves all three fields null; CREATOR and fromJson fill them in afterwards.
     */
    public PBS_WifiDisplayModel() {
    }

    public static final Creator<PBS_WifiDisplayModel> CREATOR = new Creator<PBS_WifiDisplayModel>() {
        @Override
        public PBS_WifiDisplayModel createFromParcel(Parcel in) {
            PBS_WifiDisplayModel model = new PBS_WifiDisplayModel();
            // These reads must stay in the same order as the writes in writeToParcel; swapping two
            // of them would silently swap those fields rather than fail.
            model.deviceAddress = in.readString();
            model.deviceName = in.readString();
            model.deviceAlias = in.readString();
            return model;
        }

        @Override
        public PBS_WifiDisplayModel[] newArray(int size) {
            return new PBS_WifiDisplayModel[size];
        }
    };

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing it, so a null
            // field is left out: address aa:bb, name TV and a null alias give an object with only
            // deviceAddress and deviceName.
            json.put("deviceAddress", deviceAddress);
            json.put("deviceName", deviceName);
            json.put("deviceAlias", deviceAlias);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Fills this model from toJson's text and returns it; missing keys stay null. Text that is
     * not a JSON object gives null.
     */
    public PBS_WifiDisplayModel fromJson(String json) {
        try {
            // The constructor throws before any field is assigned, so on text that is not an
            // object this model keeps its old values while the caller gets null.
            JSONObject object = new JSONObject(json);
            // With null as the fallback, a key that toJson left out because its field was null
            // comes back as null, so a round trip keeps nulls as nulls.
            deviceAddress = object.optString("deviceAddress", null);
            deviceName = object.optString("deviceName", null);
            deviceAlias = object.optString("deviceAlias", null);
            return this;
        } catch (JSONException e) {
            Log.e("PBS_WifiDisplayModel", "fromJson: not a display: " + json);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deviceAddress);
        parcel.writeString(deviceName);
        parcel.writeString(deviceAlias);
    }
}
