package app.alarm.model

import io.realm.RealmObject

open class DismissAction : RealmObject()
{
     // Persisted by the name of its DismissMethod
     var action                                                       = DismissMethod.Touch.name

     /**
      * Stored values are these constant names, so renaming a constant makes existing rows
      * unreadable as that method.
      */
     enum class DismissMethod                                                  { Touch, Shake, DoubleTap, MathEquation }
}
