/*
 * Fetches a relax sound by id from the genre source and passes its nullable result back unchanged.
 */
package app.radio.usecase

import app.alarm.repository.station.RadioGenreSource
import app.ringtone.model.RelaxSoundData

class RingtoneUseCase(val dataSource: RadioGenreSource) {

    fun getRingtone(ringtoneId: Int): RelaxSoundData? = dataSource.getGenre(ringtoneId)
}
