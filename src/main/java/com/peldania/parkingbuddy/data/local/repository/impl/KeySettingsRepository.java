package com.peldania.parkingbuddy.data.local.repository.impl;

import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.repository.IKeySettingsRepository;

import io.realm.Realm;

/**
 * Session settings in the default Realm. Callbacks run at once on the calling thread, so a value
 * saved or read is there before the caller's next line; a setting never saved comes back with a
 * null value.
 */
public class KeySettingsRepository implements IKeySettingsRepository {

    @Override
    public void saveKeyItem(KeySettings.ItemType itemType, String value, onSaveCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(new KeySettings(itemType, value)));
        realm.close();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void getKeyItem(KeySettings.ItemType itemType, onGetKeyItemCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        KeySettings item = realm.where(KeySettings.class).equalTo("itemType", itemType.name()).findFirst();
        realm.close();
        callback.onSuccess(item != null ? item : new KeySettings(itemType, null));
    }
}
