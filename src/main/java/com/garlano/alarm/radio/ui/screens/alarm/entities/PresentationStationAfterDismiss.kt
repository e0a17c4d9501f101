/*
 * A serializable choice of whether a station follows an alarm dismissal, and if so which one, by
 * id and name.
 */
package com.garlano.alarm.radio.ui.screens.alarm.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class PresentationStationAfterDismiss {
    @Serializable
    object Disabled : PresentationStationAfterDismiss()
    @Serializable
    data class Enabled(val stationId: Long, val name: String) : PresentationStationAfterDismiss()
}
