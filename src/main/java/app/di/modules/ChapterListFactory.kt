/*
 * Builds a RealmSleepTimerSource with no arguments; the scope and parameters go unused.
 */
package app.di.modules

import app.sleeptimer.RealmSleepTimerSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ChapterListFactory(s: Scope, p: DefinitionParameters) = RealmSleepTimerSource()
