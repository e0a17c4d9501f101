package app.search.ui

import com.garlano.alarm.radio.ui.screens.radio.search.SearchFragment
import r.p.u_2
import r.u.a
import radio.alarm.clock.R

internal class ShowMoreObserver<T>(private val fragment: SearchFragment) : u_2<SearchEvent> {
    override fun a(event: SearchEvent) {
        with(fragment) {
            when (event) {
                is SearchEvent.ShowMoreResults -> {
                    // The content type reaches the full results screen in the Bundle, under
                    // SearchNavArgs.CONTENT_TYPE.
                    val contentType = event.contentType
                    // With no view attached there is nothing to navigate from, so the event is
                    // dropped.
                    fragment.view?.let { view ->
                        a.b(view).g(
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
