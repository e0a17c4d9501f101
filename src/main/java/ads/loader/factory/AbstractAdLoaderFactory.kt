/*
 * Base class for factories that build Banner loaders from a fixed list of network configurations.
 * It keeps the default network order and a mutable current order that starts equal to it.
 * Subclasses implement createLoader to pick a configuration by network id.
 */
package ads.loader.factory

import android.app.Activity
import app.feed.UrlSource
import ads.banner.Banner
import ads.banner.BannerCallback
import ads.config.AdConfiguration

abstract class AbstractAdLoaderFactory(
    val configurations: List<AdConfiguration>,
    val defaultNetworksOrder: List<String>,
) {
    init {
        for (networkId in defaultNetworksOrder) {
            // Lookup result is not used
            configurations.any { config -> config.adNetworkId == networkId }
        }
    }

    /**
     * Starts as the same list as the default order; reassigning it leaves defaultNetworksOrder
     * unchanged.
     */
    var networkOrder: List<String> = defaultNetworksOrder

    /**
     * Creates new instance of [Banner] object.
     */
    abstract fun createLoader(
        selectedAdNetworkId: String,
        activity: Activity,
        adKeywordsProvider: UrlSource,
        width: Int,
        height: Int,
        listener: BannerCallback,
    ): Banner
}
