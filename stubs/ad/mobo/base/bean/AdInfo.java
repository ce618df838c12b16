// Stand-in for the mobo ad SDK, an ad service that can't be had here: one ad unit to pull from.
package ad.mobo.base.bean;

public class AdInfo {
    public final String name;
    public final String id;

    public AdInfo(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
