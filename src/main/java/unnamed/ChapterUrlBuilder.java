/*
 * Builds text from a builder, a chapter number and a suffix, and mixes a string's hash into an
 * int.
 */
package unnamed;

public final class ChapterUrlBuilder {

  public static String build(StringBuilder prefix, int chapter, String suffix) {
    return prefix.append(chapter).append(suffix).toString();
  }

  public static int combineHash(String value, int base, int multiplier) {
    // Example: "a" (hash 97), base 1 and multiplier 31 give 98 * 31 = 3038. Overflow wraps.
    return (base + value.hashCode()) * multiplier;
  }
}
