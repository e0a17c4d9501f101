/*
 * Immutable pair of an advertising identifier and whether the user limited ad tracking.
 */
package app.binding2;

public final class AdIdInfo {

   public final String advertisingId;
   public final boolean limitAdTracking;

   public AdIdInfo(String advertisingId, boolean limitAdTracking) {
      this.advertisingId = advertisingId;
      this.limitAdTracking = limitAdTracking;
   }
}
