package app.ui

import java.util.Locale

object LocaleUtils {
    /**
     * @return Locale tag, such as "ru_RU"
     */
    @JvmStatic
    fun toLocaleTag(locale: Locale): String {
        // Legacy language codes become current ones, e.g. Locale("in", "ID") gives "id_ID"; an
        // empty country leaves a trailing underscore.
        return when (locale.language) {
            "in" -> "id" // Indonesian
            "iw" -> "he" // Hebrew
            "ji" -> "yi" // Yiddish
            else -> locale.language
        } + '_' + locale.country
    }
}
