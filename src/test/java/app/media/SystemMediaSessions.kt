/*
 * Shadows for the framework MediaSession, MediaController and TransportControls that keep a static
 * registry. It lists sessions that have a callback and every controller that has been constructed.
 * Controller calls look up the newest session with the same token and post to its callback on that
 * session's handler, so their effects appear only after the looper runs. Metadata set on a session
 * is pushed to every registered controller with its token, and a controller created later is
 * seeded with it. The registry is cleared between tests by the resetter.
 */
package app.media

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.VolumeProvider
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.KeyEvent
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.PlaybackInfoBuilder
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric keeps a framework MediaController apart from the MediaSession whose token it holds: commands,
 * transport controls and media buttons reach no session, and metadata reaches no controller. These shadows
 * route them the way the system's session service does, within the process: a controller's calls go to the
 * callback of the session with the same token (on that callback's handler), and a session's metadata goes
 * to every controller of its token. Playback state already flows through the compat session's own binder.
 */
@Implements(MediaSession::class)
class SystemMediaSession {
    @RealObject
    private lateinit var session: MediaSession

    private var callback: MediaSession.Callback? = null
    private var handler: Handler? = null
    var metadata: MediaMetadata? = null
        private set

    /**
     * The real setCallback still runs first. A null handler falls back to the calling thread's
     * looper, or to the main looper when there is none. Any earlier entry for this session is
     * dropped, and a null callback leaves the session unregistered.
     */
    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        reflector(MediaSessionReflector::class.java, session).setCallback(callback, handler)
        this.callback = callback
        this.handler = handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper())
        sessions.removeAll { it.session === session }
        if (callback != null) sessions += this
    }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        reflector(MediaSessionReflector::class.java, session).setMetadata(metadata)
        this.metadata = metadata
        // Only controllers holding this session's token are told, and each gets the new metadata
        // through its shadow's metadata callbacks.
        controllers.filter { it.token == session.sessionToken }.forEach { it.executeOnMetadataChanged(metadata) }
    }

    @Implementation
    protected fun release() {
        reflector(MediaSessionReflector::class.java, session).release()
        sessions.remove(this)
    }

    /**
     * A session without a callback drops the action. Otherwise the action is posted rather than
     * called, so it runs later on the callback's handler.
     */
    fun dispatch(action: (MediaSession.Callback) -> Unit) {
        val cb = callback ?: return
        handler!!.post { action(cb) }
    }

    companion object {
        private val sessions = mutableListOf<SystemMediaSession>()
        internal val controllers = mutableListOf<SystemMediaController>()

        /**
         * The list keeps registration order; if two entries share a token, the one registered last
         * answers.
         */
        fun forToken(token: MediaSession.Token?): SystemMediaSession? = sessions.lastOrNull { it.session.sessionToken == token }

        @Resetter
        @JvmStatic
        fun reset() {
            sessions.clear()
            controllers.clear()
        }
    }
}

@Implements(MediaController::class)
class SystemMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    val token: MediaSession.Token?
        get() = controller.sessionToken

    private fun session() = SystemMediaSession.forToken(token)

    /**
     * Registers the controller and, when its session already has metadata, seeds the controller
     * with it.
     */
    @Implementation
    override fun __constructor__(context: android.content.Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        SystemMediaSession.controllers += this
        SystemMediaSession.forToken(token)?.metadata?.let { setMetadata(it) }
    }

    @Implementation
    protected fun sendCommand(command: String, args: Bundle?, cb: ResultReceiver?) {
        session()?.dispatch { it.onCommand(command, args, cb) }
    }

    /**
     * Wraps the key event in a media-button intent for onMediaButtonEvent. It reports false only
     * when no session matches the token, and true once the event is posted, whatever the callback
     * does with it.
     */
    @Implementation
    protected fun dispatchMediaButtonEvent(keyEvent: KeyEvent): Boolean {
        val session = session() ?: return false
        session.dispatch { it.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)) }
        return true
    }

    fun transport(action: (MediaSession.Callback) -> Unit) {
        session()?.dispatch(action)
    }

    /** A local session reports its stream's volume: music, as the app sets no other stream on it. */
    @Implementation
    override fun getPlaybackInfo(): MediaController.PlaybackInfo {
        // Built on every call from the music stream's current and maximum volume.
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)!!
        return PlaybackInfoBuilder.newBuilder()
            .setVolumeType(MediaController.PlaybackInfo.PLAYBACK_TYPE_LOCAL)
            .setVolumeControl(VolumeProvider.VOLUME_CONTROL_ABSOLUTE)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .setMaxVolume(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
            .setCurrentVolume(audio.getStreamVolume(AudioManager.STREAM_MUSIC))
            .build()
    }
}

/**
 * TransportControls is an inner class of MediaController, so it is named by its binary class name.
 */
@Implements(className = "android.media.session.MediaController\$TransportControls")
class SystemTransportControls {
    @RealObject
    private lateinit var controls: Any

    private fun controller(): SystemMediaController {
        // The controls' enclosing MediaController is read from the this$0 field, and its
        // SystemMediaController shadow is extracted.
        val outer = controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls)
        return Shadow.extract(outer)
    }

    /**
     * Only play, pause, stop and seekTo are routed to the session; any other transport call keeps
     * its default shadow behaviour.
     */
    @Implementation
    protected fun play() = controller().transport { it.onPlay() }

    @Implementation
    protected fun pause() = controller().transport { it.onPause() }

    @Implementation
    protected fun stop() = controller().transport { it.onStop() }

    @Implementation
    protected fun seekTo(pos: Long) = controller().transport { it.onSeekTo(pos) }
}

@ForType(MediaSession::class)
interface MediaSessionReflector {
    @Direct
    fun setCallback(callback: MediaSession.Callback?, handler: Handler?)

    @Direct
    fun setMetadata(metadata: MediaMetadata?)

    @Direct
    fun release()
}
