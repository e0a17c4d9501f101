/*
 * Builds a FirestoreWriter with no arguments; ReaderModule binds it as CloudClient.
 */
package app.di.modules

import app.cloud.sync.FirestoreWriter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ReaderFactory(s: Scope, p: DefinitionParameters) = FirestoreWriter()
