/*
 * Realm-stored after-dismiss settings: an enabled flag and a station id.
 */
package app.alarm.model

import io.realm.RealmObject

open class AfterDismiss(var isEnabled                                          : Boolean = false, var stationId: String = "") : RealmObject()
