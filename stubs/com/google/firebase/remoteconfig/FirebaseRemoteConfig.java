// Stand-in for Firebase Remote Config: fetches the values from "remote_config" on the app's
// server (the system property "parkingbuddy.api.url", else the production URL that RestClient
// names); activate() makes the last fetched values current. Unset keys read as false, "" and 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private JsonObject fetched;
    private JsonObject active = new JsonObject();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * The settings, including the minimum fetch interval, are ignored, so fetch() goes to the
     * network every time; Firebase applies them and can answer from its cache.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> fetch() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Thread(() -> {
            String base = System.getProperty("parkingbuddy.api.url",
                    "https://mobile.app-server.example/api/v1/mobile/");
            try (Reader reader = new InputStreamReader(new URL(base + "remote_config").openStream(),
                    StandardCharsets.UTF_8)) {
                fetched = new Gson().fromJson(reader, JsonObject.class);
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    public Task<Boolean> activate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        boolean changed = fetched != null;
        if (changed) {
            active = fetched;
            fetched = null;
        }
        source.setResult(changed);
        return source.getTask();
    }

    public boolean getBoolean(String key) {
        // Gson reads a string value such as "1" or "yes" as false here, whereas Firebase counts
        // those as true.
        return active.has(key) && active.get(key).getAsBoolean();
    }

    public String getString(String key) {
        return active.has(key) ? active.get(key).getAsString() : "";
    }

    public long getLong(String key) {
        return active.has(key) ? active.get(key).getAsLong() : 0L;
    }
}
