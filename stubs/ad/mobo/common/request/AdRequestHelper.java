// Stand-in for the mobo ad SDK, an ad service that can't be had here: only what the app calls.
package ad.mobo.common.request;

import ad.mobo.base.bean.AdInfo;
import ad.mobo.base.bean.PullInfos;
import java.util.List;

public class AdRequestHelper {
    public static PullInfos getPullInfos(String number, int count, List<AdInfo> infos) {
        return new PullInfos(number, count, infos);
    }
}
