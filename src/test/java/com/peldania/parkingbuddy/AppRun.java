package com.peldania.parkingbuddy;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The run command (see README): starts the stand-in server, opens the manifest's launcher activity
 * on the Robolectric device and follows each activity the app starts, printing every screen and
 * saving it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Device.reset();
        System.out.println("Stand-in server: " + System.getProperty("parkingbuddy.api.url"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Device.idle();
        for (int step = 1; screen != null; step++) {
            String name = step + "-" + screen.getClass().getSimpleName();
            System.out.println("Screen " + name + " -> " + Device.screenshot(screen, name));
            screen = Device.next(screen);
        }
    }
}
