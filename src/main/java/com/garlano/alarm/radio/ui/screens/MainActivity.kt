/*
 * Hosts the navigation screens, the mini player and the bottom bar, and links the screen to the
 * media service. onCreate builds the layout, finds or creates the navigation host, wires the bar,
 * places the mini player once and prepares the media-browser connection. onStart connects it and
 * starts hearing the rater broadcast, and onStop undoes both, so the connection and the receiver
 * live only while the screen is started.
 */
package com.garlano.alarm.radio.ui.screens

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ads.AdsDisplay
import app.alarm.manager.AnalyticsRepository
import app.binding.ContainerMainBinding
import app.media.browser.MediaBrowserConnector
import app.rater.ShowRaterReceiver
import app.rater.prefs.RaterStorage
import app.util.AppUtils
import app.server.settings.ServerSettingsRepository
import app.ui.player.BottomNavListener
import app.ui.player.MediaConnectionCallback
import app.ui.player.MediaSessionCallback
import app.ui.player.PlayerEventObserver
import app.ui.player.PlayerViewModel
import com.garlano.alarm.radio.legacy.ads.lifecycle.AdsManagerActivityObserver
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import radio.alarm.clock.R

/**
 * The app's main screen: the screens of the navigation graph above the banner, the mini player and
 * the bottom bar (alarms, radio, sleep timers, settings). Station taps from every screen reach the
 * media service through [viewModel]'s selection events.
 */
class MainActivity : AppCompatActivity() {

    /**
     * viewModels() keeps one instance for this activity across configuration changes.
     */
    val viewModel: PlayerViewModel by viewModels()
    lateinit var mediaBrowserConnection: MediaBrowserConnector
    val analyticsRepository: AnalyticsRepository by inject()
    val adsDisplay: AdsDisplay by inject()
    val serverSettingsRepository: ServerSettingsRepository by inject()
    lateinit var binding: ContainerMainBinding
    // The rate-app prompt: SHOW_RATER (sent by the media service on each play) is heard while this screen is started.
    private val raterReceiver by lazy { ShowRaterReceiver(this, get<RaterStorage>()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the FragmentManager has already restored the host, so it is reused; a
        // new host is added with commitNow, not commit, so it exists before its navController is
        // read on the next line.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment?
            ?: NavHostFragment.create(R.navigation.nav_graph).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_container, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = navHost.navController
        // The bar follows the current destination; a tap goes through BottomNavListener.
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        // Set after setupWithNavController, this replaces the item-selected listener that call
        // installed.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(BottomNavListener(navController, this))

        // On recreation the FragmentManager restores the mini player itself; adding it again would
        // replace it with a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mini_player_container, MiniPlayerFragment())
                .commit()
        }

        mediaBrowserConnection = MediaBrowserConnector(this, MediaService2::class.java)
        mediaBrowserConnection.listener = MediaConnectionCallback(this)
        mediaBrowserConnection.addListener(MediaSessionCallback(this))

        viewModel.selectionEvents.observe(this, PlayerEventObserver(this))
        lifecycle.addObserver(AdsManagerActivityObserver(adsDisplay, this, findViewById(R.id.banner_container)))
    }

    override fun onStart() {
        super.onStart()
        mediaBrowserConnection.connect()
        // raterReceiver is lazy, so the instance registered here is the same object onStop later
        // unregisters.
        AppUtils.registerReceiver(this, raterReceiver, ShowRaterReceiver.ACTION_SHOW_RATER)
    }

    override fun onStop() {
        // Disconnects and unregisters before super.onStop, undoing onStart's two steps.
        mediaBrowserConnection.disconnect()
        AppUtils.unregisterReceiver(this, raterReceiver)
        super.onStop()
    }
}
