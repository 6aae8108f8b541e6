package com.peldania.parkingbuddy.data.remote.model.base;

import d.d.c.v.c_2;

public class Wrapper<T> extends BaseApi {

    @c_2("data")
    private T data;

    public T getData() {
        return data;
    }
}
