/*
 * Appends tail to the given builder, which is changed, and returns the text.
 */
package unnamed;

public final class BuilderTail {

  public static String appendAndBuild(StringBuilder builder, String tail) {
    return builder.append(tail).toString();
  }
}
