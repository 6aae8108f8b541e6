/*
 * Sign-up error reply: the inherited message plus the "data" object kept as an unparsed
 * JsonObject, which getErrorList returns.
 */
package com.peldania.parkingbuddy.data.remote.model.response;

import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SignUpErrorResponse extends ErrorResponse {

    @SerializedName("data")
    private JsonObject data;

    public JsonObject getErrorList() {
        return data;
    }
}
