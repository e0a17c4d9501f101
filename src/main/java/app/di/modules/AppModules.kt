/*
 * Gathers all nine Koin modules of this package into one list for loading together.
 */
package app.di.modules

val modules = listOf(
        CacheModule,
        ChapterModule,
        DocumentModule,
        LanternModule,
        ActivityModule,
        SettingsModule,
        NetworkModule,
        ReaderModule,
        ClientModule
)
