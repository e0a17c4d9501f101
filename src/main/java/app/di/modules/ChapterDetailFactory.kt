/*
 * Builds a new RxSleepCountdownTimer, using neither the scope nor the parameters.
 */
package app.di.modules

import app.sleeptimer.RxSleepCountdownTimer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ChapterDetailFactory(s: Scope, p: DefinitionParameters) = RxSleepCountdownTimer()
