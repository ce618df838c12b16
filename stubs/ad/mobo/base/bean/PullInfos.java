// Stand-in for the mobo ad SDK, an ad service that can't be had here: the ad units of one placement.
package ad.mobo.base.bean;

import java.util.List;

public class PullInfos {
    public final String number;
    public final int count;
    public final List<AdInfo> infos;

    public PullInfos(String number, int count, List<AdInfo> infos) {
        this.number = number;
        this.count = count;
        this.infos = infos;
    }
}
