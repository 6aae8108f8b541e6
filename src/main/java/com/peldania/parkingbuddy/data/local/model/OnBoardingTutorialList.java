package com.peldania.parkingbuddy.data.local.model;

import java.util.List;

/**
 * The onboarding pages read from R.raw.onboardingtutorials.
 */
public class OnBoardingTutorialList {

    private List<OnBoardingTutorialItem> list;

    public List<OnBoardingTutorialItem> getList() {
        return list;
    }
}
