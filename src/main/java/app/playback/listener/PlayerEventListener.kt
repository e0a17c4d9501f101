/*
 * Callbacks a player uses to report an item's start and end, its queue's begin, metadata,
 * preparation and failure, plus player and parse errors.
 */
package app.playback.listener

import app.model.item.BaseItem
import app.model.item.PlaybackQueue

interface PlayerEventListener {

    fun onPlayerError(playerTag: String, type: Int, code: Int)

    fun onWrapperError()

    fun onWrapperBegin(wrapper: PlaybackQueue)

    fun onWrapperHasMetadata()

    fun onWrapperPrepared()

    fun onPlayableParseError()

    fun onPlayableBegin(playable: BaseItem, playableTag: String?)

    fun onPlayableEnd()

}
