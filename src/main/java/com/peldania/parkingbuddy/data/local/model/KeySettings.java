package com.peldania.parkingbuddy.data.local.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One stored session setting: login flag, guest flag or the Bearer token, keyed by its type.
 */
public class KeySettings extends RealmObject {

    public enum ItemType {
        IS_LOGGED_IN, IS_GUEST, TOKEN
    }

    @PrimaryKey
    private String itemType;
    private String itemValue;

    public KeySettings() {
    }

    public KeySettings(ItemType itemType, String itemValue) {
        this.itemType = itemType.name();
        this.itemValue = itemValue;
    }

    public String getItemValue() {
        return itemValue;
    }
}
