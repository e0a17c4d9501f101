package app.api.request

import java.util.Date

/**
 * What a track lookup gives for a metadata key: the chart item found (title, type, artwork, id,
 * subtitle) for the key and session, at the request date; create() gives the empty answer.
 */
data class ErrorBase(
    val title: String?,
    val type: String?,
    val imageUrl: String?,
    val key: String?,
    val topId: Long?,
    val subtitle: String?,
    val sessionId: String?,
    val date: Date,
) {
    companion object {
        @JvmStatic
        fun create(key: String?, date: Date): ErrorBase = ErrorBase(null, null, null, key, null, null, null, date)
    }
}
