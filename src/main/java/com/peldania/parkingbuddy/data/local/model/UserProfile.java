/*
 * A plain holder with getters and setters in which nothing validates or converts values; every
 * field starts null except avatarType, which starts at 0, and deviceType.
 */
package com.peldania.parkingbuddy.data.local.model;

/**
 * The profile a form builds before it is sent to the server (sign-up and profile update).
 */
public class UserProfile {

    /**
     * Lower case on purpose: name() is what the server receives and what is stored.
     */
    public enum NavigationAppType {
        /**
         * Adding a constant adds a value that a form can pick, and its name() goes out exactly as
         * written, in lower case.
         */
        google_maps, waze
    }

    private String firstName;
    private String lastName;
    private String emailAddress;
    private String mobileNumber;
    /**
     * BaseActivity reads Settings.Secure.ANDROID_ID into deviceId and Build.MODEL into
     * deviceModel, which are the values these device fields can be set from.
     */
    private String deviceId;
    /**
     * Fixed at "android": with no setter, every instance reports this device type.
     */
    private String deviceType = "android";
    private String deviceName;
    /**
     * A plain int that is never range-checked; a profile whose avatar was never set reports 0.
     */
    private int avatarType;
    private String avatarFileUrl;
    /**
     * Null until a navigation app is chosen; getSelectedNavigationApp returns null rather than a
     * default app.
     */
    private NavigationAppType selectedNavigationApp;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

    public String getAvatarFileUrl() {
        return avatarFileUrl;
    }

    public void setAvatarFileUrl(String avatarFileUrl) {
        this.avatarFileUrl = avatarFileUrl;
    }

    public NavigationAppType getSelectedNavigationApp() {
        return selectedNavigationApp;
    }

    /**
     * Accepts null, which clears the choice again.
     */
    public void setSelectedNavigationApp(NavigationAppType selectedNavigationApp) {
        this.selectedNavigationApp = selectedNavigationApp;
    }
}
