/*
 * Returns a new StringBuilder that starts with the given text; null text throws
 * NullPointerException.
 */
package unnamed;

public final class StringBuilderFactory {

  public static StringBuilder create(String text) {
    return new StringBuilder(text);
  }
}
