/*
 * Reply whose "data" key holds a single object of type T, beside the inherited message.
 */
package com.peldania.parkingbuddy.data.remote.model.base;

import com.google.gson.annotations.SerializedName;

public class Wrapper<T> extends BaseApi {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
