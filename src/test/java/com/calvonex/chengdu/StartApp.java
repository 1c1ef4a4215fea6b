package com.calvonex.chengdu;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the app against the stub server in Robolectric, from its launcher activity to the home screen,
 * printing what each screen shows. Not named *Test, so `mvn test` skips it: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stub server at " + Host.start().hostPort());
        final Activity splash = Host.launchApp();
        System.out.println(Host.describe(splash));
        // Waits up to 60 s for the language panel. The outcome is not checked, so whatever shows
        // is printed either way.
        Host.runUntil(() -> splash.findViewById(R.id.language_layout).getVisibility() == View.VISIBLE, 60000);
        System.out.println(Host.describe(splash));
        splash.findViewById(R.id.chinese).performClick();
        Activity main = Host.next();
        // Three seconds of app time for Main's first requests to answer before it is described.
        Host.run(3000);
        System.out.println(Host.describe(main));
    }
}
