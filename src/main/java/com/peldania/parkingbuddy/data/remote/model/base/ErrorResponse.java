package com.peldania.parkingbuddy.data.remote.model.base;

import d.d.c.v.c_2;

public class ErrorResponse {

    @c_2("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
