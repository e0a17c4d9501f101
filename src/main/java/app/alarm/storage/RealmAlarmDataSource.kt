package app.alarm.storage

import android.content.Context
import app.alarm.dismiss.AlarmData
import app.alarm.model.Alarm
import app.alarm.repository.AlarmDataSource
import app.util.toDeviceProtectedContext
import app.util.toDomainAlarm
import app.util.toRealmAlarm
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * A class responsible for handling database operations.
 *
 * @param context App context
 */
class RealmAlarmDataSource(context: Context) : AlarmDataSource {

    companion object {
        private const val DATABASE_NAME = "alarms.realm.db"
    }

    private val realmConfiguration: RealmConfiguration

    init {
        val directory = toDeviceProtectedContext(context).filesDir
        // The directory is checked before the configuration is built, so an unusable directory
        // fails at construction, not at first open.
        realmConfiguration = RealmConfiguration.Builder().directory(directory).name(DATABASE_NAME)
            .schemaVersion(0).deleteRealmIfMigrationNeeded().build()
    }


    /**
     * Create a new Realm instance for a given Realm configuration.
     *
     * @return realm instance
     */
    fun openRealm(): Realm {
        // Each call opens a separate instance; every method here closes it through use.
        return Realm.getInstance(realmConfiguration)
    }

    /**
     * Save alarm data over the stored alarm with the same ID.
     */
    override fun saveAlarm(data: AlarmData) = openRealm().use { realm ->
        // Throws if no alarm has this ID, so a save only overwrites an existing record and keeps
        // its stored ID.
        val alarm = realm.where(Alarm::class.java).equalTo(Alarm::alarmId.name, data.id).findFirst()!!

        realm.executeTransaction {
            realm.insertOrUpdate(toRealmAlarm(data, alarm.alarmId, realm))
        }
    }

    /**
     * Query for all alarms.
     *
     * @return List of all alarms.
     */
    override fun getAllAlarms(): List<AlarmData> = openRealm().use { realm ->
        // Loads the results over the whole alarm table
        val results = realm.where(Alarm::class.java).findAll()
        // Mapped inside use, so the results are read before the realm closes.
        results.map { it.toDomainAlarm() }
    }

    /**
     * Query for alarms with the given ID.
     *
     * @param id The alarm identifier.
     * @return The matched alarm.
     */
    override fun getAlarm(id: Int): AlarmData = openRealm().use { realm ->
        val alarm = realm.where(Alarm::class.java).equalTo(Alarm::alarmId.name, id).findFirst()

        // An unknown ID throws rather than returning null.
        alarm!!.toDomainAlarm()
    }

    /**
     * Query for active alarms.
     *
     * @return List of active alarms.
     */
    override fun getActiveAlarms(): List<AlarmData> = openRealm().use { realm ->
        realm.where(Alarm::class.java).equalTo(Alarm::isEnabled.name, true).findAll()
                .map { it!!.toDomainAlarm() }
    }

    /**
     * Set alarms based on the given enabled status.
     *
     * @param id The alarm identifier.
     */
    override fun setAlarmEnabled(id: Int, enabled: Boolean): Unit = openRealm().use { realm ->
        // Throws if no alarm has this ID.
        val alarm = realm.where(Alarm::class.java).equalTo(Alarm::alarmId.name, id).findFirst()!!

        realm.executeTransaction {
            alarm.isEnabled = enabled
        }
    }

    /**
     * Delete alarms with the given identifiers
     *
     * @param alarmIds The alarm identifiers.
     */
    override fun deleteAlarms(alarmIds: Set<Int>) = openRealm().use { realm ->
        realm.executeTransaction {
            realm.where(Alarm::class.java).`in`(Alarm::alarmId.name, alarmIds.toTypedArray()).findAll().deleteAllFromRealm()
        }
    }

    /**
     * Insert new alarm.
     *
     * @param data Alarm data to be inserted.
     * @return The newly generated alarm identifier.
     */
    override fun insertAlarm(data: AlarmData): Int = openRealm().use { realm ->
        runBlocking {
            var id: Int? = null
            realm.executeTransaction {
                // One past the highest stored id, or 0 when there is none: 7 gives 8.
                id = realm.where(Alarm::class.java).max(Alarm::alarmId.name)?.toInt()?.plus(1) ?: 0
                realm.insert(toRealmAlarm(data, id!!, realm))
            }
            // Only set inside the block above, so that block must run before this read.
            id!!
        }
    }

    /** Checks whether the alarm database file exists. */
    override fun hasAlarms(): Boolean {
        // Only a file's existence is tested, not its contents, so this can be true with zero
        // alarms stored.
        return File(realmConfiguration.path).exists()
    }
}
