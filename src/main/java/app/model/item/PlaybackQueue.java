package app.model.item;

import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

/**
 * A queue of items together with a history stack.
 */
public class PlaybackQueue {

    /**
     * A stack of items already taken
     * from the queue.
     */
    public Stack<QueueItem> history = new Stack<>();

    /**
     * A queue of items waiting
     * to be played.
     */
    public Queue<QueueItem> pending = new LinkedList<>();

    /*
     * The start date of the queue.
     */
    public Date startDate;

    /*
     * The end date of the queue.
     */
    public Date endDate;

    /*
     * The last date of the queue.
     */
    public Date lastDate;


    /**
     * The id of the stream this queue plays.
     */
    public long streamId = -1;

    /**
     * Whether the stream was prepared.
     */
    public boolean prepared = false;

    /**
     * Whether the stream reported metadata.
     */
    public boolean hasMetadata = false;

    /**
     * Starts with the given item as the only pending entry; history starts empty and streamId
     * stays -1.
     */
    public PlaybackQueue(QueueItem current) {
        pending.add(current);
    }

    /**
     * Same as the one-argument constructor, but sets the stream id as well.
     */
    public PlaybackQueue(long streamId, QueueItem current) {
        this.streamId = streamId;

        pending.add(current);
    }

    /**
     * Whether the queue is empty or not.
     *
     * <p> This is done by checking if both of the history
     * and the pending queues are empty. </p>
     *
     * @return whether the queue is empty or not.
     */
    public boolean isEmpty() {
        // A null history or pending queue also counts as empty, so a false result means both are
        // non-null.
        return history == null
                || pending == null
                || (history.isEmpty() && pending.isEmpty());
    }
}
