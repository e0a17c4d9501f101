/*
 * This fragment shows two special-permission rows, one for the system overlay and one for battery
 * optimization, each with a title, a description and a fix button. On every resume it waits 100 ms
 * and then asks the view model's permission source for both statuses. It hands the results to
 * helper observer objects that write them into the view model. The view model's LiveData states
 * then drive the rows through the observers registered in onViewCreated. The fragment's own
 * disposables hold only the delayed chain, while the checks themselves are kept in the view
 * model's disposables.
 */
package com.garlano.alarm.radio.ui.screens.alarm.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.viewBinding
import app.binding.ScrollToolbarBinding
import app.alarm.permission.screen.AlarmPermissionsFragmentArgs
import app.alarm.permission.screen.AllGrantedErrorHandler
import app.alarm.permission.screen.BatteryPermissionObserver
import app.alarm.permission.screen.BatterySaverClickListener
import app.alarm.permission.screen.BatterySaverStatusObserver
import app.alarm.permission.screen.BatteryVerifyErrorHandler
import app.alarm.permission.screen.GrantedPermissionsCallable
import app.alarm.permission.screen.OverlayPermissionClickListener
import app.alarm.permission.screen.OverlayPermissionObserver
import app.alarm.permission.screen.OverlayStatusObserver
import app.alarm.permission.screen.OverlayVerifyErrorHandler
import app.alarm.permission.screen.PermissionStateMapper
import app.alarm.permission.screen.PermissionStateObserver
import app.alarm.permission.screen.PermissionsChangedErrorHandler
import app.alarm.permission.screen.PermissionsChangedHandler
import app.alarm.permission.screen.PermissionsViewModel
import app.alarm.permission.screen.PermissionsViewModelFactory
import app.alarm.permission.screen.TruePredicate
import app.ads.AdsDisplay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import radio.alarm.clock.R
import java.util.concurrent.TimeUnit

class AlarmPermissionsFragment : Fragment() {

    /**
     * This is assigned in onCreateView, and onViewCreated reads it, so it is only usable after
     * inflation.
     */
    var binding: ScrollToolbarBinding by viewBinding(this)

    val viewModel: PermissionsViewModel by viewModels {
        // The factory receives this fragment, and viewModels scopes the instance to the fragment.
        PermissionsViewModelFactory(this)
    }
    private val adsHelper: AdsDisplay by inject()

    /**
     * This holds only the delayed resume chain, and clearing it in onDestroy stops a timer that is
     * still pending.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // requireArguments throws if the fragment has no arguments bundle, and the navigation
        // argument decides whether an interstitial is shown on exit.
        if (AlarmPermissionsFragmentArgs.fromBundle(requireArguments()).showInterstitialOnExit) {
            adsHelper.showInterstitial()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the permission states shortly after the screen is shown again
        disposables += Completable.timer(100, TimeUnit.MILLISECONDS)
            .andThen(Completable.fromRunnable {
                // These subscriptions go into the view model's disposables, so clearing the
                // fragment's composite does not cancel them.
                viewModel.let { model ->
                    model.disposables += model.permissions.isBatterySaverDisabled()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onSuccess = BatterySaverStatusObserver(model),
                            onError = BatteryVerifyErrorHandler(model)
                        )
                    // An error from the overlay check becomes false before it reaches the
                    // subscriber, so OverlayStatusObserver receives false instead of the error.
                    model.disposables += model.permissions.overlaysEnabled()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(false)
                        .subscribeBy(
                            onSuccess = OverlayStatusObserver(model),
                            onError = OverlayVerifyErrorHandler(model)
                        )
                    // concat queries the battery check first and the overlay check second, and all
                    // emits true only if every item passes TruePredicate. For example, battery
                    // true and overlay false gives false to PermissionStateMapper. The checks run
                    // on the io scheduler and the result arrives on the main thread.
                    model.disposables += Observable.concat(
                        model.permissions.isBatterySaverDisabled().toObservable(),
                        model.permissions.overlaysEnabled().toObservable()
                    )
                        .all(TruePredicate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onSuccess = PermissionStateMapper(model),
                            onError = AllGrantedErrorHandler
                        )
                }
                viewModel.let { model ->
                    model.disposables += Single.fromCallable(GrantedPermissionsCallable(model))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .subscribeBy(
                            onSuccess = PermissionsChangedHandler(model),
                            onError = PermissionsChangedErrorHandler
                        )
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation button pops this screen off the navigation stack.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // SYSTEM OVERLAY
        binding.overlayPermission.titleView.setText(R.string.TRANS_SPECIAL_PERMISSION_OVERLAY_TITLE)
        binding.overlayPermission.descriptionView.setText(R.string.TRANS_SPECIAL_PERMISSION_OVERLAY_DESCRIPTION)
        binding.overlayPermission.fixButton.setOnClickListener(OverlayPermissionClickListener(this))

        // OBSERVES
        viewModel.overlayGrantedState.observe(
            viewLifecycleOwner, OverlayPermissionObserver(this)
        )

        // BATTERY OPTIMIZATION
        binding.batteryPermission.titleView.setText(R.string.TRANS_SPECIAL_PERMISSION_BATTERY_TITLE)
        binding.batteryPermission.descriptionView.setText(R.string.TRANS_SPECIAL_PERMISSION_BATTERY_DESCRIPTION)
        binding.batteryPermission.fixButton.setOnClickListener(BatterySaverClickListener(this))

        // OBSERVING STATES
        viewModel.batterySaverDisabledState.observe(
            viewLifecycleOwner, BatteryPermissionObserver(this)
        )
        // This state is the combined result that PermissionStateMapper writes after both checks.
        viewModel.state.observe(
            viewLifecycleOwner, PermissionStateObserver(this)
        )
    }


}
