/*
 * Holds one parking rate entry that Gson fills from JSON through the serialized names. Money
 * amounts are stored as floats but read back as two-decimal strings. The integer tag and the
 * status string are read back as booleans. The matching setters write the same encodings back, so
 * a value set here reads the same way as one parsed from JSON.
 */
package com.peldania.parkingbuddy.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

public class ParkingRate {

    @SerializedName("day_of_week")
    private int dayOfWeek;

    @SerializedName("flat_rate")
    private float flatRate;

    @SerializedName("from_time")
    private String fromTime;

    @SerializedName("initial_hours")
    private int initialHours;

    @SerializedName("initial_rate")
    private float initialRate;

    @SerializedName("overnight_rate")
    private float overnightRate;

    @SerializedName("status")
    private String status;

    @SerializedName("succeeding_rate")
    private float succeedingRate;

    @SerializedName("to_time")
    private String toTime;

    @SerializedName("vehicle_type")
    private String vehicleType;

    @SerializedName("is_flat_rate")
    private int isFlatRateTag;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public String getFlatRate() {
        // The pattern keeps at least one integer digit and exactly two decimals, so 45.5 gives
        // "45.50" and 0 gives "0.00"; the decimal separator comes from the default locale.
        return new DecimalFormat("0.00").format(flatRate);
    }

    public String getFromTime() {
        return fromTime;
    }

    public int getInitialHours() {
        return initialHours;
    }

    public String getInitialRate() {
        return new DecimalFormat("0.00").format(initialRate);
    }

    public String getOvernightRate() {
        return new DecimalFormat("0.00").format(overnightRate);
    }

    public String getSucceedingRate() {
        return new DecimalFormat("0.00").format(succeedingRate);
    }

    public String getToTime() {
        return toTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public boolean isActive() {
        // Only the exact string "active" counts as active; status must already be set, by JSON or
        // setAsActive, or this throws NullPointerException.
        return status.equals("active");
    }

    public boolean isFlatRate() {
        return isFlatRateTag == 1;
    }

    public void setAsActive(boolean isActive) {
        status = isActive ? "active" : "inactive";
    }

    public void setAsFlatRate(boolean isFlatRate) {
        isFlatRateTag = isFlatRate ? 1 : 0;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setFlatRate(float flatRate) {
        this.flatRate = flatRate;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setInitialHours(int initialHours) {
        this.initialHours = initialHours;
    }

    public void setInitialRate(float initialRate) {
        this.initialRate = initialRate;
    }

    public void setOvernightRate(float overnightRate) {
        this.overnightRate = overnightRate;
    }

    public void setSucceedingRate(float succeedingRate) {
        this.succeedingRate = succeedingRate;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
