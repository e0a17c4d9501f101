/*
 * Wraps a selectable item together with a string key and an optional long value, and shows the
 * item through the Displayable interface. Title, subtitle, position, id and image URL come from
 * the wrapped item, with an empty string or 0 when there is none. Equality and hashing combine the
 * key and the item.
 */
package app.media2;

import android.content.Context;

import app.model.item.Displayable;
import app.model.item.Selectable;

public class MediaItemWrapper implements Displayable {
    public final Selectable item;
    public final String key;
    public final long extra;

    /**
     * Without a third argument, extra is 0.
     */
    public MediaItemWrapper(Selectable selectable, String str) {
        this.item = selectable;
        this.key = str;
        this.extra = 0;
    }

    @Override
    public String getImageUrl(boolean z) {
        // The item is cast to Displayable, so a Selectable that does not also implement
        // Displayable throws ClassCastException here.
        return this.item != null ? ((Displayable) this.item).getImageUrl(z) : "";
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also makes equals(null) return false.
        if (!(obj instanceof MediaItemWrapper)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        MediaItemWrapper other = (MediaItemWrapper) obj;
        // Both key and item must be non-null and equal. Two distinct wrappers with null keys are
        // never equal, even with the same item; only the identity check above makes such a wrapper
        // equal to itself.
        return this.key != null && this.key.equals(other.key) && this.item != null && this.item.equals(other.item);
    }

    @Override
    public int hashCode() {
        // Example: key hash 10 and item hash 3 give 31 * 10 + 3 = 313; with both null the result
        // is 0. Wrappers that are equal always share key and item, so their hashes match.
        return 31 * (this.key != null ? this.key.hashCode() : 0) + (this.item != null ? this.item.hashCode() : 0);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return this.item != null ? this.item.getTitle(context) : "";
    }

    @Override
    public CharSequence getSubtitle(Context context) {
        return this.item != null ? this.item.getSubtitle(context) : "";
    }

    @Override
    public long getPosition() {
        if (this.item != null) {
            return this.item.getPosition();
        }
        return 0;
    }

    @Override
    public long getId() {
        return this.item != null ? this.item.getId() : 0;
    }

    /** The wrapped item, key and extra under the names the station lists read. */
    public Selectable getSource() {
        return this.item;
    }

    public String getName() {
        return this.key;
    }

    public long getOffset() {
        return this.extra;
    }

    public MediaItemWrapper(Selectable selectable, String str, long j) {
        this.item = selectable;
        this.key = str;
        this.extra = j;
    }
}
