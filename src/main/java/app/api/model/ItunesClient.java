/*
 * Builds one Retrofit client for the iTunes search endpoint when the class loads, and offers a
 * blocking one-track lookup on top of it. The interface returns Guava ListenableFutures, which
 * searchTrack waits on.
 */
package app.api.model;

import retrofit2.Retrofit;
import retrofit2.adapter.guava.GuavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import app.model.item.ChartItem;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ItunesClient {
    public static final Retrofit ITUNES_API;
    public static final ItunesSearchService SEARCH_SERVICE;

    // iTunes search client
    static {
        // Runs once at class load; a failure here surfaces as ExceptionInInitializerError on first
        // use of the class.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://itunes.apple.com/");
        builder.addCallAdapterFactory(GuavaCallAdapterFactory.create());
        builder.addConverterFactory(gson.converter.GsonConverterFactory.create());
        ITUNES_API = builder.build();
        SEARCH_SERVICE = ITUNES_API.create(ItunesSearchService.class);
    }

    public interface ItunesSearchService {
        /**
         * The fixed query asks for at most one music track; term and country are appended as
         * encoded query parameters.
         */
        @GET("search?media=music&entity=musicTrack&limit=1")
        ListenableFuture<SearchResult> search(@Query("term") String term, @Query("country") String country);
    }


    // the search result is not mapped, so this always returns null
    public static ChartItem searchTrack(String term, String country) {
        try {
            // Blocks the calling thread up to 30 seconds. Interruption, call or parse errors and
            // timeouts are printed and swallowed.
            SearchResult searchResult = SEARCH_SERVICE.search(term, country).get(30, TimeUnit.SECONDS);

        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has no fields, so Gson reads any body into an empty object.
     */
    public static class SearchResult {
    }
}
