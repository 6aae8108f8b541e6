package com.peldania.parkingbuddy.data.remote.model.response;

import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;

import d.d.c.m;
import d.d.c.v.c_2;

public class SignUpErrorResponse extends ErrorResponse {

    @c_2("data")
    private m data;

    public m getErrorList() {
        return data;
    }
}
