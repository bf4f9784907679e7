/*
 * Appends an int's decimal digits to a string: concat("id=", 5) gives "id=5".
 */
package unnamed;

public final class SqlUtils {

  public static String concat(String text, int value) {
    return new StringBuilder(text).append(value).toString();
  }
}
