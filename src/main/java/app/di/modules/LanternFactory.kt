/*
 * Builds a Lantern from the first Activity among the injection parameters; without one, first
 * throws NoSuchElementException.
 */
package app.di.modules

import android.app.Activity
import github.nisrulz.lantern.Lantern
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun LanternFactory(s: Scope, p: DefinitionParameters): Lantern {
    val activity = p.values.first { it is Activity } as Activity; return Lantern(activity)
}
