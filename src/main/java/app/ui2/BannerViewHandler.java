/*
 * An empty holder type whose constructor accepts a BannerView$g and keeps no state.
 */
package app.ui2;

import com.smaato.soma.BannerView$g;

public class BannerViewHandler {

    public BannerViewHandler(BannerView$g listener) {
    }
}
