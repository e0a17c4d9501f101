package app.ui.base

import androidx.lifecycle.ViewModel

/** The screens' view models; each clears its own work in onCleared. */
open class BaseViewModel : ViewModel()
