// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the type of a downloaded ad.
package com.smaato.soma;

public interface ReceivedBannerInterface {
}
