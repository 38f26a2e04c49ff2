/*
 * Android entry activity that starts SimpleGame with itself as the ActionResolver, so the screens
 * reach the interstitial through it.
 */
package com.velnevio.punch.android;

import ads.InterstitialAd;
import android.os.Bundle;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.velnevio.punch.ActionResolver;
import com.velnevio.punch.SimpleGame;

public class AndroidLauncher extends AndroidApplication implements ActionResolver {
    final InterstitialAd interstitial = new InterstitialAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new SimpleGame(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void showOrLoadInterstital() {
        // Screens call this from the game's render thread, so the ad work is posted to the UI
        // thread. Each call either shows an ad already loaded or only loads one, so a first call
        // never shows anything.
        runOnUiThread(() -> {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                interstitial.load();
            }
        });
    }
}
