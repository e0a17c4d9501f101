/*
 * Posts a loaded sound item list to the view model's LiveData as a success resource.
 */
package app.alarm.sound.list

import app.model.item.BaseItem
import app.ui.base.Resource

internal class ListPublisher(
        private val viewModel: SoundViewModel
) : (List<BaseItem>) -> Unit {

    override fun invoke(data: List<BaseItem>) {
        viewModel.itemsSubject.postValue(Resource.ResourceSuccess(data))
    }
}
