// Stand-in for the mobo ad SDK, an ad service that can't be had here: only what the app calls.
package ad.mobo.mvp;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager initContext(Context context) {
        return this;
    }

    public AdManager updateStrategy() {
        return this;
    }

    public AdManager initFacebookAd() {
        return this;
    }

    public AdManager initAdmob(String appId) {
        return this;
    }
}
