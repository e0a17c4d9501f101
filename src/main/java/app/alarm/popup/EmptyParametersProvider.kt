/*
 * Gives Koin a parameter list that holds a single null value.
 */
package app.alarm.popup

import org.koin.core.parameter.parametersOf

val EmptyParametersProvider = { parametersOf(null) }
