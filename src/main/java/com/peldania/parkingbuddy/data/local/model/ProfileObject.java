/*
 * A Realm record that holds one profile value as a string under the name() of its ProfileType, so
 * each type has at most one row and saving it again replaces that row.
 */
package com.peldania.parkingbuddy.data.local.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One stored profile value of the logged-in user, keyed by its type.
 */
public class ProfileObject extends RealmObject {

    /**
     * BaseActivity.logout walks every constant here and saves null for each, so a constant added
     * here is cleared on logout too.
     */
    public enum ProfileType {
        FIRST_NAME, LAST_NAME, EMAIL, MOBILE_NUMBER, AVATAR_TYPE, AVATAR_FILE_URL,
        SELECTED_NAVIGATION_APP, SOCIAL_TYPE, SOCIAL_ID
    }

    @PrimaryKey
    private String profileType;
    private String itemValue;

    public ProfileObject() {
    }

    public ProfileObject(ProfileType profileType, String itemValue) {
        this.profileType = profileType.name();
        this.itemValue = itemValue;
    }

    public String getItemValue() {
        return itemValue;
    }
}
