/*
 * Holds a public list of URL strings that starts empty after construction.
 */
package app.display.core;

import java.util.ArrayList;

public class UrlList {
    public ArrayList<String> urls;

    public UrlList(String inUrl) {
        urls = new ArrayList<String>();
    }
}
