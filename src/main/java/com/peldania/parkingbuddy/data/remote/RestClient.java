package com.peldania.parkingbuddy.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.peldania.parkingbuddy.data.remote.service.ParkingService;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit services. The base URL is the production server unless the system property
 * "parkingbuddy.api.url" names another; callbacks arrive on the main thread.
 */
public class RestClient {

    public static final String BASE_URL = "https://mobile.app-server.example/api/v1/mobile/";

    private static RestClient instance;

    private final SetupService setupService;
    private final ParkingService parkingService;

    private RestClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        setupService = retrofit.create(SetupService.class);
        parkingService = retrofit.create(ParkingService.class);
    }

    /** The server's address: the production server unless "parkingbuddy.api.url" names another. */
    public static String baseUrl() {
        return System.getProperty("parkingbuddy.api.url", BASE_URL);
    }

    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public SetupService getSetupService() {
        return setupService;
    }

    public ParkingService getParkingService() {
        return parkingService;
    }
}
