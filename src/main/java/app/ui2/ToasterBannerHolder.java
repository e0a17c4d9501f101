/*
 * An empty holder type whose constructor accepts a ToasterBanner and keeps no state.
 */
package app.ui2;

import com.smaato.soma.ToasterBanner;

public class ToasterBannerHolder {

    public ToasterBannerHolder(ToasterBanner banner) {
    }
}
