/*
 * Turns show-more events into navigation to the full results screen, passing the content type as a
 * Bundle argument.
 */
package app.search.ui

import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import radio.alarm.clock.R

internal class ShowMoreObserver(private val fragment: SearchFragment) : Observer<SearchEvent> {
    override fun onChanged(event: SearchEvent) {
        with(fragment) {
            when (event) {
                is SearchEvent.ShowMoreResults -> {
                    val contentType = event.contentType
                    // When the fragment has no view, as after its view is destroyed, the event is
                    // dropped without navigating. No navigation options or extras are passed.
                    fragment.view?.let { view ->
                        Navigation.findNavController(view).navigate(
                            R.id.action_to_searchResultsFullFragment,
                            SearchNavArgs.createArguments(contentType),
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
