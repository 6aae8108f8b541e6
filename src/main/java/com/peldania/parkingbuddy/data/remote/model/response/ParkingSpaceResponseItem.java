/*
 * Models one parking space from the parking list reply, with its address, position, slot count,
 * image, rates and three 0/1 integer flags. Each flag has two readers: a getter that returns the
 * raw integer and an is-method that is true only when the value is 1. The set-as methods write 1
 * or 0 back. The nested parking_rates array is parsed into ParkingRate objects.
 */
package com.peldania.parkingbuddy.data.remote.model.response;

import com.peldania.parkingbuddy.data.remote.model.ParkingRate;

import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ParkingSpaceResponseItem {

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("available_slots")
    private int availableSlots;

    @SerializedName("image")
    private String image;

    @SerializedName("is_closed_on_holidays")
    private int isClosedOnPublicHolidays;

    @SerializedName("is_favorite")
    private int isFavoriteTag;

    @SerializedName("is_online")
    private int isOnlineTag;

    @SerializedName("last_fetched")
    private String lastFetched;

    @SerializedName("lat")
    private float latitude;

    /**
     * The JSON key is "long", a Java keyword, so the field has a different name and the annotation
     * maps it.
     */
    @SerializedName("long")
    private float longitude;

    @SerializedName("name")
    private String name;

    @SerializedName("parking_rates")
    private List<ParkingRate> parkingRates;

    @SerializedName("parking_uuid")
    private String parkingUuid;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * Uppercases with the default locale; name must be non-null or this throws
     * NullPointerException.
     */
    public String getAllCapsName() {
        return name.toUpperCase();
    }

    public int getAvailableSlots() {
        return availableSlots;
    }

    public String getAvailableSlotsString() {
        // Locale.UK inserts a comma every three digits, so 1234 slots give "1,234" and 12 gives
        // "12".
        return NumberFormat.getNumberInstance(Locale.UK).format(availableSlots);
    }

    /**
     * Raw value, unlike isFavorite, which folds it to a boolean; values other than 0 and 1 pass
     * through unchanged here.
     */
    public int getFavoriteTag() {
        return isFavoriteTag;
    }

    public String getImage() {
        return image;
    }

    public int getIsClosedOnPublicHolidaysTag() {
        return isClosedOnPublicHolidays;
    }

    public String getLastFetched() {
        return lastFetched;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getOnlineTag() {
        return isOnlineTag;
    }

    public List<ParkingRate> getParkingRates() {
        return parkingRates;
    }

    public String getParkingUuid() {
        return parkingUuid;
    }

    public boolean isClosedOnPublicHolidays() {
        // Only 1 means closed; 0, an absent key or any other number gives false.
        return isClosedOnPublicHolidays == 1;
    }

    public boolean isFavorite() {
        return isFavoriteTag == 1;
    }

    public boolean isOnline() {
        return isOnlineTag == 1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAsClosedOnPublicHolidays(boolean isClosedOnPublicHolidays) {
        this.isClosedOnPublicHolidays = isClosedOnPublicHolidays ? 1 : 0;
    }

    public void setAsFavorite(boolean isFavorite) {
        isFavoriteTag = isFavorite ? 1 : 0;
    }

    public void setAsOnline(boolean isOnline) {
        isOnlineTag = isOnline ? 1 : 0;
    }

    public void setAvailableSlots(int availableSlots) {
        this.availableSlots = availableSlots;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastFetched(String lastFetched) {
        this.lastFetched = lastFetched;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkingRates(List<ParkingRate> parkingRates) {
        this.parkingRates = parkingRates;
    }

    public void setParkingUuid(String parkingUuid) {
        this.parkingUuid = parkingUuid;
    }
}
