/*
 * Empty marker type that OneShotServiceConnection's constructor accepts.
 */
package app.binding2;

public class ServiceToken {
}
