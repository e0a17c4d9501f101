/*
 * Declares read accessors for a snooze record's enabled flag, duration and repeat limit.
 */
package app.alarm.realm;

public interface SnoozeModelAccess {
    boolean isEnabled();

    int getDuration();

    int getMaxRepeats();
}
