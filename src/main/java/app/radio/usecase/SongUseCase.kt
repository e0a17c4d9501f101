package app.radio.usecase

import app.alarm.repository.station.RadioCategorySource

class SongUseCase(private val dataSource: RadioCategorySource) {
}
