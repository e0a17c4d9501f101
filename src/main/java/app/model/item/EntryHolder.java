/*
 * Mutable holder for an AppSongEvent; the no-argument constructor creates an empty one.
 */
package app.model.item;

import app.db.greendao.AppSongEvent;

public class EntryHolder {
    public AppSongEvent entry;

    public EntryHolder(AppSongEvent entry) {
        this.entry = entry;
    }

    public EntryHolder() {
        entry = new AppSongEvent();
    }
}
