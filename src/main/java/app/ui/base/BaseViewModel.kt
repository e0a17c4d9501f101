package app.ui.base

import androidx.lifecycle.ViewModel
import org.koin.core.KoinComponent

/** The screens' view models; each clears its own work in onCleared. Subclasses inject through Koin. */
open class BaseViewModel : ViewModel(), KoinComponent
