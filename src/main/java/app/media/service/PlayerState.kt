/*
 * Player state code with position and duration; toString labels it MediaServicePlayerState, not
 * PlayerState.
 */
package app.media.service

data class PlayerState(
    val state: Int,
    val currentPosition: Long,
    val playableDuration: Long
) {
    override fun toString() = "MediaServicePlayerState(state=$state, currentPosition=$currentPosition, playableDuration=$playableDuration)"

    companion object
}
