package com.jalvinex.tools.dogen;

/**
 * Exception class for dogenerator related errors.
 *
 */
public class DOGeneratorException extends Exception
{
  /**
   * Creates a new instance of <code>DOGeneratorException</code>.
   */
  public DOGeneratorException(String msg) {
    // Every construction prints the message to standard error, even if the exception is later
    // caught.
    super(msg);
    System.err.println(msg);
  }

  /**
   * Creates a new instance of <code>DOGeneratorException</code>.
   */
  public DOGeneratorException(String msg, Throwable cause) {
    super(msg, cause);
    // The cause must not be null, since its message is printed.
    System.err.println(msg + " (" + cause.getMessage() + ")");
  }
}
