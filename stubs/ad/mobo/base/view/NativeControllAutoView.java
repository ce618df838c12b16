// Stand-in for the mobo ad SDK, an ad service that can't be had here. Like a network with no ad to
// give, a request fails, unless a test has set AdPull.fill; then one ad loads and its layout shows.
package ad.mobo.base.view;

import ad.mobo.base.bean.NativeResponseInfo;
import ad.mobo.base.bean.PullInfos;
import ad.mobo.base.request.AdPull;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;

public class NativeControllAutoView extends FrameLayout {
    public NativeControllAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void requestAds(Activity activity, PullInfos info, AdPull.NativeListener listener) {
        post(() -> {
            if (!AdPull.fill) {
                if (listener != null) listener.onFailed();
                return;
            }
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(View.VISIBLE);
            ArrayList<NativeResponseInfo> responses = new ArrayList<>();
            responses.add(new NativeResponseInfo());
            if (listener != null) listener.onSucess(responses);
        });
    }
}
