/*
 * An empty holder type whose constructor accepts a banner package and keeps no state.
 */
package app.ui.banner;

import com.smaato.soma.bannerutilities.AbstractBannerPackage;

public class PackageRequestHandler {

    public PackageRequestHandler(AbstractBannerPackage banner) {
    }
}
