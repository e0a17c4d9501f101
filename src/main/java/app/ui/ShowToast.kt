/*
 * As a Runnable, shows the given message as a toast centred on screen each time run is called.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class ShowToast(private val context: Context, private val message: String, private val duration: Int) :
    Runnable {
    override fun run() {
        val toast = Toast.makeText(context, message, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
