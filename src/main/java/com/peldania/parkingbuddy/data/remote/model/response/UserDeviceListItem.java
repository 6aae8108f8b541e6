/*
 * One entry of the user's device list, with the device's id, name and update time held as strings.
 */
package com.peldania.parkingbuddy.data.remote.model.response;

import com.google.gson.annotations.SerializedName;

public class UserDeviceListItem {

    /**
     * Read from the "device" key; getDeviceLastLogin likewise returns the "updated_at" value, and
     * setDeviceUpdatedAt writes it.
     */
    @SerializedName("device")
    private String deviceId;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("updated_at")
    private String updatedAt;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLastLogin() {
        return updatedAt;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
