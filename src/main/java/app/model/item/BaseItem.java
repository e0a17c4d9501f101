/*
 * Abstract base for list items that can be displayed and selected. Each item links to a parent, a
 * date and the next item in a list. Equality and hashing come from the concrete class plus the id,
 * and subclasses supply the playback queue and the view type.
 */
package app.model.item;

import app.db.greendao.DaoSession;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public abstract class BaseItem implements Displayable, Selectable {
    public BaseItem parent;
    public Date date;
    /** The item shown after this one in a station list (set by the list adapter). */
    public BaseItem next;

    /**
     * Returns the nearest ancestor that fails the subtype-2 selection check. Each step recurses
     * from the current ancestor, so the result is null when there is no parent or every ancestor
     * passes.
     */
    public BaseItem findAncestor(DaoSession session) {
        BaseItem parent = this.parent;
        // climb while the ancestor passes the selection check
        while (parent != null) {
            if (!UserSelection.isSelectedWithSubtype(session, parent, 2)) break;
            parent = parent.findAncestor(session);
        }
        return parent;
    }

    public abstract List<PlaybackQueue> getItems();

    public abstract int getViewType();

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseItem)) return false;
        if (this == obj) return true;

        final BaseItem item = (BaseItem) obj;
        // Items match only when they are the same concrete class with equal ids, so a RadioItem
        // and a ChartItem that both have id 5 differ.
        return getClass().equals(item.getClass()) && getId() == item.getId();
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal items always hash alike.
        return 31 * getClass().hashCode() + Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " - " + getId() + " (" + getTitle(null).toString() + ')';
    }
}
