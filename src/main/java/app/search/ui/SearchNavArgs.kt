/*
 * Packs the content type into a Bundle under the CONTENT_TYPE key for navigation.
 */
package app.search.ui

import android.os.Bundle

class SearchNavArgs {
    companion object {
        const val CONTENT_TYPE = "contentType"

        fun createArguments(contentType: Int): Bundle = Bundle().apply {
            putInt(CONTENT_TYPE, contentType)
        }
    }
}
