package ads.network.admob

import ads.config.AdConfiguration

abstract class AbstractAdMobConfigs internal constructor(
    /**
     * List of known to the application networks configs
     */
    @Suppress("MemberVisibilityCanBePrivate") val configurations: List<AdConfiguration>,

    /**
     * Default order of the networks; each must be present in [configurations]
     */
    val defaultNetworksOrder: List<String>
) {
    init {
        for (networkId in defaultNetworksOrder) {
            // Construction fails with IllegalArgumentException if any default id has no
            // configuration; an empty order passes.
            require(configurations.any { config -> config.adNetworkId == networkId })
        }
    }

    var networkOrder: List<String> = defaultNetworksOrder
}
