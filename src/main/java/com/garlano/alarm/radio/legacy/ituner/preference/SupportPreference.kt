/*
 * A WebViewPreference that substitutes the device locale into the inherited URL template, with a
 * text that can be set from XML and defaults to the platform cancel string.
 */
package com.garlano.alarm.radio.legacy.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.core.os.ConfigurationCompat
import radio.alarm.clock.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class SupportPreference(ctx: Context, attrs: AttributeSet?) : WebViewPreference(ctx, attrs) {

    var text: String = ctx.getString(android.R.string.cancel)

    init {
        val prefStyledAttrs = ctx.obtainStyledAttributes(attrs, R.styleable.SupportPreference)
        prefStyledAttrs.getString(0)
        // Styleable index 1, when present, replaces the default text.
        prefStyledAttrs.getString(1)?.let { text = it }
        prefStyledAttrs.recycle()
        // Kept as the fallback if encoding throws.
        var locale = "en_US"
        try {
            val currentLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
            // legacy ISO 639 language codes are mapped to their current form
            val normLang = when (currentLocale.language) {
                "iw" -> "he"
                "in" -> "id"
                "ji" -> "yi"
                else -> currentLocale.language
            }
            // For example, language "iw" with country "IL" becomes "he_IL"; URL-encoding keeps the
            // value safe to put in a query string.
            locale = URLEncoder.encode(normLang + "_" + currentLocale.country, "utf-8")
        } catch (e: UnsupportedEncodingException) {
        }

        // The template was read by the parent constructor; format puts the locale in its format
        // specifier, and a null template stays null.
        urlTemplate = urlTemplate?.format(locale)
    }
}
