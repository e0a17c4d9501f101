/*
 * Declares an empty interface with no members in the controller package.
 */
package ads.mraid.controller;

public interface AdBridge { }
