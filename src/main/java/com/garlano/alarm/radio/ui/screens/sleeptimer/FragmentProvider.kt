/*
 * Wraps a fragment as a no-argument function that returns that same fragment, typed as Any.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : (() -> Any) {
    override fun invoke() = fragment
}
