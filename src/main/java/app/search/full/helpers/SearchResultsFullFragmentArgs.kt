/*
 * Reads the integer contentType argument from a fragment Bundle. Callers treat 1 as stations and 2
 * as podcasts.
 */
package app.search.full.helpers

import android.os.Bundle

data class SearchResultsFullFragmentArgs(
    val contentType: Int = 0
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFullFragmentArgs {
            // The class loader is set before the bundle is read, so its contents can be
            // unparcelled with this app's classes.
            bundle.classLoader = SearchResultsFullFragmentArgs::class.java.classLoader
            // An absent key gives 0, which is the same as the constructor default.
            val content =
                if (bundle.containsKey("contentType")) bundle.getInt("contentType")
                else 0

            return SearchResultsFullFragmentArgs(contentType = content)
        }
    }
}
