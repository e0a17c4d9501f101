/*
 * Holds the permission screen's state as LiveData: the screen phase, overlay granted, and battery
 * saver disabled. Click listeners and handlers write the internal mutable fields, while the
 * fragment observes the public read-only views. Rx subscriptions are collected in disposables, so
 * they are cancelled when the view model is cleared.
 */
package app.alarm.permission.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alarm.manager.AlarmEventLogger
import app.alarm.repository.permissions.ExtendedPermissionSource
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

public class PermissionsViewModel(
    public val permissions: ExtendedPermissionSource,
    public val events: AlarmEventLogger
) : ViewModel() {

    /**
     * SingleLiveEvent is used for the phase so that the Finished navigation is driven through an
     * event holder rather than a plain MutableLiveData.
     */
    internal val stateSource = SingleLiveEvent<PermissionState>()
    internal val overlayGranted = MutableLiveData<Boolean>()
    internal val batterySaverDisabled = MutableLiveData<Boolean>()
    internal val disposables = CompositeDisposable()

    /**
     * The snapshot is taken at construction, so only later differences count as a change in
     * PermissionsChangedHandler.
     */
    internal var grantedPermissions = permissions.getGrantedPermissions().toSet()

    /**
     * These getters expose the mutable fields only as LiveData, so observers cannot write to them.
     */
    public val state: LiveData<PermissionState>
        get() = stateSource
    public val batterySaverDisabledState: LiveData<Boolean>
        get() = batterySaverDisabled
    public val overlayGrantedState: LiveData<Boolean>
        get() = overlayGranted

    /**
     * Clearing disposables drops any permission request still pending when the screen's view model
     * goes away.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    public sealed class PermissionState {
        public object Loading : PermissionState()
        public object Content : PermissionState()
        public object Finished : PermissionState()
    }
}
