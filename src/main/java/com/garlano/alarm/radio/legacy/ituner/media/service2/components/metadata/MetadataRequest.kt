package com.garlano.alarm.radio.legacy.ituner.media.service2.components.metadata

import app.api.model.CityFrequency
import app.util.AppUtils
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * One request to the metadata server for the playing radio, signed by the metadata client's
 * interceptor with the app codename and the device token.
 */
class MetadataRequest(
    private val radioId: Long,
    private val codename: String,
    private val deviceToken: String?
) : Callable<CityFrequency> {
    override fun call(): CityFrequency {
        val service = AppUtils.metadataService ?: throw IllegalStateException("Metadata service not initialized")
        val time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return service.fetchMetadata(codename, radioId.toString(), time, deviceToken).get()
    }
}
