/*
 * Wraps a lambda as a dialog click listener that runs it on every click.
 */
package alarm.detail.handlers

import android.content.DialogInterface

class InvokeOnClickListener(val action: () -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The dialog and the clicked index are ignored, so every button or item runs the same
        // action.
        action.invoke()
    }

}
