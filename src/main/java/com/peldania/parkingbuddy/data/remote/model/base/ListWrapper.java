/*
 * Reply whose "data" array is parsed into a list of T, beside the inherited message.
 */
package com.peldania.parkingbuddy.data.remote.model.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListWrapper<T> extends BaseApi {

    @SerializedName("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
