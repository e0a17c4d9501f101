/*
 * Wraps a Top record as a list item. The record's type is shown as the title and its title as the
 * subtitle. Its subtitle becomes the single playback entry, and its image url is rewritten to a
 * 400x400 size.
 */
package app.model.item;

import android.content.Context;

import app.db.greendao.Top;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChartItem extends BaseItem {

    public final Top topic;

    public ChartItem() {
        topic = new Top();
    }

    public ChartItem(Top top) {
        this.topic = top;
    }

    @Override
    public String getImageUrl(boolean large) {
        String imageUrl = null;
        if (topic != null) {
            imageUrl = topic.imageUrl;
        }

        // swap the size segment of the url for 400x400
        String websiteSize = String.format(Locale.US, "%1$dx%1$db", 400);
        // The format yields 400x400b, so a url containing 100x100bb.jpg becomes one containing
        // 400x400bb.jpg. A null topic or null url gives an empty string.
        return (imageUrl != null ? imageUrl.replaceAll("\\d+x\\d+b", websiteSize) : "");
    }

    @Override
    public List<PlaybackQueue> getItems() {
        List<PlaybackQueue> queue = new ArrayList<>();

        // The queue holds exactly one entry, built from the topic's subtitle.
        QueueItem item = new QueueItem(topic.subtitle);
        queue.add(new PlaybackQueue(item));

        return queue;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public long getId() {
        return topic.topId;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return topic.type;
    }

    @Override
    public CharSequence getSubtitle(Context context) {
        return topic.title;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public String toString() {
        return ChartItem.class.getSimpleName() + " - " + getId() + " (" + topic.type.toString() + " - " + topic.title.toString() + ')';
    }
}
