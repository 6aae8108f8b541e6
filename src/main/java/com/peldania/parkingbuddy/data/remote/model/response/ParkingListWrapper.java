/*
 * Reply for the parking list: a "data" array of T plus a fetch interval the server can set.
 */
package com.peldania.parkingbuddy.data.remote.model.response;

import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkingListWrapper<T> extends BaseApi {

    @SerializedName("data")
    private List<T> data;

    // An unset (zero) value falls back to 300
    @SerializedName("fetch_interval")
    private int fetchInterval;

    public List<T> getData() {
        return data;
    }

    public int getFetchInterval() {
        // For example, 60 from the server returns 60, while a reply without the key returns 300.
        return fetchInterval == 0 ? 300 : fetchInterval;
    }
}
