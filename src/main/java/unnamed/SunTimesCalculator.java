/*
 * Works out, for one instant and position, when the sun crosses 6 degrees below the horizon and
 * whether it is currently down. The results are stored in mutable fields instead of being
 * returned. computeSunTimes derives the day count and solar anomaly, then the ecliptic longitude,
 * the solar transit and the declination, and from these the hour angle. Read sunriseTime,
 * sunsetTime and polarState only after a call.
 */
package unnamed;

public final class SunTimesCalculator {

    /**
     * Static slot for a shared instance; nothing in this class assigns it.
     */
    public static SunTimesCalculator clock;

    /**
     * Both times are epoch milliseconds, or -1 when the sun never crosses the threshold on that
     * day.
     */
    public long sunsetTime;
    public long sunriseTime;

    // 0 while the sun is up, 1 while it is down
    public int polarState;

    public final void computeSunTimes(long time, double latitude, double longitude) {
        // days since 2000-01-01 12:00 UTC
        float daynum = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daynum + 6.24006F;
        double anomaly = meanAnomaly;
        double centerFirstTerm = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double centerSecondTerm = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + centerFirstTerm;
        double eclipticalLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + centerSecondTerm + 1.796593063 + 3.141592653589793;

        double longitudeOffset = -longitude / 360.0;
        // Rounding to a whole day picks the transit nearest the given time, shifted by the
        // longitude as a fraction of a day.
        double approxTransit = Math.round(daynum - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double anomalyTransit = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * eclipticalLongitude) * -0.0069 + anomalyTransit;

        double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(eclipticalLongitude));

        // This factor is pi/180 and turns degrees into the radians Math.sin expects.
        double latitudeRad = 0.01745329238474369 * latitude;
        // sun 6 degrees below the horizon
        double hourAngle = Math.sin(-0.10471975803375244) - Math.sin(declination) * Math.sin(latitudeRad);
        double hourAngleQuotient = hourAngle / (Math.cos(declination) * Math.cos(latitudeRad));

        // A quotient of 1 or more has no acos, because the sun stays below the threshold all day,
        // so the state is 1. A quotient of -1 or less means it stays above all day, so the state
        // is 0. Both times become -1 in either case.
        if (hourAngleQuotient >= 1.0) {
            polarState = 1;
            sunsetTime = -1L;
            sunriseTime = -1L;
            return;
        }
        if (hourAngleQuotient <= -1.0) {
            polarState = 0;
            sunsetTime = -1L;
            sunriseTime = -1L;
            return;
        }

        // acos divided by 2 pi gives half the span between the two crossings as a fraction of a
        // day. For example, a quotient of 0 gives acos 1.5708 and omega 0.25, which puts the
        // events 6 hours either side of the transit.
        double omega = (float) (Math.acos(hourAngleQuotient) / 6.283185307179586);

        sunsetTime = Math.round((solarTransit + omega) * 8.64E07) + 946728000000L;
        sunriseTime = Math.round((solarTransit - omega) * 8.64E07) + 946728000000L;
        // Strictly between sunrise and sunset the state is 0; outside that window, or exactly at
        // either event, it is 1.
        if (sunriseTime < time && sunsetTime > time) {
            polarState = 0;
        } else {
            polarState = 1;
        }
    }
}
