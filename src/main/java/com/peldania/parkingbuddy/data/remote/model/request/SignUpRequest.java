/*
 * Builds the sign-up parameters by writing each value into the inherited mParams under the
 * server's field name, so callers set only the fields they have.
 */
package com.peldania.parkingbuddy.data.remote.model.request;

import com.peldania.parkingbuddy.data.remote.model.base.BaseRequestMap;

public class SignUpRequest extends BaseRequestMap {

    public void setAvatar(String avatar) {
        mParams.put("avatar", avatar);
    }

    public void setDeviceId(String deviceId) {
        mParams.put("device_id", deviceId);
    }

    public void setDeviceName(String deviceName) {
        mParams.put("device_name", deviceName);
    }

    public void setDeviceType(String deviceType) {
        mParams.put("device_type", deviceType);
    }

    /**
     * The key is "email", not the setter's name; likewise the mobile number goes under
     * "mobile_no".
     */
    public void setEmailAddress(String emailAddress) {
        mParams.put("email", emailAddress);
    }

    public void setFirstName(String firstName) {
        mParams.put("first_name", firstName);
    }

    public void setLastName(String lastName) {
        mParams.put("last_name", lastName);
    }

    public void setMobileNumber(String mobileNumber) {
        mParams.put("mobile_no", mobileNumber);
    }

    public void setNavigationApp(String navigationApp) {
        mParams.put("navigation_app", navigationApp);
    }
}
