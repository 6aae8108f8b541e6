/*
 * Header and message text of one onboarding page, an element of OnBoardingTutorialList's list.
 */
package com.peldania.parkingbuddy.data.local.model;

public class OnBoardingTutorialItem {

    private String header;
    private String message;

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }
}
