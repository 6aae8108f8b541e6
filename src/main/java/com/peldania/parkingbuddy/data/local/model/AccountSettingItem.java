package com.peldania.parkingbuddy.data.local.model;

public class AccountSettingItem {

    private String id;
    private String name;
    private boolean shouldBeShownIfLoggedIn;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True for rows that need a login; guests see only the rows where this is false. The query in
     * the account tab reads it by this method name.
     */
    public Boolean shouldBeShownIfLoggedIn() {
        return shouldBeShownIfLoggedIn;
    }
}
