/*
 * Action that, when run, detaches the metadata listener by setting it to null on the RadioPlayer
 * given at construction.
 */
package app.api.request;

import io.reactivex.functions.Action;

import app.player.radio.RadioPlayer;

/** Clears the player's metadata listener. */
public final class FlushAction implements Action {
    public final RadioPlayer cache;

    @Override
    public final void run() {
        this.cache.setMetadataListener(null);
    }

    public FlushAction(RadioPlayer radioPlayer) {
        this.cache = radioPlayer;
    }
}
