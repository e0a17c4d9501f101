/*
 * Shows a compact player bar for the radio station the media service is playing, and hides the bar
 * when no playable item can be resolved. onViewCreated wires the buttons and builds the browser
 * connector. onStart connects it and registers a broadcast receiver, and onStop undoes both.
 * Connection, playback-state, metadata and location events all lead to updateUi, which reads the
 * controller's state and metadata and resolves the item through extractPlayable against the
 * application's daoSession. The favorite button sends a command to the service and redraws the
 * star from the service's reply.
 */
package com.garlano.alarm.radio.ui.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment

import app.ads.AdsDisplay
import app.media.browser.MediaBrowserConnector
import app.media.metadata.TrackMetadata
import app.radio.metadata.extractPlayable
import app.util.AppUtils
import app.model.item.RadioItem
import app.model.item.UserSelection
import app.util.viewBinding
import unnamed.MiniPlayerClickListener

import com.garlano.alarm.radio.MyApplication
import com.garlano.alarm.radio.databinding.FragmentMiniPlayerBinding
import com.garlano.alarm.radio.legacy.ituner.media.service2.MediaService2

import org.koin.android.ext.android.get

import radio.alarm.clock.R

class MiniPlayerFragment : Fragment() {

    /**
     * Assigned in onViewCreated, which runs before onStart, so connect and disconnect there find
     * it set; reading it earlier, including through mediaController, throws because it is
     * lateinit.
     */
    lateinit var mediaBrowserConnection: MediaBrowserConnector

    var binding: FragmentMiniPlayerBinding by viewBinding()
    /**
     * Rewritten on every updateUi with the resolved item's radioId, or null when there is no
     * controller metadata or no playable item.
     */
    @JvmField var currentMediaId: Long? = null

    /**
     * Resolved from Koin on first access only; mode NONE adds no locking, so the first access
     * should come from a single thread.
     */
    @JvmField val mediaServiceLazy: Lazy<AdsDisplay> = lazy(LazyThreadSafetyMode.NONE) {
        get<AdsDisplay>()
    }

    /**
     * Read from the connector on every access rather than cached, so callers see the current
     * controller and must null-check it.
     */
    val mediaController: MediaControllerCompat?
        get() = mediaBrowserConnection.controller

    /**
     * Both playback and metadata changes redraw the whole bar rather than patching single views.
     */
    inner class MediaControllerCallback : MediaBrowserConnector.MetadataListener {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            updateUi()
        }

        override fun onMetadataChanged(metadata: android.support.v4.media.MediaMetadataCompat?) {
            updateUi()
        }
    }

    /**
     * Disconnect does nothing here, so the bar keeps its last drawn state until something else
     * calls updateUi.
     */
    inner class MediaConnectionListener : MediaBrowserConnector.ConnectionListener {

        override fun onConnected() {
            updateUi()
        }

        override fun onDisconnected() {
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_mini_player, container, false)
        binding = FragmentMiniPlayerBinding.bind(rootView)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    override fun onStart() {
        super.onStart()
        mediaBrowserConnection.connect()
        updateUi()
        AppUtils.registerReceiver(activity, stateReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.location.LOCATION_UPDATED")
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserConnection.disconnect()
        AppUtils.unregisterReceiver(activity, stateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selecting the text views lets them scroll when the layout sets marquee ellipsizing.
        binding.tvPlayerTitle.isSelected = true
        binding.tvPlayerSubtitle.isSelected = true
        binding.ibIconPlayPause.setOnClickListener(MiniPlayerClickListener(MiniPlayerClickListener.ACTION_PLAY_PAUSE, this))

        binding.ibIconFav.setOnClickListener {
            val controller = mediaController
            controller?.let {
                // The reply is posted on the main looper, so the binding is touched on the UI
                // thread.
                val resultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        // A result code of 0 is taken as success; a detached fragment skips the
                        // redraw.
                        if (!isDetached && resultCode == 0) {
                            // A missing bundle or key counts as not favorite and draws the empty
                            // star.
                            val isFav = resultData?.getBoolean("COMMAND_VALUE_TOGGLE_FAVORITE")
                                ?: false
                            binding.ibIconFav.setImageResource(if (isFav)
                                R.drawable.mytuner_vec_star_filled else R.drawable.mytuner_vec_star)
                        }
                    }
                }
                it.sendCommand("COMMAND_TOGGLE_FAVORITE", null, resultReceiver)
            }

        }

        binding.ibIconAlarm.setOnClickListener(MiniPlayerClickListener(MiniPlayerClickListener.ACTION_ALARM, this))

        binding.ibIconSleepTimer.setOnClickListener(MiniPlayerClickListener(MiniPlayerClickListener.ACTION_SLEEP_TIMER, this))
        // One connection listener is set, while metadata callbacks are added to the connector's
        // listener list.
        mediaBrowserConnection = MediaBrowserConnector(context, MediaService2::class.java)
        mediaBrowserConnection.listener = MediaConnectionListener()
        mediaBrowserConnection.addListener(MediaControllerCallback())
    }

    fun updateUi() {
        var shouldShowContainer = false
        if (mediaController != null) {
            val controller = mediaController
            val stateCompat = controller!!.playbackState
            val metadataCompat = mediaController!!.metadata
            // A missing playback state counts as STATE_NONE, which gives the play icon and no
            // spinner.
            val state = if (stateCompat == null) PlaybackStateCompat.STATE_NONE else stateCompat.state
            // Connecting and buffering count as active along with playing, so the pause icon
            // already shows while a stream is loading; STATE_PAUSED shows play.
            val playerActive = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_CONNECTING
            binding.ibIconPlayPause.setImageResource(if (playerActive)
                R.drawable.mytuner_vec_pause else R.drawable.mytuner_vec_play)

            val daoSession = MyApplication.getInstance().daoSession!!
            val item = if (metadataCompat != null) extractPlayable(metadataCompat.bundle, daoSession) else null

            // The cast requires any non-null playable returned here to be a RadioItem.
            currentMediaId = (item as RadioItem?)?.radioId

            // The container becomes visible only in this branch; a controller whose metadata
            // resolves to no item still hides the bar.
            if (item != null) {
                val isFavorite = UserSelection.isSelected(daoSession, item)
                binding.ibIconFav.setImageResource(if (isFavorite)
                    R.drawable.mytuner_vec_star_filled else R.drawable.mytuner_vec_star)
                binding.tvPlayerTitle.text = item.radio.name
                binding.tvPlayerSubtitle.text = item.getSubtitle(context)

                // Song details come from custom metadata keys set by the media service.
                val metadata = if (metadataCompat != null) TrackMetadata(
                    metadataCompat.getString("EXTRA_MUSIC_ARTIST"),
                    metadataCompat.getString("EXTRA_MUSIC_SONG"),
                    metadataCompat.getString("EXTRA_MUSIC_ALBUM_COVER"),
                    metadataCompat.getString("EXTRA_MUSIC_RAW_METADATA")
                ) else null
                // The song description replaces the station subtitle only while playing with
                // non-blank metadata, so a paused or buffering stream shows the station subtitle.
                if (metadata != null && !metadata.isBlank && state == PlaybackStateCompat.STATE_PLAYING) {
                    val description = metadata.description
                    binding.tvPlayerSubtitle.text = description
                }
                shouldShowContainer = true
            }
        }
        binding.playerContainer.visibility = if (shouldShowContainer) View.VISIBLE else View.GONE

        // The state is read again here because this part also runs when there is no controller,
        // and then it falls back to STATE_NONE.
        val state = if (null != mediaController && null != mediaController!!.playbackState)
            mediaController!!.playbackState.state else PlaybackStateCompat.STATE_NONE

        if (state == PlaybackStateCompat.STATE_CONNECTING || state == PlaybackStateCompat.STATE_BUFFERING) {
            // A fresh rotation is started on every update while connecting or buffering, and any
            // other state stops it.
            binding.ivLoading.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.infinite_rotation))
        } else {
            binding.ivLoading.clearAnimation()
        }
    }

    /**
     * A location update redraws the whole bar, while a selection update only refreshes the star,
     * because favorites do not change the title or playback state.
     */
    inner class StateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.garlano.mytuner.location.LOCATION_UPDATED" -> updateUi()

                "com.garlano.mytuner.events.USER_SELECTED_UPDATE" -> if (mediaController != null) {
                    val metadataCompat = mediaController!!.metadata
                    val daoSession = MyApplication.getInstance().daoSession!!
                    val item = if (metadataCompat != null) extractPlayable(metadataCompat.bundle, daoSession) else null
                    if (item != null) {
                        val isFavorite = UserSelection.isSelected(daoSession, item)
                        binding.ibIconFav.setImageResource(if (isFavorite)
                            R.drawable.mytuner_vec_star_filled else R.drawable.mytuner_vec_star)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * A single instance is registered in onStart and unregistered in onStop, so the same object
     * must be passed to both calls.
     */
    val stateReceiver = StateReceiver()

}
