package com.peldania.parkingbuddy.data.remote.model.response;

import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;

import d.d.c.v.c_2;

import java.util.List;

public class ParkingListWrapper<T> extends BaseApi {

    @c_2("data")
    private List<T> data;

    // An unset (zero) value falls back to 300
    @c_2("fetch_interval")
    private int fetchInterval;

    public List<T> getData() {
        return data;
    }

    public int getFetchInterval() {
        return fetchInterval == 0 ? 300 : fetchInterval;
    }
}
