package app.ads.vast

import android.location.Location
import android.view.View
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubAd
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import app.ads.vast.u_2
import app.ads.vast.v_2
import app.ads.vast.y_2
import java.util.TreeMap

/**
 * Implement required internal methods from [MoPubAd]
 */
object MoPubAdDefaults {
  /**
   * Every getter here falls back to 0 or null when the ad has no controller.
   */
  fun getAdHeight(ad: MoPubAd): Int = ad.adViewController?.adHeight ?: 0

  fun getAdUnitId(ad: MoPubAd): String? = ad.adViewController?.adUnitId

  fun getAdWidth(ad: MoPubAd): Int = ad.adViewController?.adWidth ?: 0

  fun getKeywords(ad: MoPubAd): String? = ad.adViewController?.keywords

  /**
   * Always returns a fresh TreeMap copy, so edits by the caller never reach the controller.
   */
  fun getLocalExtras(ad: MoPubAd): Map<*, *> {
    val controller = ad.adViewController
    if (controller != null) {
      return if (controller.o != null) {
        TreeMap(controller.o)
      } else {
        TreeMap<Any, Any>()
      }
    }
    return TreeMap<Any, Any>()
  }

  fun getLocation(ad: MoPubAd): Location? = ad.adViewController?.getLocation()

  /**
   * User-data keywords are withheld unless MoPub allows collecting personal information.
   */
  fun getUserDataKeywords(ad: MoPubAd): String? =
      if (MoPub.canCollectPersonalInformation()) {
        ad.adViewController?.userDataKeywords
      } else {
        null
      }

  fun loadAd(ad: MoPubAd) {
    ad.adViewController?.let {
      // Set before loadAd so the load sees the freshly resolved size.
      it.t = ad.resolveAdSize()
      it.loadAd()
    }
  }

  fun loadFailUrl(ad: MoPubAd, errorCode: MoPubErrorCode): Boolean =
      ad.adViewController?.loadFailUrl(errorCode) ?: false

  fun onAdCollapsed(ad: MoPubAd) {
    v_2.`$default$onAdCollapsed`(ad)
  }

  fun onAdComplete(ad: MoPubAd, reward: MoPubReward?) {
    u_2.`$default$onAdComplete`(ad, reward)
  }

  fun onAdDismissed(ad: MoPubAd) {
    u_2.`$default$onAdDismissed`(ad)
  }

  fun onAdExpanded(ad: MoPubAd) {
    v_2.`$default$onAdExpanded`(ad)
  }

  fun onAdPauseAutoRefresh(ad: MoPubAd) {
    v_2.`$default$onAdPauseAutoRefresh`(ad)
  }

  fun onAdResumeAutoRefresh(ad: MoPubAd) {
    v_2.`$default$onAdResumeAutoRefresh`(ad)
  }

  fun pauseAutoRefresh(ad: MoPubAd) {
    ad.adViewController?.h(false)
  }

  fun resumeAutoRefresh(ad: MoPubAd) {
    ad.adViewController?.f()
  }

  fun setAdContentView(ad: MoPubAd, view: View) {
    ad.adViewController?.let { controller ->
      val mopubAd = controller.moPubAd
      // Ads of other types are ignored.
      if (mopubAd is MoPubView) {
        controller.l.post(y_2(controller, mopubAd, view))
      }
    }
  }

  fun setAdUnitId(ad: MoPubAd, adUnitId: String) {
    ad.adViewController?.adUnitId = adUnitId
  }

  fun setKeywords(ad: MoPubAd, keywords: String?) {
    ad.adViewController?.keywords = keywords
  }

  fun setLocalExtras(ad: MoPubAd, localExtras: Map<*, *>) {
    // TreeMap copies the map; keys must be mutually comparable or construction throws
    // ClassCastException.
    ad.adViewController?.let { controller ->
      controller.o = TreeMap(localExtras)
    }
  }

  fun setUserDataKeywords(ad: MoPubAd, userDataKeywords: String?) {
    ad.adViewController?.userDataKeywords = userDataKeywords
  }
}
