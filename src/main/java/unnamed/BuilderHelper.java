/*
 * Returns a new StringBuilder holding head followed by body, ready for more appends.
 */
package unnamed;

public final class BuilderHelper {

  public static StringBuilder start(String head, String body) {
    return new StringBuilder(head).append(body);
  }
}
