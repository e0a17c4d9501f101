package app.model.item;

/**
 * A class representing an item
 * from a PlaybackQueue.
 *
 * @see PlaybackQueue
 */
public class QueueItem {

    /**
     * The title of the item.
     */
    public String title;

    /**
     * Whether the item has been played
     * or not.
     */
    public boolean played = false;

    /**
     * Only the title is set here; every new item starts unplayed.
     */
    public QueueItem(String title) {
        this.title = title;
    }
}
