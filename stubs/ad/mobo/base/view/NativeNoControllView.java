// Stand-in for the mobo ad SDK, an ad service that can't be had here: the native ad container.
package ad.mobo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class NativeNoControllView extends NativeControllAutoView {
    public NativeNoControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the ad layout into this view, hidden until an ad loads. */
    public void inflateLayout(int layoutRes, AbsNativeDisplayView.AdViewIds ids) {
        removeAllViews();
        View layout = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        layout.setVisibility(View.GONE);
        addView(layout);
    }
}
