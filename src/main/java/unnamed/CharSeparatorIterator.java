/*
 * Splits text on '.' for SeparatorIterator: separatorStart finds the next dot at or after a
 * position, and separatorEnd reports where the following text starts, one character later.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzae;
import com.google.android.gms.internal.firebase_auth_api.zzaf;

public final class CharSeparatorIterator extends SeparatorIterator {
  public CharSeparatorIterator(zzae separatorMatcher, CharSequence toSeparate) {
    super(separatorMatcher, toSeparate);
  }

  /**
   * start may equal the length, which returns -1 without throwing; only values outside 0..length
   * raise IndexOutOfBoundsException.
   */
  @Override public final int separatorStart(int start) {
    CharSequence separator = this.toSeparate;
    int separatorLength = separator.length();
    if (start < 0 || start > separatorLength) { // Doing this mimics the standard exception messages
      String message;
      if (start >= 0) {
        if (separatorLength < 0) {
          throw new IllegalArgumentException(StringUtil.concat(26, "negative size: ", separatorLength));
        }
        message = zzaf.zzd("%s (%s) must not be greater than size (%s)", "index", start, separatorLength);
      } else {
        message = zzaf.zzd("%s (%s) must not be negative", "index", start);
      }
      throw new IndexOutOfBoundsException(message);
    }
    // The search compares against '.' directly; for "a.b" from 0 it returns 1, and separatorEnd(1)
    // gives 2.
    for (int p = start; p < separatorLength; p++) {
      if (separator.charAt(p) == '.') {
        return p;
      }
    }
    return -1;
  }

  @Override public final int separatorEnd(int separatorPosition) {
    return separatorPosition + 1;
  }
}
