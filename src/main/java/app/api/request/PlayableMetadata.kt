/*
 * Holds one track's metadata. Two instances count as the same track when artist and song match. A
 * factory builds a placeholder tied to a country code and request date.
 */
package app.api.request

import java.util.Date

class PlayableMetadata(val artist : String, val song : String, val albumCoverUrl : String, val rawMetadata : String,
                       val trackId : Long, itunesPreviewStream : String, countryCode : String, val requestDate : Date) {

    /**
     * Instances with the same artist and song are equal even when cover URL, track id or date
     * differ.
     */
    override fun equals(other: Any?) : Boolean {
        return when {
            (other !is PlayableMetadata) -> {
                false
            }
            (artist  != other.artist)    -> false
            (song    != other.song)      -> false
            else                         -> true
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = artist.hashCode()
        result = 31 * result + song.hashCode()

        return result
    }



    companion object {

        fun createEmpty(countryCode: String, requestDate: Date) : PlayableMetadata {
            return PlayableMetadata("", "", "", "", 0L, "", countryCode, requestDate)
        }

    }
}
