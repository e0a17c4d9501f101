/*
 * Holds a started flag, a holder reference and a counter; the constructor ignores its duration.
 */
package ads.mraid.view;

public class CountdownState {
    public boolean started = false;
    public StateHolder state = null;
    public int count = 0;

    public CountdownState(long durationMs) {
    }

    public abstract static class StateHolder {
    }
}
