/*
 * Contract to attach an equalizer to an audio session, pick presets, and release it.
 */
package app.audio.equalizer

interface EqualizerControl {
    fun initialize(sessionId: Int)

    fun usePreset(index: Short)

    fun release()
}
