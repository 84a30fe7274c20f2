package com.dortatia.android;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A job test: the app under Robolectric on a phone-sized screen, against the stand-in as seeded; its app ends with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public abstract class AppTest {
    @Before
    public void resetBackend() throws Exception {
        AppHost.server().reset();
    }

    @After
    public void endApp() throws Exception {
        AppHost.endProcess();
    }
}
