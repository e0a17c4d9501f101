package app.api.request;

import app.audio.playback.PlaybackEvents;

import io.reactivex.ObservableEmitter;

/** Holds the emitter that receives stream source strings. */
public class SourceWrapper implements PlaybackEvents {
    /**
     * Not final, so the emitter can be replaced after construction.
     */
    public ObservableEmitter<String> source;

    public SourceWrapper(ObservableEmitter<String> oVar) {
        this.source = oVar;
    }

    /** Passes each title the stream gives to the emitter. */
    @Override
    public void onStreamTitle(String title) {
        source.onNext(title);
    }
}
