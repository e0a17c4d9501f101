package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import app.api.model.CityFrequency
import io.reactivex.functions.Predicate

/** Polling goes on while the server has metadata for the radio. */
object MetadataResponsePredicate : Predicate<CityFrequency> {
    override fun test(response: CityFrequency): Boolean =
        response.radiosMetadata?.any { !it.noMetadataAvailable } == true
}
