/*
 * Records user selections through UserSelection with the application's DaoSession and delegates
 * toggling along with the app codename.
 */
package app.playback.selection

import android.content.Context
import app.model.item.Selectable
import app.model.item.UserSelection
import com.garlano.alarm.radio.MyApplication

class UserSelectionHandler(private val context: Context, private val appCodename: String) : SelectionHandler {

    override fun select(selectable: Selectable) {
        val daoSession = MyApplication.getInstance().getDaoSession()

        UserSelection.updateSelection(context, daoSession, selectable, 1, UserSelection.currentTimeSeconds())

        val mostRecent = UserSelection.getSelections(daoSession, 1, intArrayOf(selectable.getType()))

        // After adding, if more than 9 selections of this item's type come back, the last entry of
        // the list is removed. Only one entry is removed per call, so a list of 10 drops to 9.
        if (mostRecent != null && mostRecent.size > 9) {
            val oldest = mostRecent[mostRecent.size - 1]

            UserSelection.removeSelection(context, daoSession, oldest.getId(), oldest.entity.type, 1)
        }
    }

    override fun toggleSelection(selectable: Selectable) : Boolean {
        return UserSelection.toggleSelection(context, MyApplication.getInstance().getDaoSession(), appCodename, selectable)
    }


}
