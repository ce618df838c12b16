// Stand-in for the mobo ad SDK, an ad service that can't be had here: only what the app calls.
package ad.mobo.base.view;

public abstract class AbsNativeDisplayView {
    /** The ids of the views a native ad is shown in. */
    public interface AdViewIds {
    }
}
