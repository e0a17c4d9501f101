/*
 * Builds a time-of-day formatter that follows the device's 24-hour setting and primary locale.
 * Both are read again on every createFormatter call, so a formatter made later reflects later
 * setting changes.
 */
package app.ui.datetime

import android.content.Context
import android.text.format.DateFormat
import androidx.core.os.ConfigurationCompat
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

class DateTimeFormatProvider(private val applicationContext: Context) {
    fun createFormatter(): DateTimeFormatter {
        // For 21:05, "H:mm" gives "21:05" and "h:mm a" gives "9:05" followed by the locale's PM
        // marker.
        val pattern = if (DateFormat.is24HourFormat(applicationContext)) {
            "H:mm"
        } else {
            "h:mm a"
        }

        // Case-insensitive parsing accepts the AM/PM marker in any letter case; the locale is the
        // first entry of the configuration's locale list.
        return DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern(pattern)
            .toFormatter(ConfigurationCompat.getLocales(applicationContext.resources.configuration)[0])
    }
}
