package app.media.service

import kotlinx.coroutines.Dispatchers

internal object Coroutines {
    val mainDispatcher = Dispatchers.Main
    val ioDispatcher = Dispatchers.IO
    /**
     * UI work shares the main dispatcher rather than a separate one.
     */
    val uiDispatcher = mainDispatcher
    val defaultDispatcher = Dispatchers.Default

    /** The presenter's dispatchers: the player lives on the main looper, where it was built. */
    val player = mainDispatcher
    val background = ioDispatcher
    val ui = uiDispatcher
}
