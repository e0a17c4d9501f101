/*
 * One-shot navigation event asking to open full results for a content type.
 */
package app.search.ui

sealed class SearchEvent {
    data class ShowMoreResults(val contentType: Int) : SearchEvent()
}
