/*
 * Boots AndroidLauncher under Robolectric and checks that it becomes Gdx.app and hands itself to
 * SimpleGame as the ActionResolver. It also checks that repeated interstitial requests alternate
 * between loading an ad and showing it.
 */
package com.velnevio.punch.android;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.velnevio.punch.SimpleGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
    /** Stands in for the device's OpenGL ES 2.0 check: Robolectric has no GPU. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Returning true lets initialize() get past the OpenGL ES 2.0 check.
            return true;
        }
    }

    @Test
    public void theLauncherStartsTheGameAndLoadsThenShowsAnInterstitial() {
        // setup() runs onCreate, so initialize() has already run when the asserts start.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(launcher, Gdx.app);
        assertSame(launcher, ((SimpleGame) launcher.getApplicationListener()).actionResolver);
        // The test runs on the main thread, where runOnUiThread runs its task at once, so the
        // state can be read straight after. The first call finds nothing loaded and only loads;
        // the second shows the ad, which clears the loaded flag again.
        launcher.showOrLoadInterstital();
        assertTrue(launcher.interstitial.isLoaded());
        launcher.showOrLoadInterstital();
        assertFalse(launcher.interstitial.isLoaded());
    }
}
