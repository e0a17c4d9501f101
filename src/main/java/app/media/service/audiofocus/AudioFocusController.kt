/*
 * Requests and abandons audio focus, reporting loss and regain to a listener.
 */
package app.media.service.audiofocus

interface AudioFocusController {
    interface FocusListener {
        fun onFocusLost()
        fun onFocusGained()
    }

    fun abandonFocus()
    fun requestFocus(listener: FocusListener): Boolean
}
