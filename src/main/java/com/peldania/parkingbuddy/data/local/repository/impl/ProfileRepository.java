/*
 * Each call opens the default Realm and closes it before the callback; writes go through
 * insertOrUpdate, and reads look rows up by the stored type name.
 */
package com.peldania.parkingbuddy.data.local.repository.impl;

import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;

import io.realm.Realm;

/**
 * Profile values in the default Realm, with the same at-once callbacks as KeySettingsRepository.
 */
public class ProfileRepository implements IProfileRepository {

    @Override
    public void saveKeyItem(ProfileObject.ProfileType profileType, String value, onSaveCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // insertOrUpdate replaces the row that has the same primary key, so saving one type twice
        // leaves a single row holding the last value.
        realm.executeTransaction(r -> r.insertOrUpdate(new ProfileObject(profileType, value)));
        realm.close();
        // The callback may be null, and logout passes null for it.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void getKeyItem(ProfileObject.ProfileType profileType, onGetKeyItemCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        ProfileObject item = realm.where(ProfileObject.class).equalTo("profileType", profileType.name()).findFirst();
        realm.close();
        // A type that was never saved yields a fresh unmanaged ProfileObject with a null value, so
        // the callback never receives null.
        callback.onSuccess(item != null ? item : new ProfileObject(profileType, null));
    }
}
