package unnamed;

public final class ValidationException extends Exception {

  private static final long serialVersionUID = -7397331487240298819L;

  /**
   * Creates a ValidationException.
   *
   * @param message context of this failure
   */
  public ValidationException(String message) {
    super(message);
  }

}
