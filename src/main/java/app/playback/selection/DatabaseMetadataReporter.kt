/*
 * Inserts one AppSongEvent per reported metadata change. The event is marked complete when an
 * action was taken within 15 seconds of the metadata start.
 */
package app.playback.selection

import app.db.greendao.AppSongEvent
import app.db.greendao.DaoSession
import app.util.AppUtils
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class DatabaseMetadataReporter : MetadataEventReporter {

    override fun reportEvent(daoSession: DaoSession, radioId: Long, songId: Long, rawMetadata: String, actionTaken: Boolean, metadataStartDate : Date) {
        Timber.d("reporting event: radioId=$radioId  songId=$songId  actionTaken=$actionTaken  rawMetadata=$rawMetadata")

        val metadataEndDate : Date = AppUtils.currentDate()
        // Holds whole seconds, truncated, despite its name. For example, 15.9 s elapsed gives 15
        // and still counts as complete, while 16.2 s gives 16 and does not.
        val millis          = TimeUnit.MILLISECONDS.toSeconds(metadataEndDate.time - metadataStartDate.time)
        val complete        = actionTaken && millis <= 15

        daoSession.appSongEventDao.insert(AppSongEvent().apply {
            // Fields are filled as written: radioId into songId, songId into timestamp, and the
            // formatted start and end dates into artist and album.
            this.songId         = radioId
            this.timestamp      = songId
            this.title          = rawMetadata
            this.isCompleted    = complete
            this.artist         = AppUtils.formatDate(metadataStartDate)
            this.album          = AppUtils.formatDate(metadataEndDate)
        })
    }

}
