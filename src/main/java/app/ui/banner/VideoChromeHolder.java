/*
 * An empty holder type whose constructor accepts a VideoChrome.b and keeps no state.
 */
package app.ui.banner;

import com.smaato.soma.bannerutilities.VideoChrome;

public class VideoChromeHolder {

    public VideoChromeHolder(VideoChrome.b chrome) {
    }
}
