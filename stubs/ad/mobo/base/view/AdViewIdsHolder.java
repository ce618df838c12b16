// Stand-in for the mobo ad SDK, an ad service that can't be had here: only what the app calls.
package ad.mobo.base.view;

public class AdViewIdsHolder implements AbsNativeDisplayView.AdViewIds {
    public int iconId;
    public int choiceId;
    public int titleId;
    public int contentId;
    public int descriptionId;
    public int ctaId;
}
