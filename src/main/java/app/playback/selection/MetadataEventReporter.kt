/*
 * Records one metadata event from the radio, song, raw text, action flag and start time.
 */
package app.playback.selection

import app.db.greendao.DaoSession
import java.util.Date

interface MetadataEventReporter {

    fun reportEvent(daoSession: DaoSession, radioId: Long, songId: Long, rawMetadata: String, actionTaken: Boolean, metadataStartDate: Date)

}
