/*
 * Runs the alarm save on an IO thread and delivers the outcome on the main thread. On success it
 * forwards the finished state returned by the save callable; on failure it emits the error state.
 * Both go to the view model's viewStateSource.
 */
package alarm.detail.handlers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Performs the save alarm operation in a background thread
 */
internal class SaveAlarmAction(private val observer: ViewStateObserver) : () -> Unit {

    override fun invoke() {
        val viewModel = observer.fragment.viewModel
        // The initialized flag and the alarm are read now, on the calling thread, so edits to
        // viewModel.alarm made afterwards do not change what gets saved.
        val callable = SaveAlarmCallable(viewModel, viewModel.initialized, viewModel.alarm)

        val disposable = Single.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = SaveSuccessForwarder(viewModel),
                        onError = SaveErrorEventForwarder(viewModel)
                )

        // Adding the subscription to the view model's disposables lets it be disposed together
        // with them.
        viewModel.disposables.add(disposable)
    }

}
