/*
 * Placeholder list item that carries no data. It uses view type 1, like a chart entry, and yields
 * a single playback entry with no url. It also compares equal to every other EmptyItem.
 */
package app.model.item;

import android.content.Context;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmptyItem extends BaseItem {

    /**
     * Shared medium-style date formatter for the default locale, created once when the class
     * loads.
     */
    public static final java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(DateFormat.MEDIUM);

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public List<PlaybackQueue> getItems() {
        List<PlaybackQueue> queue = new ArrayList<>();

        // The single queue entry is built with a null url.
        QueueItem item = new QueueItem(null);
        queue.add(new PlaybackQueue(item));

        return queue;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores ids, parents and dates, so several placeholders in one list count as
        // the same item.
        if (obj instanceof EmptyItem) {
            // all empty items are equal
            return true;
        }
        return false;
    }

    @Override
    public long getId() {
        throw null;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return null;
    }

    @Override
    public CharSequence getSubtitle(Context context) {
        throw null;
    }

    @Override
    public String getImageUrl(boolean fullResolution) {
        String websiteSize = String.format(Locale.US, "%1$dx%1$db", 400);
        String imageUrl = "";

        return (imageUrl != null ? imageUrl.replaceAll("\\d+x\\d+b", websiteSize) : "");
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
