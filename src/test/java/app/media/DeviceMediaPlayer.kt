package app.media

import android.media.MediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the device's media player makes of a data source, for Robolectric's ShadowMediaPlayer: an http(s)
 * stream is requested from its (local) server, and plays when the server answers it with audio; any other
 * answer, or none, is an I/O error once playback starts. Other sources (assets, files) play.
 */
object DeviceMediaPlayer {
    val requested = mutableListOf<String>()
    private val sourceField = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }

    fun install() {
        requested.clear()
        ShadowMediaPlayer.setMediaInfoProvider { dataSource ->
            val source = sourceField.get(dataSource) as String
            val info = ShadowMediaPlayer.MediaInfo(60_000, 0)
            if (source.startsWith("http")) {
                synchronized(requested) { requested += source }
                if (!answersWithAudio(source)) {
                    info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
                }
            }
            info
        }
    }

    private fun answersWithAudio(url: String): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 2000
        connection.readTimeout = 2000
        try {
            connection.responseCode == 200 && connection.contentType?.startsWith("audio/") == true
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        false
    }
}
