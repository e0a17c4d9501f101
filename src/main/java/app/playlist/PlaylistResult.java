/*
 * Carries a resolve status with the passed-through URL or stream lists.
 */
package app.playlist;

import java.util.List;

public class PlaylistResult {

    public String url;
    public int status;
    public List<String> streams;
    public List<String> fallbackStreams;

}
