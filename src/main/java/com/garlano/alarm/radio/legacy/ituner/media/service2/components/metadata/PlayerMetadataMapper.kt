package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import app.api.request.PlayableMetadata
import app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** A stream title "Artist - Song" split into its parts; a title without " - " is all song. */
class PlayerMetadataMapper(private val countryCode: String) : Function<String, ObservableSource<PlayableMetadata>> {
    override fun apply(title: String): ObservableSource<PlayableMetadata> {
        val parts = title.split(" - ", limit = 2)
        val artist = if (parts.size == 2) parts[0].trim() else ""
        val song = parts.last().trim()
        return Observable.just(PlayableMetadata(artist, song, "", title, 0L, "", countryCode, AppUtils.currentDate()))
    }
}
