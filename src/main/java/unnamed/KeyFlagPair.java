/*
 * Immutable value pairing a nullable string key with a boolean, compared and hashed by both parts.
 */
package unnamed;

import android.text.TextUtils;

public final class KeyFlagPair {
    public final boolean flag;
    public final String key;

    public KeyFlagPair(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rejects any other type, and TextUtils.equals below treats two
        // null keys as equal.
        if (obj == null || obj.getClass() != KeyFlagPair.class) {
            return false;
        }
        KeyFlagPair keyFlagPair = (KeyFlagPair) obj;
        return TextUtils.equals(this.key, keyFlagPair.key) && this.flag == keyFlagPair.flag;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        // Combines the key hash with 1231 for true and 1237 for false, so a null key with true
        // gives (0 + 31) * 31 + 1231 = 2192.
        return (((str == null ? 0 : str.hashCode()) + 31) * 31) + (true == this.flag ? 1231 : 1237);
    }
}
