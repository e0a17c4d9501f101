package com.garlano.alarm.radio.services

import app.db.DatabaseMigrator
import app.rater.prefs.RaterStorage
import com.garlano.alarm.radio.LaunchApp
import com.garlano.alarm.radio.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInitServiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * From the third start on, the usage tracker opens the station database as the app starts, before the
     * first-run job runs; when that job must install the bundled database, the app reads the installed one.
     */
    @Test
    fun laterStartInstallsTheBundledDatabaseUnderTheTrackersSession() {
        val sessions: RaterStorage = MyApplication.instance.get()
        sessions.incrementSessionsCount()
        sessions.incrementSessionsCount()

        LaunchApp.toMain()

        assertEquals("the tracker counted this start", 3, sessions.sessionsCount)
        assertEquals(1040000, DatabaseMigrator.readVersion(MyApplication.getDaoSession().database))
    }
}
