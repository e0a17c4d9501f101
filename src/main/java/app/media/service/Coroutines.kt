package app.media.service

import kotlinx.coroutines.Dispatchers

internal object Coroutines {
    val mainDispatcher = Dispatchers.Main
    val ioDispatcher = Dispatchers.IO
    /**
     * UI work shares the main dispatcher rather than a separate one.
     */
    val uiDispatcher = mainDispatcher
}
