/*
 * Error reply model holding the server's "message" text; SignUpErrorResponse extends it.
 */
package com.peldania.parkingbuddy.data.remote.model.base;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
