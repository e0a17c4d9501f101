/*
 * Turns a URL into a PlaylistResult carrying one of three statuses.
 */
package app.playlist;

public interface PlaylistResolver {

    int STATUS_SUCCESS = 0;
    int STATUS_ERROR_UNSUPPORTED_EXTENSION = 1;
    int STATUS_ERROR_ON_PARSE = 2;

    PlaylistResult resolve(String url);
}
