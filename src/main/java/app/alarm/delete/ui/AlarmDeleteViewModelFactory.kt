/*
 * Builds an AlarmDeleteViewModel from the fragment's repository whatever model class is requested,
 * so the unchecked cast succeeds only for that class.
 */
package app.alarm.delete.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlano.alarm.radio.ui.screens.alarm.delete.AlarmDeleteFragment

class AlarmDeleteViewModelFactory(
    private val fragment: AlarmDeleteFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val vM = AlarmDeleteViewModel(fragment.repository)
        return vM as T
    }

    override fun toString(): String {
        // Combines the view model's simple class name with this factory's hash code in hex.
        val string =
            ("GenericViewModel_Factory(VM = " + AlarmDeleteViewModel::class.java.simpleName + ")@" + Integer.toHexString(hashCode()))
        return string
    }
}
