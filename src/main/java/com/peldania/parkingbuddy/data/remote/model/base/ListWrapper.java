package com.peldania.parkingbuddy.data.remote.model.base;

import d.d.c.v.c_2;

import java.util.List;

public class ListWrapper<T> extends BaseApi {

    @c_2("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
