/*
 * Genre lookup returning RelaxSoundData, including the selected genre, which may be null.
 */
package app.alarm.repository.station

import app.ringtone.model.RelaxSoundData

interface RadioGenreSource {
    fun getGenres(): List<RelaxSoundData>
    fun getGenre(id: Int): RelaxSoundData?
    fun getSelectedGenre(): RelaxSoundData?
}
