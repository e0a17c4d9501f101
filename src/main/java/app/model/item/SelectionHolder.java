/*
 * Wraps a single stream in a final field fixed at construction.
 */
package app.model.item;

import app.db.greendao.Stream;

public class SelectionHolder {

    public final Stream selection;

    public SelectionHolder(Stream selection) {
        this.selection = selection;
    }
}
