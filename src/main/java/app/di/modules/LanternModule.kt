/*
 * Each Lantern request builds a new instance from its passed Activity.
 */
package app.di.modules

import org.koin.dsl.module

val LanternModule = module { factory { LanternFactory(this, it) } }
