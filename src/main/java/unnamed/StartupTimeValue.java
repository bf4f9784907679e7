/*
 * Immutable value holding three long times with value equality against any StartupTime. equals
 * compares through the getters, so it also matches other StartupTime implementations holding the
 * same three numbers. hashCode mixes the three longs using the multiplier 1000003.
 */
package unnamed;

import com.google.firebase.StartupTime;

public final class StartupTimeValue extends StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTimeValue(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return equal;
        }
        // Fields are checked in the order epochMillis, elapsedRealtime, uptimeMillis, and the
        // first mismatch ends the checks. Null or a non-StartupTime fails instanceof and returns
        // false.
        if (obj instanceof StartupTime) {
            StartupTime time = (StartupTime) obj;
            long millis = time.getEpochMillis();
            if (this.epochMillis != millis) {
                equal = false;
            } else {
                long realtime = time.getElapsedRealtime();
                if (this.elapsedRealtime != realtime) {
                    equal = false;
                } else {
                    long uptime = time.getUptimeMillis();
                    if (this.uptimeMillis != uptime) {
                        equal = false;
                    }
                }
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.epochMillis;
        // Each long is folded to an int by XORing its high and low 32 bits; for example,
        // 0x100000005L folds to 1 ^ 5 = 4.
        int i = (int)(l ^ l >>> 32);
        l = this.elapsedRealtime;
        int j = (int)(l ^ l >>> 32);
        l = this.uptimeMillis;
        // The int multiplications may overflow and wrap silently. The third folded value is XORed
        // in last, after the final multiplication.
        i = ((i ^ 1000003) * 1000003 ^ j) * 1000003;
        return ((int)(l >>> 32) ^ (int)l) ^ i;
    }

    @Override
    public final long getElapsedRealtime() {
        long elapsedRealtime = this.elapsedRealtime;
        return elapsedRealtime;
    }

    @Override
    public final long getEpochMillis() {
        long epochMillis = this.epochMillis;
        return epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        long uptimeMillis = this.uptimeMillis;
        return uptimeMillis;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.epochMillis);
        long millis = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        String str = "}";
        // The capacity is only a starting size of the value's length plus 118 plus 1; the
        // StringBuilder grows if the text turns out longer.
        StringBuilder sb = new StringBuilder(valueOf.length() + 118 + str.length());
        String str2 = "StartupTime{epochMillis=";
        sb.append(str2);
        sb.append(valueOf);
        str2 = ", elapsedRealtime=";
        sb.append(str2);
        sb.append(millis);
        str2 = ", uptimeMillis=";
        sb.append(str2);
        sb.append(uptime);
        sb.append(str);
        return sb.toString();
    }
}
