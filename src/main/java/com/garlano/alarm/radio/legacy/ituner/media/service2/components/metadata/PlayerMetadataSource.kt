package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import app.api.request.SourceWrapper
import app.player.radio.RadioPlayer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Emits each title the stream itself reports (ICY metadata) while subscribed. */
class PlayerMetadataSource(private val player: RadioPlayer) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        player.setMetadataListener(SourceWrapper(emitter))
    }
}
