/*
 * Supplies the ICU UTC time zone through one static lookup.
 */
package unnamed;

import android.icu.util.TimeZone;

public final class TimeZones {

   /**
    * Returns the UTC time zone.
    */
   public static TimeZone getUtcTimeZone() {
      return TimeZone.getTimeZone("UTC");
   }
}
