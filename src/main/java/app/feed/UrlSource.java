/*
 * Supplies a list of URL strings through a single getter.
 */
package app.feed;

import java.util.List;

public interface UrlSource {
    List<String> getUrls();
}
