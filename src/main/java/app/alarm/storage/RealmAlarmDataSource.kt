package app.alarm.storage

import android.content.Context
import app.alarm.dismiss.AlarmData
import app.alarm.model.AlarmModel
import app.alarm.repository.AlarmDataSource
import app.util.toDeviceProtectedContext
import app.util.toDomainAlarm
import app.util.toRealmAlarm
import e.d.e.w.g0.j2
import io.realm.RealmQuery
import io.realm.internal.OsResults
import io.realm.internal.TableQuery
import io.realm.internal.core.DescriptorOrdering
import java.io.File
import kotlinx.coroutines.runBlocking
import app.alarm.realm.a
import app.alarm.realm.c0
import app.alarm.realm.h0
import app.alarm.realm.v_2
import app.alarm.realm.z_2

/**
 * A class responsible for handling database operations.
 *
 * @param context App context
 */
class RealmAlarmDataSource(context: Context) : AlarmDataSource {

    companion object {
        private const val DATABASE_NAME = "alarms.realm.db"
    }

    private val realmConfiguration: z_2

    init {
        val builder = z_2.a(a.g)
        val directory = toDeviceProtectedContext(context).filesDir
        // These checks run before the configuration is built, so an unusable directory fails at
        // construction, not at first open.
        if (directory == null) {
            throw IllegalArgumentException("Non-null 'dir' required.")
        }
        if (directory.isFile) {
            throw IllegalArgumentException("'dir' is a file, not a directory: ${directory.absolutePath}.")
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw IllegalArgumentException("Could not create the specified directory: ${directory.absolutePath}.")
        }
        if (!directory.canWrite()) {
            throw IllegalArgumentException("Realm directory is not writable: ${directory.absolutePath}.")
        }
        builder.a_4 = directory
        builder.b = DATABASE_NAME
        builder.b(0)
        builder.d = true
        realmConfiguration = builder.a()
    }


    /**
     * Create a new Realm instance for a given Realm configuration.
     *
     * @return realm instance
     */
    fun openRealm(): v_2 {
        // Each call opens a separate instance; every method here closes it through use.
        return v_2.g0(realmConfiguration)
    }

    /**
     * Save alarm data over the stored alarm with the same ID.
     */
    override fun saveAlarm(data: AlarmData) = openRealm().use { realm ->
        realm.e()
        val query = RealmQuery(realm, AlarmModel::class.java)
        query.b.e()
        query.b(AlarmModel::id.name, data.alarmId)
        // Throws if no alarm has this ID, so a save only overwrites an existing record and keeps
        // its stored ID.
        val alarm = query.d()!!

        realm.d0 {
            realm.Q(toRealmAlarm(data, alarm.id, realm))
        }
    }

    /**
     * Query for all alarms.
     *
     * @return List of all alarms.
     */
    override fun getAllAlarms(): List<AlarmData> = openRealm().use { realm ->
        // Builds and loads the results over the whole alarm table
        realm.e()
        val ordering = DescriptorOrdering()
        val query: TableQuery?
        if (!c0::class.java.isAssignableFrom(AlarmModel::class.java)) {
            query = null
        } else {
            val table = realm.i_3.b(AlarmModel::class.java).c_3
            val nativeWhere = table.nativeWhere(table.a_4)
            query = TableQuery(table.b, table, nativeWhere)
        }
        realm.e()
        val sharedRealm = realm.d
        OsResults.i
        // Throws when the assignability check above left the query null.
        query!!.a()
        val nativeResults = OsResults.nativeCreateResults(sharedRealm.nativePtr, query.b, ordering.a)
        val osResults = OsResults(sharedRealm, query.a, nativeResults)
        val results = h0(realm, osResults, AlarmModel::class.java)
        results.a.e()
        val loadedResults = results.d
        if (!loadedResults.e_4) {
            OsResults.nativeEvaluateQueryIfNeeded(loadedResults.a_4, false)
            loadedResults.notifyChangeListeners(0L)
        }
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
        realm.e()
        val query = RealmQuery(realm, AlarmModel::class.java)
        query.b.e()
        query.b(AlarmModel::id.name, id)
        val alarm = query.d()

        // An unknown ID throws rather than returning null.
        alarm!!.toDomainAlarm()
    }

    /**
     * Query for active alarms.
     *
     * @return List of active alarms.
     */
    override fun getActiveAlarms(): List<AlarmData> = openRealm().use { realm ->
        realm.e()
        val query = RealmQuery(realm, AlarmModel::class.java)
        // The field name is a string literal, unlike the other queries, so renaming AlarmModel's
        // enabled property breaks this filter silently.
        query.a("enabled", true)
        query.c()
                .map { it!!.toDomainAlarm() }
    }

    /**
     * Set alarms based on the given enabled status.
     *
     * @param id The alarm identifier.
     */
    override fun setAlarmEnabled(id: Int, enabled: Boolean): Unit = openRealm().use { realm ->
        realm.e()
        val query = RealmQuery(realm, AlarmModel::class.java)
        query.b.e()
        query.b(AlarmModel::id.name, id)
        // Throws if no alarm has this ID.
        val alarm = query.d()!!

        realm.d0 {
            alarm.enabled = enabled
        }
    }

    /**
     * Delete alarms with the given identifiers
     *
     * @param alarmIds The alarm identifiers.
     */
    override fun deleteAlarms(alarmIds: Set<Int>) = openRealm().use { realm ->
        realm.d0 {
            realm.e()
            val query = RealmQuery(realm, AlarmModel::class.java)
            j2.l1(query, AlarmModel::id.name, alarmIds.toTypedArray())
            query.c().a()
        }
    }

    /**
     * Insert new alarm.
     *
     * @param data Alarm data to be inserted.
     * @return The newly generated alarm identifier.
     */
    override fun create(data: AlarmData): Int = openRealm().use { realm ->
        runBlocking {
            var id: Int? = null
            realm.d0 {
                realm.e()
                val query = RealmQuery(realm, AlarmModel::class.java)
                // One past the value query.e returns for the id field, or 0 when it returns null:
                // 7 gives 8.
                id = query.e(AlarmModel::id.name)?.toInt()?.plus(1) ?: 0
                realm.E(toRealmAlarm(data, id!!, realm))
            }
            // Only set inside the block above, so that block must run before this read.
            id!!
        }
    }

    /** Checks whether the alarm database file exists. */
    override fun hasAlarms(): Boolean {
        // Only a file's existence is tested, not its contents, so this can be true with zero
        // alarms stored.
        return File(realmConfiguration.c_3).exists()
    }
}
