package app.sleeptimer

import app.alarm.repository.AlarmReader
import app.sleep.model.SleepTimerData
import app.sleep.model.SleepTimerTarget
import app.sleeptimer.db.MediaItem
import app.sleeptimer.db.MediaItemRef
import app.util.toDomainSleepTimer
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Sleep timer data source backed by a Realm database.
 */
class RealmSleepTimerSource: AlarmReader
{
     // On a schema change the file is deleted and recreated, losing stored timers instead of
     // migrating them.
     private val realmConfig                                                   = RealmConfiguration.Builder().name("sleeptimers.realm.db").schemaVersion(0L).deleteRealmIfMigrationNeeded().build()

     // Rows are mapped to domain objects inside use, before the Realm closes and its managed
     // results become unreadable.
     override fun getAlarms()                                                  : List<SleepTimerData>
                                                                               = openRealm().use { realm -> realm.where(MediaItem::class.java).findAll().map(MediaItem::toDomainSleepTimer) }

     // The id must exist: findFirst returns null otherwise and !! throws NullPointerException.
     override fun getAlarm(id: Int)                                            = openRealm().use { realm -> realm.where(MediaItem::class.java).equalTo("id", id).findFirst()!!.toDomainSleepTimer() }

     override fun deleteAlarms(ids: Set<Int>)                                  { openRealm().use { realm -> realm.executeTransaction(DeleteTransaction(ids)) } }

     // Only checks that the file exists, so an emptied database still reports true.
     override fun hasAlarms()                                                   = File(realmConfig.path).exists()

     override fun saveAlarm(data: SleepTimerData)                              { openRealm().use { realm -> runBlocking { realm.executeTransaction(CreateOrEditTransaction(data)) } } }

     private fun openRealm                                                     (): Realm = Realm.getInstance(realmConfig)

     class CreateOrEditTransaction(private val data: SleepTimerData): Realm.Transaction
     {
          // Example: with stored ids 3 and 7, a timer with a null id gets 8; with no rows, max is
          // null and the id is 0.
          override fun execute(realm: Realm)
          {
               // New timers take the next id after the highest stored one
               val id                                                        = data.id ?: realm.where(MediaItem::class.java).max("id")?.toInt()?.inc() ?: 0
               val item                                                      = realm.createObject(MediaItemRef::class.java)
               when(val it = data.type)
               {
                    is SleepTimerTarget.RadioStation                         -> item.apply { type = MediaItemRef.MediaItemType.RadioStation; itemKind = it.stationId.toString() }
                    is SleepTimerTarget.RelaxSound                           -> item.apply { type = MediaItemRef.MediaItemType.RelaxSound;   itemKind = it.id.toString() }
                    is SleepTimerTarget.DeviceSong                           -> item.apply { type = MediaItemRef.MediaItemType.DeviceSong;   itemKind = it.id.toString() }
               }
               // If itemKind is null this throws IllegalArgumentException, cancelling the whole
               // transaction.
               requireNotNull(item.itemKind)
               realm.insertOrUpdate(MediaItem(id, item, data.duration, data.timeLeft, data.name, data.volume, data.volumeFadeOut))
          }
     }

     class DeleteTransaction(private val ids: Set<Int>): Realm.Transaction
     {
          override fun execute(realm: Realm)
          {
               realm.where(MediaItem::class.java).`in`("id", ids.toTypedArray()).findAll().deleteAllFromRealm()
          }
     }

     companion object
}
