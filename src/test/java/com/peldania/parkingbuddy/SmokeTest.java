package com.peldania.parkingbuddy;

import static org.junit.Assert.assertNotNull;

import com.peldania.parkingbuddy.ui.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {

    @Test
    public void splashOpens() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
