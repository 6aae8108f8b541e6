/*
 * The contract for reading and writing profile values by ProfileObject.ProfileType, mirroring
 * IKeySettingsRepository with callbacks in place of return values.
 */
package com.peldania.parkingbuddy.data.local.repository;

import com.peldania.parkingbuddy.data.local.model.ProfileObject;

public interface IProfileRepository {

    interface onSaveCallback {
        void onSuccess();
    }

    interface onGetKeyItemCallback {
        void onSuccess(ProfileObject profileData);
    }

    /**
     * BaseActivity.logout calls this with a null value and a null callback for every type.
     */
    void saveKeyItem(ProfileObject.ProfileType profileType, String value, onSaveCallback callback);

    void getKeyItem(ProfileObject.ProfileType profileType, onGetKeyItemCallback callback);
}
