/*
 * Declares the read accessor for the single string column of a stored dismiss action.
 */
package app.alarm.realm;

public interface DismissActionModelAccess {
    String getStrField();
}
