/*
 * A directions holder with no actions of its own.
 */
package app.sleeptimer.viewmodel

class SleepTimerDetailFragmentDirections private constructor() {
	companion object
}
