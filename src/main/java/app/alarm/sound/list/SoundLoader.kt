/*
 * Posts a loading state to the view model, then returns popular radios fetched through its use
 * case.
 */
package app.alarm.sound.list

import app.model.item.BaseItem
import app.ui.base.Resource
import java.util.concurrent.Callable

internal class SoundLoader(val owner: SoundViewModel): Callable<List<BaseItem>> {

    override fun call(): List<BaseItem> {
        owner.itemsSubject.postValue(Resource.ResourceLoading)

        return owner.radioLookup.getPopularRadios()
    }
}
