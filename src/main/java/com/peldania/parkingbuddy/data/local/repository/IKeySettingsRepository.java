/*
 * The contract for reading and writing session settings by KeySettings.ItemType, with results
 * delivered through the nested callbacks instead of return values.
 */
package com.peldania.parkingbuddy.data.local.repository;

import com.peldania.parkingbuddy.data.local.model.KeySettings;

public interface IKeySettingsRepository {

    interface onSaveCallback {
        void onSuccess();
    }

    interface onGetKeyItemCallback {
        void onSuccess(KeySettings keySettings);
    }

    void saveKeyItem(KeySettings.ItemType itemType, String value, onSaveCallback callback);

    /**
     * The shown implementation passes a KeySettings with a null value, never null, for a type that
     * was never saved.
     */
    void getKeyItem(KeySettings.ItemType itemType, onGetKeyItemCallback callback);
}
