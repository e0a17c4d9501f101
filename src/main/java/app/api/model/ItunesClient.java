package app.api.model;

import a0.a0_2;
import api.annotation.f;
import api.annotation.t_2;

import app.model.item.ChartItem;
import e.d.c.g.a.j;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ItunesClient {
    public static final a0_2 ITUNES_API;
    public static final ItunesSearchService SEARCH_SERVICE;

    // iTunes search client
    static {
        // Built once at class load; the search path is resolved against this base URL.
        a0_2.b builder = new a0_2.b();
        builder.a("https://itunes.apple.com/");
        builder.e.add(new a0.f0.a.b());
        builder.d.add(gson.converter.GsonConverterFactory.create());
        ITUNES_API = builder.b();
        SEARCH_SERVICE = ITUNES_API.b(ItunesSearchService.class);
    }

    public interface ItunesSearchService {
        /**
         * limit=1 asks for at most one music track per search.
         */
        @f("search?media=music&entity=musicTrack&limit=1")
        j<SearchResult> search(@t_2("term") String term, @t_2("country") String country);
    }


    // the search result is not mapped, so this always returns null
    public static ChartItem searchTrack(String term, String country) {
        try {
            // Blocks the caller for up to 30 seconds; failures are printed and swallowed.
            SearchResult searchResult = SEARCH_SERVICE.search(term, country).get(30, TimeUnit.SECONDS);

        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class SearchResult {
    }
}
