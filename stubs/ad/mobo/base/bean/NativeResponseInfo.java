// Stand-in for the mobo ad SDK, an ad service that can't be had here: one loaded native ad.
package ad.mobo.base.bean;

public class NativeResponseInfo {
}
