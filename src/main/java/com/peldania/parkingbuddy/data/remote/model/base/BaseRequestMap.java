package com.peldania.parkingbuddy.data.remote.model.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Request fields sent as query parameters.
 */
public class BaseRequestMap {

    protected Map<String, String> mParams = new HashMap<>();

    public Map<String, String> getParams() {
        return mParams;
    }
}
