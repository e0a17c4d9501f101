/*
 * Builds this app's AdMob ad configurations from unit IDs in the application's manifest meta-data
 * and exposes them through AdsProvider. The meta-data bundle is read once during construction. The
 * init block then turns each unit ID into an AdConfiguration: a premium and a free one for
 * banners, the same pair for interstitials, and a single one for native ads. Each banner or
 * interstitial pair goes into its factory with a default network order. initialize() is a separate
 * call that sets up the MobileAds SDK.
 */
package app.ads

import android.content.Context
import android.content.pm.PackageManager
import ads.config.AdConfiguration
import ads.loader.factory.AbstractAdLoaderFactory
import ads.loader.factory.AdLoaderFactory
import ads.network.admob.AbstractAdMobConfigs
import ads.network.admob.AdMobConfigs
import ads.network.factory.AbstractAdNetworkFactory
import ads.network.factory.AdNetworkFactory
import com.google.android.gms.ads.MobileAds
import radio.alarm.clock.R

class AdmobAds(applicationContext: Context) : AdsProvider {

    val context = applicationContext

    /**
     * This must stay after context and before the init block, because property initializers and
     * init blocks run top to bottom. If the package lookup fails, the stack trace is printed and
     * the !! throws a NullPointerException. The same happens when the manifest has no meta-data,
     * so construction does not complete.
     */
    val metaData = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }?.metaData!!

    override var bannerAds: AbstractAdLoaderFactory

    override var interstitialAds: AbstractAdNetworkFactory

    override var nativeAds: AbstractAdMobConfigs

    init {
        // Each unit ID is read from meta-data under a key whose name is itself a string resource,
        // so the manifest key names live in resources rather than in this code.
        val headerAdPremium = AdConfiguration(
            "admob_premium",
            adNetworkType = 0,
            adUnitId =
            metaData.getString(context.getString(R.string.manifest_key_pub_admob_banner_premium))
        )
        val headerAdFree = AdConfiguration(
            "admob",
            adNetworkType = 0,
            adUnitId =
            metaData.getString(context.getString(R.string.manifest_key_pub_admob_banner))
        )
        bannerAds = AdLoaderFactory(
            configurations = listOf(headerAdPremium, headerAdFree),
            defaultNetworksOrder = bannerNetworks
        )

        val adNetworkPremium = AdConfiguration(
            "admob_premium",
            adNetworkType = 0,
            adUnitId =
            metaData.getString(context.getString(R.string.manifest_key_pub_admob_interstitial_premium))
        )
        val adNetworkFree = AdConfiguration(
            "admob",
            adNetworkType = 0,
            adUnitId =
            metaData.getString(context.getString(R.string.manifest_key_pub_admob_interstitial))
        )
        interstitialAds = AdNetworkFactory(
            configurations = listOf(adNetworkPremium, adNetworkFree),
            defaultNetworksOrder = interstitialNetworks
        )

        val nativePremium = AdConfiguration(
            "admob",
            adNetworkType = 0,
            adUnitId =
            metaData.getString(context.getString(R.string.manifest_key_pub_admob_native))
        )
        nativeAds = AdMobConfigs(nativePremium)
    }

    override fun initialize() {
        // Copies the current request configuration, clears its test device list and applies it
        // before initialize. It then sets the app volume to 0, which mutes ad audio.
        val configuration = MobileAds.getRequestConfiguration().toBuilder().run {
            @Suppress("DEPRECATION")
            setTestDeviceIds(null)
            build()
        }
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(context)
        MobileAds.setAppVolume(0f)
    }

    override fun pause() {

    }

    private companion object {
        @Deprecated(message = "")
        val interstitialNetworks = listOf(
            "admob_premium",
            "admob"
        )

        @Deprecated(message = "")
        val bannerNetworks = listOf(
            "admob_premium",
            "admob"
        )
    }
}
