/*
 * Tags Crashlytics reports with the class name, title and id of the item last passed in.
 */
package app.playback.analytics

import app.model.item.BaseItem
import com.google.firebase.crashlytics.FirebaseCrashlytics

object PlayableAnalytics : PlayableTracker {

    /**
     * A null item still overwrites all three keys, with empty strings and id 0.
     */
    override fun trackPlayable(baseItem : BaseItem?) {
        val playableType : String = baseItem?.javaClass?.simpleName ?: ""
        val playableName : String = baseItem?.getTitle(null)?.toString() ?: ""
        val playableId : Long = baseItem?.getId() ?: 0L

        FirebaseCrashlytics.getInstance().also { firebaseAnalytics ->
            with(firebaseAnalytics) {
                setCustomKey("PLAYABLE_TYPE", playableType)
                setCustomKey("PLAYABLE_NAME", playableName)
                setCustomKey("PLAYABLE_ID", playableId.toString())
            }
        }
    }

}
