/*
 * Keeps the fallback ringtone choice as a URI string in the key-value store and resolves it back
 * to ringtone data through the lookup source, which also supplies a default ringtone.
 */
package app.radio.usecase

import android.content.Context
import app.alarm.repository.station.RadioLookupSource
import app.prefs.store.KeyValueStore
import app.ringtone.model.SystemRingtoneData
import radio.alarm.clock.R

class FallbackRingtoneUseCase(
    val dataSource: RadioLookupSource,
    private val preferencesModule: KeyValueStore,
    private val applicationContext: Context,
) {

    fun getFallbackRingtone(): SystemRingtoneData? {
        // A missing preference becomes an empty URI, so getByUri is still called and its nullable
        // result is returned as is.
        val ringtoneUri = preferencesModule.getString2(applicationContext.getString(R.string.pref_key_fallback_ringtone), null)
            ?: ""
        return dataSource.getByUri(ringtoneUri)
    }

    fun getDefaultRingtone(): SystemRingtoneData {
        return dataSource.getDefault()
    }

    /**
     * Stores only the URI, under the same key that getFallbackRingtone reads, so a later read
     * resolves it through the lookup source again.
     */
    fun setFallbackRingtone(data: SystemRingtoneData) {
        preferencesModule.putString(applicationContext.getString(R.string.pref_key_fallback_ringtone), data.uri)
    }

}
