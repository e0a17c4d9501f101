/*
 * Predicate that keeps relax sounds whose name and uri are both non-empty.
 */
package app.media

import app.ringtone.model.RelaxSoundData

internal object NonBlankSoundFilter : (RelaxSoundData) -> Boolean {

    override fun invoke(it: RelaxSoundData): Boolean {
        return it.name.isNotEmpty() && it.uri.isNotEmpty()
    }
}
