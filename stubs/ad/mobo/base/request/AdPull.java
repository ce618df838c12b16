// Stand-in for the mobo ad SDK, an ad service that can't be had here. Like a network with no ad to
// give, a load fails and show() shows nothing, unless a test has set fill; then a loaded ad shows,
// grants its reward where it is a rewarded ad, and closes.
package ad.mobo.base.request;

import ad.mobo.base.bean.NativeResponseInfo;
import ad.mobo.base.bean.PullInfos;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class AdPull {
    /** Makes ads fill. Only a test's own call sets it. */
    public static boolean fill = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PullInfos info;
    private InterstitialListener interstitialListener;
    private RewardListener rewardListener;
    private boolean loaded;

    public AdPull asInterstitial() {
        return this;
    }

    public AdPull asReward() {
        return this;
    }

    public AdPull info(PullInfos info) {
        this.info = info;
        return this;
    }

    public AdPull handler(InterstitialListener listener) {
        interstitialListener = listener;
        return this;
    }

    public AdPull handler(RewardListener listener) {
        rewardListener = listener;
        return this;
    }

    public void load(Activity activity) {
        loaded = fill && info != null;
        handler.post(() -> {
            if (interstitialListener != null) {
                if (loaded) interstitialListener.onSucess(); else interstitialListener.onFailed();
            }
            if (rewardListener != null) {
                if (loaded) rewardListener.onSucess(); else rewardListener.onFailed();
            }
        });
    }

    /** Returns whether an ad showed; it closes on the main looper's next turn. */
    public boolean show(Activity activity) {
        if (!loaded) return false;
        loaded = false;
        handler.post(() -> {
            if (rewardListener != null) {
                rewardListener.onRewarded();
                rewardListener.onClosed();
            }
            if (interstitialListener != null) interstitialListener.onClosed();
        });
        return true;
    }

    public interface NativeListener {
        void onSucess(ArrayList<NativeResponseInfo> responses);

        void onFailed();
    }

    public abstract static class InterstitialListener {
        public abstract void onClosed();

        public abstract void onFailed();

        public abstract void onSucess();

        public abstract void onClick();
    }

    public abstract static class RewardListener {
        public abstract void onRewarded();

        public abstract void onClosed();

        public void onFailed() {
        }

        public void onSucess() {
        }
    }
}
