/*
 * Callable that runs an ItunesClient track search with the url and token, ignores any result and
 * returns a new empty ChartItem.
 */
package app.api.request;

import app.api.model.ItunesClient;
import app.model.item.ChartItem;

import java.util.concurrent.Callable;

/** Runs an ItunesClient track search and returns an empty ChartItem. */
public final class WarmUpTask implements Callable {
    public final String url;
    public final String token;

    @Override
    public final Object call() {
        // An exception thrown here leaves call(), and in FetchWithDate it becomes the default
        // ErrorBase.
        ItunesClient.searchTrack(this.url, this.token);
        return new ChartItem();
    }

    public WarmUpTask(String str, String str2) {
        this.url = str;
        this.token = str2;
    }
}
