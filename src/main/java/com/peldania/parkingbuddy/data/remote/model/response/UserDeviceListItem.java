package com.peldania.parkingbuddy.data.remote.model.response;

import d.d.c.v.c_2;

public class UserDeviceListItem {

    @c_2("device")
    private String deviceId;

    @c_2("device_name")
    private String deviceName;

    @c_2("updated_at")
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
