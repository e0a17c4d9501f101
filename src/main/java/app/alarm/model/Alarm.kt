package app.alarm.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs model classes to be open and to have a no-argument constructor. A default on every
 * parameter gives Kotlin one. Each nested object is a separate Realm row that the alarm links to,
 * so its defaults apply only when the caller passes nothing.
 */
open class Alarm(@PrimaryKey var alarmId                                                   : Int         = 0,
                 var isEnabled                                                 : Boolean     = false,
                 var ringTimeHours                                             : Int         = 0,
                 var ringTimeMinutes                                           : Int         = 0,
                 var name                                                      : String      = "",
                 var type                                                      : AlarmSound  = AlarmSound(),
                 var ringVolume                                                : Int         = 0,
                 var isVibration                                               : Boolean     = false,
                 var weekdays                                                  : RealmList<Weekday> = RealmList(),
                 var dismissAction                                             : DismissAction    = DismissAction(),
                 var snooze                                                    : Snooze2        = Snooze2(),
                 var afterDismiss                                              : AfterDismiss = AfterDismiss(),
                 var isVolumeFadeIn                                            : Boolean     = false,
                 var ringDurationMinutes                                       : Int         = 0,
                 var isFlashlight                                              : Boolean     = false,
                 var isColorTransitions                                        : Boolean     = false
) : RealmObject()
