/*
 * Produces a ViewModelStore by calling the owner provider and casting its result to
 * ViewModelStoreOwner. Any other type makes the cast throw ClassCastException.
 */
package com.garlano.alarm.radio.ui.screens.sleeptimer.delete

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProvider: () -> Any) :
    (() -> ViewModelStore) {
    override fun invoke() = (ownerProvider() as ViewModelStoreOwner).viewModelStore
}
