package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import app.player.radio.RadioPlayer
import io.reactivex.functions.Action

/** Detaches the stream-title listener that PlayerMetadataSource attached. */
class PlayerMetadataRelease(private val player: RadioPlayer) : Action {
    override fun run() {
        player.setMetadataListener(null)
    }
}
