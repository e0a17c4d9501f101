package app.audio.playback

/**
 * Declares no members, so any type can implement it.
 */
interface PlaybackEvents {

}
