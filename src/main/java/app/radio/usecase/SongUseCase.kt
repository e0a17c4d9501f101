/*
 * Wraps a radio category source and exposes it as the public dataSource.
 */
package app.radio.usecase

import app.alarm.repository.station.RadioCategorySource

class SongUseCase(val dataSource: RadioCategorySource) {
}
