package app.api.request;

import app.audio.playback.PlaybackEvents;

/** Holds the emitter that receives stream source strings. */
public class SourceWrapper implements PlaybackEvents {
    /**
     * Not final, so the emitter can be replaced after construction.
     */
    public u.d.o<String> source;

    public SourceWrapper(u.d.o<String> oVar) {
        this.source = oVar;
    }
}
