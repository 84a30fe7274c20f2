package com.dortatia.android;

import com.dortatia.android.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host, against the backend stand-in and prints what the screen shows.
 * Run: mvn -B test -Dtest=StartApp [-Duri=dortatia://action.show/view/event/11]
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.start(System.getProperty("uri")).get();
        System.out.println("== backend stand-in: " + AppHost.server().url());
        System.out.println("== action bar: " + AppHost.actionBarTitle(activity));
        System.out.println("== screen:");
        for (String text : AppHost.visibleTexts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    @org.junit.After
    public void end() throws Exception {
        AppHost.endProcess();
    }
}
