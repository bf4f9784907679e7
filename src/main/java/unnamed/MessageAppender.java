/*
 * Each helper returns a new StringBuilder holding the first text followed by the second, and the
 * input strings stay as they are.
 */
package unnamed;

public final class MessageAppender {

  public static StringBuilder append(String left, String right) {
    return new StringBuilder(left).append(right);
  }

  public static StringBuilder appendSeparator(String text, String separator) {
    return new StringBuilder(text).append(separator);
  }

  public static StringBuilder addSuffix(String text, String suffix) {
    return new StringBuilder(text).append(suffix);
  }
}
