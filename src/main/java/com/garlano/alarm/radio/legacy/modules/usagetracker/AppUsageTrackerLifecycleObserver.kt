/*
 * Tracks app sessions in RaterStorage from lifecycle start and stop events, storing every
 * timestamp in whole seconds. A stop records the leave time. A start more than two hours after
 * that leave time closes the previous session: it writes a marked record for the session's start
 * and an unmarked record for its end, then bumps the session count and resets the per-session
 * values. Because of this, start reads lastLeftAppAt before it clears it to zero.
 */
package com.garlano.alarm.radio.legacy.modules.usagetracker

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseCorruptException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.model.item.RecordHelper
import app.rater.prefs.RaterStorage
import com.garlano.alarm.radio.MyApplication
import java.util.Date

class AppUsageTrackerLifecycleObserver(private val trackerModule: RaterStorage) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnteredApp() {
        val lastLeftTime = trackerModule.lastLeftAppAt
        // Integer division by 1000 keeps seconds, matching the stored values, which are multiplied
        // back by 1000 when turned into Date objects.
        val currentTimestamp = System.currentTimeMillis() / 1000

        val sessionTimeout: Long = 3600 * 2

        // Example: left at 1000, entered at 8300 gives 7300 > 7200, so a new session starts;
        // entered at 8200 gives exactly 7200, so the same session continues. A lastLeftAppAt of 0
        // always counts as timed out.
        if (currentTimestamp - lastLeftTime > sessionTimeout) {
            // Start a new session
            if (trackerModule.sessionsCount > 1) {
                val lastSessionIndex = trackerModule.sessionsCount
                val startedAt = trackerModule.startedLastSessionAt
                val finishedAt = trackerModule.lastLeftAppAt

                // Database errors are swallowed so that the session counters below are still
                // reset.
                try {
                    val daoSession = MyApplication.getInstance().getDaoSession()
                    RecordHelper.addMarkedRecord(
                        daoSession,
                        "" + lastSessionIndex, Date(startedAt * 1000)
                    )
                    RecordHelper.addUnmarkedRecord(
                        daoSession,
                        "" + lastSessionIndex, Date(finishedAt * 1000)
                    )
                } catch (constraintException: SQLiteConstraintException) {
                } catch (ignore: SQLiteDatabaseCorruptException) {
                }
            }

            trackerModule.incrementSessionsCount()
            trackerModule.startedLastSessionAt = currentTimestamp
            trackerModule.lastLeftAppAt = 0L
            trackerModule.sessionPlayedTime = 0L
            trackerModule.resetSuccessfulPlays()
            trackerModule.clearRaterErrors()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onExitedApp() {
        val currentTimestamp = System.currentTimeMillis() / 1000
        // Overwrites any earlier value, so only the most recent stop counts toward the timeout.
        trackerModule.lastLeftAppAt = currentTimestamp
    }
}
