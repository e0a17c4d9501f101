package app.alarm.model

import io.realm.RealmObject

open class Weekday : RealmObject()
{
     // Persisted by the name of its Day
     var dayName                                                               = Day.Monday.name

     /**
      * Rows store these names, so renaming a constant strands the days already saved.
      */
     enum class Day                                                            { Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday }
}
