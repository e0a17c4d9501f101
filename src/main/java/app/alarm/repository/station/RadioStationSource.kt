/*
 * Station lookup returning DeviceSongData, including the current station, which may be null.
 */
package app.alarm.repository.station

import app.ringtone.model.DeviceSongData

interface RadioStationSource {
    fun getStations(): List<DeviceSongData>
    fun getCurrentStation(): DeviceSongData?
    fun getStation(id: Long): DeviceSongData?
}
