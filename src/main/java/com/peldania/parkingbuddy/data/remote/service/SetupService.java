package com.peldania.parkingbuddy.data.remote.service;

import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.ListWrapper;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.FetchProfileResponse;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.model.response.UserDeviceListItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the calls related to
 * setting up and managing the user account, such as:
 * <p>
 * <ol>
 * <li>Checks if email address is existing or not</li>
 * <li>Logs the user in or out</li>
 * <li>Signs up the user</li>
 * </ol>
 *
 * @see retrofit2.http.POST
 * @see retrofit2.http.Query
 */
public interface SetupService {

    /**
     * Checks if an email address is already
     * registered on the system
     *
     * @param emailAddress The email address to check
     * @return A wrapper containing login response
     */
    @POST("login_email")
    Call<Wrapper<LoginResponse>> checkEmailAddress(@Query("email") String emailAddress);

    /**
     * Checks if a Facebook account is already
     * registered on the system.
     *
     * @param facebookId The user's Facebook ID
     * @return The base Authorization API call reply
     * object
     */
    @POST("check_fb")
    Call<BaseApi> checkIfFacebookAccountIsExisting(@Query("fb_id") String facebookId);

    /**
     * Checks if a Google Gmail account is already
     * registered on the system.
     *
     * @param emailAddress The user-given email address
     * @return The base Authorization API call reply object
     */
    @POST("check_gmail")
    Call<BaseApi> checkIfGoogleAccountIsExisting(@Query("email") String emailAddress);

    /**
     * Saves the newly typed profile details of
     * the user to the server
     *
     * @param authenticationToken The authentication token
     *                            set by the servers upon
     *                            successful login
     * @param editProfileFields   A unique set of fields
     *                            and/or values to update
     * @return The reply object containing the server message
     */
    @PUT("profile")
    Call<BaseApi> editProfile(@Header("Authorization") String authenticationToken,
                              @QueryMap Map<String, String> editProfileFields);

    /**
     * Executes a user Facebook login on the system
     *
     * @param facebookProfileData The user's profile
     *                            details
     * @return The login reply object containing errors
     * or authentication data
     */
    @POST("fb_signup")
    Call<Wrapper<LoginResponse>> facebookLogIn(@Query("data") String facebookProfileData);

    /**
     * Fetches the user's profile data from the
     * system.
     *
     * @param authenticationToken The authentication token
     *                            of the user
     * @return The implemented object for accessing the
     * asynchronous operation
     */
    @GET("profile")
    Call<Wrapper<FetchProfileResponse>> fetchProfile(@Header("Authorization") String authenticationToken);

    /**
     * Fetches a list of devices registered to
     * the user's account.
     *
     * @param authenticationToken The authentication token
     *                            of the user
     * @return A wrapper list containing all of the devices'
     * details
     */
    @GET("devices")
    Call<ListWrapper<UserDeviceListItem>> getUserDeviceList(@Header("Authorization") String authenticationToken);

    /**
     * Executes a user Google login on the system
     *
     * @param googleProfileData The user's profile
     *                          details
     * @return The login reply object containing errors
     * or authentication data
     */
    @POST("google_signup")
    Call<Wrapper<LoginResponse>> googleSignIn(@Query("data") String googleProfileData);

    /**
     * Attempts to log in to the system as a guest user.
     *
     * @param deviceId          The unique device ID
     * @param deviceType        The type of device used to query
     *                          as a guest user
     * @param deviceName        The name of the device used
     * @param navigationAppUsed The user's preferred navigation
     *                          app
     * @return Returns if the login operation failed or
     * succeeded
     */
    @POST("guest_user")
    Call<Wrapper<LoginResponse>> guestLogin(@Query("device_id") String deviceId,
                                            @Query("device_type") String deviceType,
                                            @Query("device_name") String deviceName,
                                            @Query("navigation_app") String navigationAppUsed);

    /**
     * Converts a guest user to a registered user.
     *
     * @param authenticationToken The authentication token
     *                            of the user
     * @param fields              The specific fields of the API call below
     * @return The implemented object for calling the API
     */
    @POST("signup_guest")
    Call<Wrapper<LoginResponse>> guestSignUp(@Header("Authorization") String authenticationToken,
                                             @QueryMap Map<String, String> fields);

    /**
     * Executes linking of Facebook account to the user
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @param facebookProfileData The user's profile
     *                            details
     * @return The login reply object containing errors
     * or authentication data
     */
    @POST("link_facebook")
    Call<Wrapper<LoginResponse>> linkFacebookLogIn(@Header("Authorization") String authenticationToken,
                                                   @Query("data") String facebookProfileData);

    /**
     * Executes linking of Google account to the user
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @param googleProfileData   The user's profile
     *                            details
     * @return The login reply object containing errors
     * or authentication data
     */
    @POST("link_google")
    Call<Wrapper<LoginResponse>> linkGoogleSignIn(@Header("Authorization") String authenticationToken,
                                                  @Query("data") String googleProfileData);

    /**
     * Checks the entered password of the user to grant
     * access to the system
     *
     * @param password            The password of the user
     * @param authenticationToken The authentication token
     *                            of the user
     * @param deviceId            The unique device ID
     * @param deviceType          The type of device used
     * @param deviceName          The name of the device used
     * @return An object that contains any error
     * reply and/or success reply
     */
    @FormUrlEncoded
    @POST("login_password")
    Call<Wrapper<LoginResponse>> loginPassword(@Field("password") String password,
                                               @Query("token") String authenticationToken,
                                               @Query("device_id") String deviceId,
                                               @Query("device_type") String deviceType,
                                               @Query("device_name") String deviceName);

    /**
     * Logs out of all registered devices.
     *
     * @param authenticationToken The authentication token
     *                            of the user
     * @param deleteUser          0 (false) to only log out of all
     *                            devices
     * @return The reply object containing errors
     */
    @POST("logout_all_devices")
    Call<BaseApi> logoutAll(@Header("Authorization") String authenticationToken,
                            @Query("delete_user") int deleteUser);

    /**
     * Logs the user out of the system as an authorized user.
     *
     * @param authenticationToken The authentication token
     *                            of the user
     * @param deviceId            The unique device ID of the user
     * @return Returns the API message components
     */
    @POST("logout")
    Call<BaseApi> logoutUser(@Header("Authorization") String authenticationToken,
                             @Query("device_id") String deviceId);

    /**
     * Resends the verification One-Time PIN to the user.
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @return An operation object for accessing the
     * asynchronous calls
     */
    @POST("resend_pin")
    Call<BaseApi> resendOtp(@Header("Authorization") String authenticationToken);

    /**
     * Requests a One-Time PIN for the forgot
     * password operation
     *
     * @param authenticationToken The token from the email check
     *                            or from an earlier reset request
     * @return The accessor for HTTP reply
     */
    @POST("forgot_password")
    Call<Wrapper<LoginResponse>> sendForgotPasswordOtp(@Query("token") String authenticationToken);

    /**
     * Executes the sign up operation on the system.
     *
     * @param fields A unique set of fields and/or values
     *               to set
     * @return The login reply wrapper
     */
    @POST("signup")
    Call<Wrapper<LoginResponse>> signUpUser(@QueryMap Map<String, String> fields);

    /**
     * Toggles the user's first log in flag
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @return An operation object for accessing the asynchronous
     * calls
     */
    @POST("toggle_first_login")
    Call<BaseApi> toggleUserFirstLogIn(@Header("Authorization") String authenticationToken);

    /**
     * Updates the user's password
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @param password            The new user-specified password
     * @param confirmedPassword   A retyped new password of the
     *                            user
     * @return Error object for checking received message from
     * the servers
     */
    @FormUrlEncoded
    @POST("update_password")
    Call<BaseApi> updatePassword(@Header("Authorization") String authenticationToken,
                                 @Field("password") String password,
                                 @Field("c_password") String confirmedPassword);

    /**
     * Checks the PIN typed by the user for the
     * forgot password operation
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @param fourDigitKey        The PIN code to check
     * @return The reply object from the system
     */
    @POST("validate_pin_token")
    Call<Wrapper<LoginResponse>> validateForgotPasswordOtp(@Query("token") String authenticationToken,
                                                           @Query("pin") String fourDigitKey);

    /**
     * Validates the verification One-Time PIN
     * sent to the user.
     *
     * @param authenticationToken The user's authentication
     *                            token
     * @param fourDigitKey        The typed PIN code
     * @return An object for accessing the asynchronous
     * calls
     */
    @POST("validate_pin")
    Call<BaseApi> validateOtp(@Header("Authorization") String authenticationToken,
                              @Query("pin") String fourDigitKey);
}
