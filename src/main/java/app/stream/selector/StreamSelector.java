/*
 * Hands out stream URLs one at a time from a list of PlaybackQueues, expanding playlist entries
 * through a PlaylistResolver. prepare() must run first; it loads the queues and resets all
 * selection state. Each nextStream() call then tries, in order, the leftover streams of the last
 * resolved playlist, the remaining URLs of the current queue, and then the URLs of later queues.
 * The listener is told when selection starts, when a queue is opened and when a queue's URLs run
 * out. Shared state changes only under the lock object.
 */
package app.stream.selector;

import app.media.service.StreamCallbacks;
import app.model.item.PlaybackQueue;
import app.model.item.QueueItem;
import app.playlist.PlaylistResolver;
import app.playlist.PlaylistResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

/** Picks the next stream URL from a list of playback queues, resolving playlists on the way. */
public class StreamSelector implements StreamSource {
    /**
     * Both prepare() and nextStream() take this lock, so a reset cannot interleave with a
     * selection.
     */
    public final Object lock = new Object();

    /**
     * Cleared by prepare(), so onStart fires only on the first nextStream() call after each
     * prepare().
     */
    public boolean initialized;
    /**
     * Stays null until prepare() runs; nextStream() uses this to detect that prepare() was not
     * called.
     */
    public Queue<PlaybackQueue> pending;
    /**
     * URLs of the current queue that still need resolving; the resolver's fallback URLs are
     * appended to its tail.
     */
    public Queue<String> pendingStream;
    /**
     * Resolved playlist streams are served last-in first-out, so resolver streams [a, b, c] come
     * out as c, b, a.
     */
    public Stack<String> variableStreams;
    public PlaylistResolver resolver;
    public PlaybackQueue current;

    public StreamSelector(PlaylistResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public synchronized void prepare(List<PlaybackQueue> list) {
        synchronized (lock) {
            // The list is copied, but the PlaybackQueue objects are shared, and collectUrls later
            // empties them and marks their items played.
            pending = new LinkedList<>(list);
            initialized = false;
            current = null;
            pendingStream = null;
            variableStreams = null;
        }
    }

    @Override
    public StreamResult nextStream(StreamListener streamListener) {
        synchronized (lock) {
            // Precondition: prepare() must have run at least once.
            if (pending == null) {
                throw new RuntimeException("Stream selector was not initialized - call prepare() before loadNextStream()");
            }
            if (!initialized) {
                initialized = true;
                ((StreamCallbacks) streamListener).onStart();
            }
            // Leftover playlist streams are served first, without calling the resolver again.
            if (variableStreams != null && !variableStreams.empty()) {
                return new StreamResult(0, variableStreams.pop(), current);
            }
            // Next come the remaining URLs of the current queue; once that list is empty, each
            // call that reaches here notifies the listener again.
            if (pendingStream != null) {
                StreamResult processQueue = processQueue(streamListener);
                if (processQueue != null) {
                    return processQueue;
                }
            }
            while (!pending.isEmpty()) {
                // Opens the next queue; collectUrls drains it, so preparing with the same queue
                // again yields none of its items.
                current = pending.poll();
                ((StreamCallbacks) streamListener).onPlaylistSelected(current);
                pendingStream = new LinkedList(collectUrls(current));
                variableStreams = new Stack<>();
                StreamResult processQueue2 = processQueue(streamListener);
                if (processQueue2 != null) {
                    return processQueue2;
                }
            }
            // Type 1 with a null URL tells the caller that every queue is used up.
            return new StreamResult(1, (String) null, (PlaybackQueue) null);
        }
    }

    /**
     * Polls URLs until one resolves to something playable; returns null after notifying the
     * listener once pendingStream is empty.
     */
    public final StreamResult processQueue(StreamListener streamListener) {
        StreamResult processStream = null;
        while (true) {
            if (pendingStream.isEmpty()) {
                processStream = null;
                break;
            }
            String peek = pendingStream.poll();
            PlaylistResult resolve = resolver.resolve(peek);
            int i = resolve.status;
            // Status 1 is a direct URL, and any status other than 0 or 1 just skips the entry.
            if (i != 0) {
                processStream = i == 1 ? new StreamResult(0, resolve.url, current) : null;
            } else {
                // Status 0 is a playlist: its fallback URLs go to the end of the pending list and
                // its streams go onto the stack. For example, streams [a, b] return b now and
                // leave a for the next call.
                pendingStream.addAll(resolve.fallbackStreams);
                variableStreams.addAll(resolve.streams);
                if (!variableStreams.empty()) {
                    processStream = new StreamResult(0, variableStreams.pop(), current);
                }
            }
            if (processStream != null) {
                return processStream;
            }
        }
        // A null listener is skipped here.
        if (streamListener != null) {
            streamListener.onQueueExhausted(current);
        }
        return processStream;
    }

    /** Takes the titles of all not yet consumed items, marking them consumed and emptying the queue. */
    public static List<String> collectUrls(PlaybackQueue playbackQueue) {
        ArrayList<String> arrayList = new ArrayList<>();
        while (playbackQueue.pending != null && !playbackQueue.pending.isEmpty()) {
            QueueItem item = playbackQueue.pending.isEmpty() ? null : playbackQueue.pending.peek();
            String title = null;
            // Played items and null titles add nothing; items [x unplayed, y played, z unplayed]
            // give x and z's titles.
            if (!item.played) {
                item.played = true;
                title = item.title;
            }
            if (title != null) {
                arrayList.add(title);
            }
            playbackQueue.pending.poll();
        }
        return arrayList;
    }
}
