/*
 * Keeps a single RadioPlayer reference, which is fixed at construction.
 */
package app.api.request;

import app.player.radio.RadioPlayer;

/** Holds a RadioPlayer reference. */
public final class DelegateHolder {
    public final RadioPlayer delegate;

    public DelegateHolder(RadioPlayer radioPlayer) {
        this.delegate = radioPlayer;
    }
}
