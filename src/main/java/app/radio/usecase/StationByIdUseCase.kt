/*
 * Delegates id lookups to the station source and passes its nullable device-song result back
 * unchanged.
 */
package app.radio.usecase

import app.alarm.repository.station.RadioStationSource
import app.ringtone.model.DeviceSongData

class StationByIdUseCase(val dataSource: RadioStationSource) {

    fun getStation(stationId: Long): DeviceSongData? = dataSource.getStation(stationId)
}
