/*
 * Joins two or three strings through one StringBuilder; a null later part appends "null", while a
 * null first part throws NullPointerException.
 */
package unnamed;

public final class StringConcat {

  public static String concat(String left, String right) {
    return new StringBuilder(left).append(right).toString();
  }

  public static String concat(String left, String middle, String right) {
    return new StringBuilder(left).append(middle).append(right).toString();
  }
}
