/*
 * A dialog preference that shows the webview dialog layout, reading a URL template and the
 * positive button text from its XML attributes.
 */
package com.garlano.alarm.radio.legacy.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference
import radio.alarm.clock.R

open class WebViewPreference : DialogPreference {

    var urlTemplate: String? = null
    var positiveText: String

    constructor(ctx: Context, attrs: AttributeSet?): super(ctx, attrs) {
        positiveText = ctx.getString(android.R.string.ok)
	    val prefStyledAttrs = ctx.obtainStyledAttributes(attrs, R.styleable.WebViewPreference)

        // Index 1 is the URL template and index 0 is the positive text, which otherwise stays the
        // platform OK string.
        urlTemplate = prefStyledAttrs.getString(1)
        prefStyledAttrs.getString(0)?.let { positiveText = it }

        prefStyledAttrs.recycle()

        dialogLayoutResource = R.layout.preference_webview_dialog

        // The dialog has no title and no negative button.
        dialogTitle = null
        negativeButtonText = null
    }
}
