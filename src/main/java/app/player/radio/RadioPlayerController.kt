/*
 * Plays radio streams through an ExoPlayerAdapter and ties an optional equalizer to the player's
 * audio session. An inner listener forwards player and title events to the callbacks and metadata
 * listener set by the caller, and initializes the equalizer when a session id arrives. Loading a
 * station releases the equalizer, then resets and prepares the player, so each new session id
 * initializes it again; release frees the player, the equalizer and the subscriptions.
 */
package app.player.radio

import android.content.Context
import android.media.AudioManager
import app.audio.equalizer.EqualizerControl
import app.audio.playback.PlaybackCallbacks
import app.audio.playback.PlaybackEvents
import app.player.Player
import app.player.exoplayer.ExoPlayerAdapter
import io.reactivex.disposables.CompositeDisposable

/**
 * Delegate to a [Player] and an [EqualizerControl] to properly initialize and
 * dispose audio session id based on the player audio session id.
 */
class RadioPlayerController(
    context: Context,
    private val delegate: EqualizerControl?,
    private val localPlayer: Player
) : RadioPlayer {

    private val player: Player = localPlayer
    private val appContext: Context = context.applicationContext
    private val playerListener: PlaybackListener = PlaybackListener()
    private var listener: PlaybackCallbacks? = null
    /**
     * Set by load and read only inside load, so other calls made before any load do not touch it.
     */
    private lateinit var currentItem: RadioPlayer.StreamItem
    private var metadataListener: PlaybackEvents? = null

    private inner class PlaybackListener : Player.PlayerListener, Player.TitleListener {

        override fun onAudioSessionId(audioSessionId: Int) {
            delegate?.initialize(audioSessionId)
        }

        override fun onSeekProcessed() {
            listener?.onSeekProcessed()
        }

        override fun onPlaybackEnded() {
            listener?.onPlaybackEnded()
        }

        override fun onError(playerTag: String, what: Int, extra: Int) {
            listener?.onError(playerTag, what, extra)
        }

        override fun onStreamTitle(title: String?) {
            title?.let { metadataListener?.onStreamTitle(it) }
        }

        override fun onReady() {
            listener?.onReady(isPlaying)
        }

        override fun onPrepared() {
            listener?.onPrepared()
        }
    }

    /**
     * localPlayer must be an ExoPlayerAdapter, or construction fails with ClassCastException; one
     * listener object handles both player and title events.
     */
    init {
        (localPlayer as ExoPlayerAdapter).apply {
            playerListener = this@RadioPlayerController.playerListener
            titleListener = this@RadioPlayerController.playerListener
        }
    }

    override fun setListener(listener: PlaybackCallbacks?) {
        this.listener = listener
    }

    /**
     * Releasing the equalizer before reset and prepare drops the previous station's binding;
     * initialize runs again once the player reports its new audio session id.
     */
    override fun load(itemToPlay: RadioPlayer.StreamItem) {
        currentItem = itemToPlay
        // Release previously loaded equalizer settings
        delegate?.release()

        // Prepare and load new station
        player.reset()
        player.setDataSource(currentItem.streamToPlay)
        player.prepare(true, -1L)
    }

    /**
     * Loads the equalizer preset with the given index
     *
     * @param i
     * index of the preset to load
     */
    override fun setPreset(i: Short) {
        delegate?.usePreset(i)
    }

    /**
     * Steps STREAM_ALARM down by one with flags 0, so no volume UI appears; repeated calls keep
     * lowering it.
     */
    override fun lowerVolume() {
        (appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_LOWER, 0)
    }

    /**
     * A title the player already knows is delivered at once, so a listener attached mid-stream
     * does not wait for the next title change.
     */
    override fun setMetadataListener(listener: PlaybackEvents?) {
        this.metadataListener = listener
        if (localPlayer.streamTitle != null) {
            metadataListener?.onStreamTitle(localPlayer.streamTitle)
        }
    }

    override val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * Returns the current playback position of the player
     */
    override val currentPosition: Long
        get() = player.currentPosition

    override val duration: Long
        get() = player.duration


    override fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    override fun play() {
        player.start()
    }

    override fun pause() {
        player.pause()
    }

    override fun stop() {
        player.reset()
    }

    override fun reset() {
        player.reset()
    }

    override fun release() {
        localPlayer.release()
        delegate?.release()
        disposables.dispose()
    }

    /**
     * Declared after the init block, but only release uses it, and release runs after construction
     * completes.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    companion object
}
