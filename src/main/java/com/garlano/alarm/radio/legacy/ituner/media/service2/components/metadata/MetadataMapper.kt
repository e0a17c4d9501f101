package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import app.api.model.CityFrequency
import app.api.request.PlayableMetadata
import app.util.AppUtils
import io.reactivex.functions.Function

/** The server's artist and song for the radio; the raw text is "artist - song". */
class MetadataMapper(private val countryCode: String) : Function<CityFrequency, PlayableMetadata> {
    override fun apply(response: CityFrequency): PlayableMetadata {
        val metadata = response.radiosMetadata.first { !it.noMetadataAvailable }
        val artist = metadata.artist ?: ""
        val song = metadata.song ?: ""
        return PlayableMetadata(artist, song, "", "$artist - $song", 0L, "", countryCode, AppUtils.currentDate())
    }
}
