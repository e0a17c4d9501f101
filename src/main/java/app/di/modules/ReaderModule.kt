/*
 * Binds the cloud client and cloud auth as singletons, backed by FirestoreWriter and AuthManager.
 */
package app.di.modules

import app.alarm.repository.cloud.CloudAuth
import app.alarm.repository.cloud.CloudClient
import org.koin.dsl.module

val ReaderModule = module {
    single<CloudClient> { ReaderFactory(this, it) }
    single<CloudAuth> { DocumentStoreFactory(this, it) }
}
