/*
 * Searches stations and podcasts for a query, a country and a codename, and suspends while it
 * does.
 */
package app.search.ui

interface SearchRepository {
    suspend fun search(query: String, country: String, codename: String): SearchResult
}
