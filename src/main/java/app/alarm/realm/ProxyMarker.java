/*
 * Declares an empty marker interface with no methods of its own.
 */
package app.alarm.realm;

public interface ProxyMarker {
}
