/*
 * Contract for a stream picker: prepare() loads the PlaybackQueues, nextStream() then returns one
 * StreamResult per call, and the listener hears when a queue's URLs run out.
 */
package app.stream.selector;

import app.model.item.PlaybackQueue;

import java.util.List;

public interface StreamSource {
    StreamResult nextStream(StreamListener streamListener);

    void prepare(List<PlaybackQueue> list);

    public interface StreamListener {
        void onQueueExhausted(PlaybackQueue playbackQueue);
    }

    class StreamResult {
        /**
         * In StreamSelector, 0 means a URL was found and 1 means all queues are spent.
         */
        public int type;
        public String url;

        public StreamResult(int result, String link, PlaybackQueue queue) {
            this.type = result;
            this.url = link;
        }
    }
}
