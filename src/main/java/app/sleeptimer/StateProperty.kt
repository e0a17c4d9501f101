/*
 * Holds the countdown's State as a delegate, starting at null, with no change hooks.
 */
package app.sleeptimer

import kotlin.properties.ObservableProperty

class StateProperty : ObservableProperty<RxSleepCountdownTimer.State?>(null)
