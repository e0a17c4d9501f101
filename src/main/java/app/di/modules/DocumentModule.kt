/*
 * Binds four radio interfaces as singletons: lookup to RingtoneSource, genre to AssetSoundSource,
 * category to AssetSoundDataSource, station to SongSource, each built from the Android context.
 */
package app.di.modules

import app.alarm.repository.station.RadioCategorySource
import app.alarm.repository.station.RadioGenreSource
import app.alarm.repository.station.RadioLookupSource
import app.alarm.repository.station.RadioStationSource
import org.koin.dsl.module

val DocumentModule = module {
    single<RadioLookupSource> { PageStoreFactory(this, it) }
    single<RadioGenreSource> { PageLoaderFactory(this, it) }
    single<RadioCategorySource> { PageRendererFactory(this, it) }
    single<RadioStationSource> { PageReaderFactory(this, it) }
}
