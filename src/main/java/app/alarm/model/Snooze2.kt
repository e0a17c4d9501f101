/*
 * Realm-stored snooze settings: whether snooze is on, a repeat limit and a duration.
 */
package app.alarm.model

import io.realm.RealmObject

open class Snooze2(open var isEnabled                                          : Boolean = false,
                   open var maxRepeats                                         : Int     = 0,
                   var snoozeDuration                                          : Int     = 0
) : RealmObject()
