/*
 * Both methods append two strings to the caller's builder and return its whole contents. The
 * builder is changed in place, so a second call on the same builder adds to the earlier text.
 */
package unnamed;

public final class VerseUrlBuilder {

  /**
   * build(new StringBuilder("a/"), "3", ".html") returns "a/3.html".
   */
  public static String build(StringBuilder prefix, String chapter, String suffix) {
    return prefix.append(chapter).append(suffix).toString();
  }

  public static String appendLine(StringBuilder builder, String text, String lineEnd) {
    return builder.append(text).append(lineEnd).toString();
  }
}
