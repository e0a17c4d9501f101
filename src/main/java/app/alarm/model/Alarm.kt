/*
 * Realm model for one alarm, gathering its ring time, sound, volume, weekdays, dismiss, snooze and
 * after-dismiss settings in a single persisted object. The sound, dismiss, snooze and
 * after-dismiss parts are nested RealmObjects stored as linked objects, and weekdays is a
 * RealmList of Weekday rows.
 */
package app.alarm.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * alarmId is the primary key, so two alarms sharing an id are one row in Realm. The time is split
 * into ringTimeHours and ringTimeMinutes, and nothing here checks their ranges. Every parameter
 * has a default, which gives the no-argument constructor Realm needs to build instances.
 */
open class Alarm(@PrimaryKey open var alarmId                                                   : Int         = 0,
                 open var isEnabled                                                 : Boolean     = false,
                 open var ringTimeHours                                             : Int         = 0,
                 open var ringTimeMinutes                                           : Int         = 0,
                 open var name                                                      : String      = "",
                 open var type                                                      : AlarmSound  = AlarmSound(),
                 open var ringVolume                                                : Int         = 0,
                 open var isVibration                                               : Boolean     = false,
                 open var weekdays                                                  : RealmList<Weekday> = RealmList(),
                 open var dismissAction                                             : DismissAction    = DismissAction(),
                 open var snooze                                                    : Snooze2        = Snooze2(),
                 open var afterDismiss                                              : AfterDismiss = AfterDismiss(),
                 open var isVolumeFadeIn                                            : Boolean     = false,
                 open var ringDurationMinutes                                       : Int         = 0,
                 open var isFlashlight                                              : Boolean     = false,
                 open var isColorTransitions                                        : Boolean     = false
) : RealmObject()
