package app.core.alarm.radio.base

import app.di.modules.ActivityModule
import app.di.modules.ClientModule
import app.di.modules.LanternModule
import app.di.modules.NetworkModule
import app.di.modules.SettingsModule
import org.koin.core.module.Module

/**
 * First of the four Koin module lists that MyApplication starts (base, data, managers, services).
 */
val baseModules: List<Module> = listOf(
    // ---- core ----
    // permission checkers, date-time formats, the torch, the Firebase event logger, remote config
    ActivityModule,
    NetworkModule,
    LanternModule,
    ClientModule,
    SettingsModule
)
