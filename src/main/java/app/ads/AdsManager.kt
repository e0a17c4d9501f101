/*
 * Drives ad display: start() builds the interstitial and banner managers from an AdsProvider and
 * wires the consent listeners, and showBanner() binds the managers to an activity and enables
 * them. stop() and destroy() disable and reset the managers. State goes from Unknown to
 * Initialized on the first start, to Running on showBanner, back to Initialized on stop, and to
 * NoAds on destroy. Only Unknown triggers setup, so a destroyed instance is never rebuilt. Every
 * manager mutation holds that manager object's monitor, and interstitial pacing combines remote
 * config values with counters and timestamps kept in preferences.
 */
package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsDisplay.AdsState
import app.feed.UrlSource
import ads.banner.BannerManager
import ads.banner.Ticker
import ads.consent.inmobi.InMobiConsentUpdater
import app.ads.mopub.AdsConsentHolder
import ads.interstitial.AdTimeouts
import ads.interstitial.InterstitialManager
import ads.interstitial.Interstitial2
import app.consent.AdsConsentBase
import app.prefs.AppPreferences
import app.rater.prefs.RaterStorage
import app.remoteconfig.RemoteConfigGateway
import com.garlano.alarm.radio.MyApplication
import com.garlano.coreprovider.ads.networks.mopub.MoPubLifecycleObserver
import radio.alarm.clock.R
import timber.log.Timber
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.roundToLong

class AdsManager(
    private val adsProvider: AdsProvider,
    private val consentModule: AdsConsentBase,
    private val trackerModule: RaterStorage,
    private val remoteConfig: RemoteConfigGateway,

    val applicationContext: Context
) : AdsDisplay, UrlSource {

    private var interstitialManager: InterstitialManager? = null
    private var bannerManager: BannerManager? = null

    private var state = AdsState.Unknown

    /**
     * Remote values are in seconds and are converted to milliseconds here. With the defaults, the
     * first interstitial waits 600 s (600000 ms) and 3 clicks are needed between interstitials.
     */
    private val interstitialConfig = object : AdTimeouts {
        override fun getTimeoutMillis(): Long {
            return 1000L * remoteConfig.getLong("time_to_first_interstitial", 10 * 60L)
        }

        override fun getRefreshMillis(): Long {
            // Seconds between interstitials: a logarithmic function
            // of the tracked count, clamped to 30..120 seconds
            return 1000L * (remoteConfig.getLong(
                "constant_time_between_interstitial",
                90L
            ) / log10(trackerModule.sessionsCount + 1.toDouble()))
                .roundToLong().coerceIn(30, 120)
        }

        override fun getMaxRetries(): Int {
            return remoteConfig.getLong("interactions_between_interstitials", 3L).toInt()
        }
    }

    /**
     * Banner refresh period from remote config, defaulting to 120 s (120000 ms).
     */
    private val bannerConfig = object : Ticker {
        override fun getTimeMillis(): Long {
            return 1000L * remoteConfig.getLong(
                "HUAWEI_RESTART_BANNER_SECONDS",
                120L
            )
        }
    }


    //<editor-fold desc="interface/implementation">
    override fun start() {
        // Setup runs only from Unknown; later calls, including those after stop or destroy, skip
        // it. Consent is requested before the SDK is initialized, and both managers receive this
        // object as their URL source.
        if (state == AdsState.Unknown) {
            consentModule.requestConsentUpdate()
            adsProvider.initialize()
            interstitialManager = InterstitialManager(
                adsProvider.interstitialAds,
                this,
                interstitialConfig,
                consentModule,
                AppPreferences(applicationContext)
            )
            bannerManager = BannerManager(
                adsProvider.bannerAds,
                this,
                bannerConfig,
                consentModule
            )

            adsProvider.nativeAds // read only; the result is not kept

            state = AdsState.Initialized

            // Each listener translates consent results for one network SDK, and all of them are
            // registered on the same consent module.
            consentModule.addListener(
                AdsConsentListener(
                    InMobiConsentUpdater(
                        consentModule
                    )
                )
            )

            ProcessLifecycleOwner.get()
                .lifecycle.addObserver(MoPubLifecycleObserver(applicationContext))

            consentModule.addListener(
                MopubConsentListener(
                    AdsConsentHolder(
                        consentModule
                    )
                )
            )

            consentModule.addListener(TappxConsentListener(this))


            Timber.i("Ads init success")
        }

        // Managers stay disabled after start; only showBanner enables them.
        interstitialManager?.let {
            synchronized(it) {
                it.enabled = false
            }
        }

        bannerManager?.let {
            synchronized(it) {
                it.enabled = false
            }
        }
    }

    override fun stop() {
        // Returning to Initialized rather than Unknown keeps a later start from rebuilding the
        // managers.
        state = AdsState.Initialized

        interstitialManager?.let {
            synchronized(it) {
                // resetState(false) plus removing every pending handler callback and message stops
                // queued interstitial work. destroy instead uses resetState(true) and also clears
                // the interstitial.
                it.resetState(false)
                it.handler.removeCallbacksAndMessages(null)
                it.enabled = false
            }
        }

        bannerManager?.let {
            synchronized(it) {
                it.enabled = false
                it.resetState()
                it.clearBanner()
            }
        }
    }

    override fun showBanner(activity: AppCompatActivity, container: ViewGroup?) {
        // Running is the only state in which showInterstitial goes ahead.
        state = AdsState.Running

        MyApplication.getDaoSession()

        interstitialManager?.let {
            synchronized(it) {
                it.activity = activity
                it.enabled = true

                // A stored 0 for the last timed dismissal is treated as unset and replaced by now,
                // which starts the timed interval. A missing value (-1) is left as it is.
                val preferences = it.timer
                val lastTimedDismissed = preferences.preferences?.getLong(
                    preferences.resources.getString(R.string.pref_key_other_last_timed_interstitial_dismissed),
                    -1L
                ) ?: -1L
                if (lastTimedDismissed == 0L) {
                    it.timer.setLastTimedInterstitialDismissed(System.currentTimeMillis())
                }


                // Loading starts and the timeout is scheduled only after the activity is bound and
                // the manager is enabled.
                it.load(false)
                it.scheduleTimeout()
            }
        }

        // The banner is set up only when a container is given; a null container leaves the banner
        // manager as it was.
        if (bannerManager != null && container != null) {
            container.visibility = View.VISIBLE
            bannerManager?.let {
                synchronized(it) {
                    it.activity = activity
                    it.container = container
                    it.enabled = true
                    it.reset()
                }
            }
        }

        // Once remote config is fetched, the provider's pause() runs; in AdmobAds that method is
        // empty.
        remoteConfig.fetchConfig {
            adsProvider.pause()
        }
    }

    override fun destroy() {
        state = AdsState.NoAds

        interstitialManager?.let {
            synchronized(it) {
                it.clearInterstitial()
                it.resetState(true)
                it.handler.removeCallbacksAndMessages(null)
                it.enabled = false
            }
        }
        // Nulling both managers turns every later ?.let into a no-op; together with NoAds, this
        // ends ad display for this instance.
        interstitialManager = null

        bannerManager?.let {
            synchronized(it) {
                it.enabled = false
                it.resetState()
                it.clearBanner()
            }
        }
        bannerManager = null
    }

    override fun showInterstitial() {
        if (state != AdsState.Running) return

        interstitialManager?.let {
            val noTrigger = Interstitial2.ShowTrigger.None
            synchronized(it) {
                // Once these gates pass, the click count is stored incremented even if the checks
                // below then refuse to show an ad.
                if (it.activity != null && !it.keywords.isEmpty() && it.enabled) {
                    val preferences = it.timer
                    val zappingClicks = (preferences.preferences?.getInt(
                        preferences.resources.getString(R.string.pref_key_other_zapping_click_count),
                        0
                    ) ?: 0) + 1
                    it.timer.setZappingClickCount(zappingClicks)
                    val now = System.currentTimeMillis()
                    val firstLaunchTime = preferences.preferences?.getLong(
                        preferences.resources.getString(R.string.pref_key_first_launch_time),
                        -1L
                    ) ?: -1L
                    // No interstitial while still within the initial delay after the first launch
                    val inInitialDelay = firstLaunchTime != -1L && firstLaunchTime <= now &&
                            now - firstLaunchTime < it.timing.getTimeoutMillis()
                    // A missing launch time (-1), or one later than now, counts as being past the
                    // delay.
                    if (!inInitialDelay) {
                        // A missing dismissal time (-1) makes now - lastDismissed exceed 120000,
                        // so the gap check passes.
                        val lastDismissed = preferences.preferences?.getLong(
                            preferences.resources.getString(R.string.pref_key_other_last_interstitial_dismissed),
                            -1L
                        ) ?: -1L
                        // Hard 2-minute gap after any dismissal.
                        if (now - lastDismissed <= 120000L) {
                            Timber.w("Next interstitial: 120 seconds haven't passed yet, ignoring request...")
                        } else {
                            // Either enough clicks or enough time since the last timed dismissal
                            // triggers an ad. With the defaults at 9 sessions, the third click
                            // reaches 3 or 90000 ms must elapse. When both hold, clicks decide the
                            // trigger.
                            val clicksNeeded = it.timing.getMaxRetries()
                            val clicksReached = zappingClicks >= clicksNeeded
                            val refreshMillis = it.timing.getRefreshMillis()
                            var lastTimedDismissed = preferences.preferences?.getLong(
                                preferences.resources.getString(R.string.pref_key_other_last_timed_interstitial_dismissed),
                                -1L
                            ) ?: -1L
                            // As in showBanner, a stored 0 is replaced by now, so elapsed becomes
                            // 0 and only clicks can trigger on this call. A missing value (-1)
                            // makes elapsed larger than now, so timeReached is true.
                            if (lastTimedDismissed == 0L) {
                                it.timer.setLastTimedInterstitialDismissed(now)
                                lastTimedDismissed = now
                            }
                            val elapsed = now - lastTimedDismissed
                            val timeReached = elapsed >= refreshMillis
                            val clicksLeft = max(0, clicksNeeded - zappingClicks)
                            // Both remaining amounts are floored at 0 for the log. secondsLeft
                            // truncates, so 1999 ms shows as 1.
                            val secondsLeft = max(0L, refreshMillis - elapsed) / 1000L
                            Timber.w("Next interstitial: %d clicks left OR %d seconds left", clicksLeft, secondsLeft)
                            if (clicksReached || timeReached) {
                                val trigger = if (clicksReached) {
                                    Interstitial2.ShowTrigger.Zapping
                                } else {
                                    Interstitial2.ShowTrigger.Timer
                                }
                                // While loading, remember the trigger for when the ad is ready
                                val loadState = it.loadState
                                // In the NotLoaded state nothing is shown and the trigger is
                                // cleared. Any state other than Loading or NotLoaded moves the
                                // trigger onto the current interstitial and passes it to
                                // showIfReady.
                                if (loadState == InterstitialManager.LoadState.Loading) {
                                    it.showTrigger = trigger
                                } else if (loadState == InterstitialManager.LoadState.NotLoaded) {
                                    it.showTrigger = noTrigger
                                } else {
                                    it.showTrigger = noTrigger
                                    val request = it.currentInterstitial
                                    request.showTrigger = trigger
                                    it.showIfReady(request)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //</editor-fold>


    override fun getUrls(): List<String>? {
        // Always null, so the managers given this object as their URL source get no URLs from it.
        return null
    }
}
