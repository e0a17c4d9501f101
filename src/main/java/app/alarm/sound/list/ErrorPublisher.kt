/*
 * Posts any error from the sound list load to the view model as an error resource.
 */
package app.alarm.sound.list

import app.ui.base.Resource

internal class ErrorPublisher(
        private val viewModel: SoundViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.itemsSubject.postValue(Resource.AlarmListError(error))
    }
}
