package app.openudid;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link Future} backed by an {@link BlockingQueue}
 */
public class OpenUDIDFuture implements Future, OpenUDIDStore.UdidListener {

    public enum UdidState {
        /**
         * Waiting for an OpenUDID to be provided
         */
        WAITING,
        /**
         * An OpenUDID has been provided
         */
        DONE,
        /**
         * This "future" has been cancelled.
         */
        CANCELLED
    }

    /**
     * Capacity 1: one UDID at a time; a second put blocks until a get takes the first.
     */
    public final BlockingQueue<String> udidQueue = new ArrayBlockingQueue<String>(
            1);

    /**
     * volatile so isDone and isCancelled on other threads see the latest state.
     */
    public volatile UdidState state = UdidState.WAITING;

    /**
     * Create an instance and register it for the OpenUDID
     */
    public OpenUDIDFuture(Context context) {
        final OpenUDIDStore store = new OpenUDIDStore(context);
        // Registered before the lookup, so the immediate notify in the else branch reaches this
        // instance.
        OpenUDIDStore.listeners.add(this);
        // The stored value is assigned to the shared static field as part of the test.
        if ((OpenUDIDStore.udid = store.preferences.getString("openudid", null)) == null) {
            // No stored OpenUDID: look for the services providing one
            store.matchingServices = context.getPackageManager().queryIntentServices(new Intent("org.OpenUDID.GETUDID"), 0);
            Log.d("OpenUDID", store.matchingServices.size() + " services matches OpenUDID");
            if (store.matchingServices != null) {
                store.startServiceQuery();
            }
        } else {
            Log.d("OpenUDID", "OpenUDID: " + OpenUDIDStore.udid);
            OpenUDIDStore.notifyListeners();
        }
    }

    /**
     * Called when a new OpenUDID is created
     *
     * @param udid The current device OpenUDID
     */
    @Override
    public void onUdid(String udid) {
        try {
            // put blocks while the queue is full, so a second notification waits until a get
            // drains the first.
            udidQueue.put(udid);
            // set this last so that we're done and populated
            state = UdidState.DONE;
        } catch (InterruptedException e) {
            /* we should have a big enough queue */
        }
    }

    /**
     * Set the state of this future to cancelled.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the state changes; the listener stays registered and a blocked get is not released.
        this.state = UdidState.CANCELLED;
        return true;
    }

    /**
     * Take the OpenUDID from the queue. Will block until a new value has been
     * inserted in the queue
     */
    @Override
    public Object get() throws InterruptedException {
        // No timeout; the value is removed, so a second get waits for another notification.
        return udidQueue.take();
    }

    /**
     * Is this runnable cancelled
     */
    @Override
    public boolean isCancelled() {
        return this.state == UdidState.CANCELLED;
    }

    /**
     * Are we done? We know we're done when the state is DONE
     */
    @Override
    public boolean isDone() {
        return this.state == UdidState.DONE;
    }

    /**
     * Try and fetch an OpenUDID from the queue waiting at most the given time
     */
    @Override
    public Object get(long milliseconds, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        // The first argument is counted in the given unit, whatever its name says; a null result
        // means the wait ran out.
        final String udid = udidQueue.poll(milliseconds, unit);
        if (udid == null) {
            throw new TimeoutException();
        }
        return udid;
    }


}
