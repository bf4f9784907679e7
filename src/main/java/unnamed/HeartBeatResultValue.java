/*
 * Immutable value pairing an SDK name with a millisecond count; equality, hashing and the text
 * form all derive from those two fields.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.SdkHeartBeatResult;

public final class HeartBeatResultValue extends SdkHeartBeatResult {

    public final String sdkName;
    public final long millis;

    public HeartBeatResultValue(String str, long millis) {
        // A null name is rejected at construction, so the other methods call into sdkName without
        // null checks.
        if (str != null) {
            this.sdkName = str;
            this.millis = millis;
            return;
        }
        throw new NullPointerException("Null sdkName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any SdkHeartBeatResult through its getters, not just this class, so equal values
        // from another subclass compare equal.
        if (obj instanceof SdkHeartBeatResult) {
            SdkHeartBeatResult other = (SdkHeartBeatResult) obj;
            if (!this.sdkName.equals(other.getSdkName()) || this.millis != other.getMillis()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with the name hash xor 1000003, multiplies by 1000003, then xors in millis folded
        // to an int by xoring its high and low 32 bits.
        int hashCode = (this.sdkName.hashCode() ^ 1000003) * 1000003;
        long j = this.millis;
        return hashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final long getMillis() {
        return this.millis;
    }

    @Override
    public final String getSdkName() {
        return this.sdkName;
    }

    @Override
    public final String toString() {
        String str = this.sdkName;
        long j = this.millis;
        StringBuilder sb = new StringBuilder(str.length() + 72);
        sb.append("SdkHeartBeatResult{sdkName=");
        sb.append(str);
        sb.append(", millis=");
        sb.append(j);
        sb.append("}");
        return sb.toString();
    }
}
