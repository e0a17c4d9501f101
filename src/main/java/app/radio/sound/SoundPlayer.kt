package app.radio.sound

/**
 * Plays one sound at a time; call release when the player is no longer needed.
 */
interface SoundPlayer {

    /**
     * Stops the playing sound
     */
    fun stop()

    /**
     * Play the sound when the station is not available
     *
     * @param onComplete the function to call when playback is completed
     */
    fun playUnavailableSound(onComplete: () -> Unit)

    /**
     * Release the player
     */
    fun release()
}
