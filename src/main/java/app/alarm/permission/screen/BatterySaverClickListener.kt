/*
 * On a tap, asks the permission source to disable battery saver and stores the Boolean result in
 * the view model's batterySaverDisabled LiveData.
 */
package app.alarm.permission.screen

import android.view.View
import com.garlano.alarm.radio.ui.screens.alarm.permission.AlarmPermissionsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class BatterySaverClickListener(private val fragment: AlarmPermissionsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.apply {
            // Both subscribing and observing use the main thread, so the request starts there and
            // the handlers can assign LiveData values directly; onErrorReturnItem(false) turns a
            // failed request into a plain false result.
            disposables.add(
                permissions.requestDisableBatterySaver()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturnItem(false)
                    .subscribeBy(
                        onError = BatterySaverDisableErrorHandler(this),
                        onSuccess = BatterySaverStatusHandler(this)
                    )
            )
        }
    }
}
