/*
 * Turns a search query into a remote station and podcast search, then resolves the returned
 * station ids against the local database. It cleans the query text, adds the device locale, starts
 * the request through RadioSync.SearchExecutor and waits at most five seconds for the payload.
 */
package app.search.ui

import android.os.Build
import app.api.model.ApiQuery
import app.api.model.RadioSync
import app.model.item.Displayable
import app.model.item.RadioItem
import com.garlano.alarm.radio.MyApplication
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SearchRepositoryImpl : SearchRepository {
    override suspend fun search(query: String, country: String, codename: String): SearchResult {

        // A blank query, such as "   ", returns two empty lists without sending any request.
        if (query.isBlank()) {
            return SearchResult()
        }

        // Each listed word is removed wherever it appears, even inside longer words, and its case
        // must match. Runs of whitespace then collapse to one space, so "Jazz FM" becomes "Jazz "
        // with the trailing space kept.
        val queryText = query
            .replace(Regex("radio|FM|AM|unknown|DAB|kbps|MHz|rádio|无线电|radyo|Радио|Радіо|ラジオ|라디오|rádió|रेडियो|Útvarp|Rozhlas|راديو|电台|電台"), "")
            .replace(Regex("\\s+"), " ")

        val application = MyApplication.getInstance()
        val daoSession = application.daoSession

        // API 24 and up takes the first locale of the list. toString gives a form like en_US.
        val locale = (if (Build.VERSION.SDK_INT >= 24) {
            application.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            application.resources.configuration.locale
        }).toString()

        val apiQuery = ApiQuery(queryText, country, codename, locale)

        val future = RadioSync.SearchExecutor.execute(apiQuery)

        val searchResponse: RadioSync.SearchResponse? = try {
            // Linked sets keep items in first-seen order and drop duplicates.
            val stations: MutableSet<Displayable> = LinkedHashSet()
            val podcasts: MutableSet<Displayable> = LinkedHashSet()
            val searchPayload = future.get(5, TimeUnit.SECONDS)
            // Stations come back as ids of the station database; ids it doesn't hold are skipped.
            searchPayload.radios?.forEach { id -> RadioItem.findRadio(daoSession, id)?.let { stations.add(it) } }
            searchPayload.podcasts?.let { podcasts.addAll(it) }

            RadioSync.SearchResponse(ArrayList(stations), ArrayList(podcasts))
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
            null
        } catch (ex: ExecutionException) {
            ex.printStackTrace()
            null
        } catch (ex: TimeoutException) {
            ex.printStackTrace()
            null
        }


        return SearchResult(
            stations = searchResponse!!.stations,
            podcasts = searchResponse.podcasts,
        )

    }
}
