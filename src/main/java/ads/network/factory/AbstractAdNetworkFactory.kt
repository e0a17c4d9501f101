/*
 * Base class for factories that create Interstitial2 instances from a fixed list of network
 * configurations. It holds the default network order plus a mutable networkOrder that starts equal
 * to it. Subclasses implement createAdNetwork to select a configuration by id.
 */
package ads.network.factory

import android.app.Activity
import app.feed.UrlSource
import ads.config.AdConfiguration
import ads.interstitial.Interstitial2

abstract class AbstractAdNetworkFactory(
    val configurations: List<AdConfiguration>,
    val defaultNetworksOrder: List<String>
) {
    init {
        for (networkId in defaultNetworksOrder) {
            // Lookup result is not used
            configurations.any { config -> config.adNetworkId == networkId }
        }
    }

    var networkOrder: List<String> = defaultNetworksOrder

    /**
     * Creates new instance of [Interstitial2] object.
     */
    abstract fun createAdNetwork(
        selectedAdNetworkId: String,
        activity: Activity,
        adKeywordsProvider: UrlSource,
    ): Interstitial2
}
