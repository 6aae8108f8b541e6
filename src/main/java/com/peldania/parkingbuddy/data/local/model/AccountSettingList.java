package com.peldania.parkingbuddy.data.local.model;

import java.util.List;

/**
 * The account tab menu read from R.raw.accountsettings.
 */
public class AccountSettingList {

    private List<AccountSettingItem> list;

    public List<AccountSettingItem> getList() {
        return list;
    }
}
