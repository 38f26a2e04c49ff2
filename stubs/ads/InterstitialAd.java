// Stand-in for an ad network's interstitial, which is not rebuilt: no network, it only keeps
// whether an ad is loaded, and logs where the real one would be shown.
package ads;

import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public void load() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial shown");
        loaded = false;
    }
}
