/*
 * Retrofit interface for the parking calls; each method returns a Call that sends the user's token
 * in the Authorization header and runs only when executed or enqueued.
 */
package com.peldania.parkingbuddy.data.remote.service;

import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingListWrapper;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ParkingService {

    @GET("parkings")
    Call<ParkingListWrapper<ParkingSpaceResponseItem>> fetchParkingList(@Header("Authorization") String authenticationToken);

    /**
     * The HTTP method alone separates this from removeAsFavorite; both send the space's id as the
     * parking_uuid query.
     */
    @POST("favorites")
    Call<BaseApi> saveAsFavorite(@Header("Authorization") String authenticationToken,
                                                 @Query("parking_uuid") String parkingUuid);

    @DELETE("favorites")
    Call<BaseApi> removeAsFavorite(@Header("Authorization") String authenticationToken,
                                                    @Query("parking_uuid") String parkingUuid);

    /**
     * The parking id goes under the "parking" query key, not "parking_uuid" as in the favorites
     * calls, alongside the device id and push token.
     */
    @POST("set_destination")
    Call<BaseApi> setUserDirectionOnNavigate(@Header("Authorization") String authenticationToken,
                                                             @Query("parking") String parkingUuid,
                                                             @Query("device_id") String deviceId,
                                                             @Query("fcm_token") String pushToken);
}
