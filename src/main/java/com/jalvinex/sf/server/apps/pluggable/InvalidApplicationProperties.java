package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.Localizer;

import java.util.Locale;

/**
 * Exception with a localized message built from a message key.
 * <p>
 * Because this exception is of type Exception then any method that calls methods that throw this
 * exception must declare it in its throws clause.
 */
public class InvalidApplicationProperties extends Exception
{
    /**
     * Keeps the serialized form stable so stored or remote instances of this class stay readable.
     */
    private static final long                      serialVersionUID = -2567018924725041512L;
    
    /** 
     * The message key for this Exception.
     */
    private String mMessageKey;
    /** 
     * The array of values that will be used to replace "vars" in the message.
     */
    private Object[] mMessageValues;

    /**
     * The application name that is used as a parameter to the
     * Localizer.getLocalizedApplicationString() call.
     */
    private static final String    APPLICATION_NAME = "sfmain";
    
    /**
     * The locale that is used in the
     * Localizer.getLocalizedApplicationString() call to determine what language to use.
     */
    private static final Locale    LOCALE           = Localizer.getLocaleFromString("en");

    /**
     * Create a <code>InvalidApplicationProperties</code> exception with a specified message string
     * and variable list of arguments.
     * @param messageKey the message key
     * @param messageValues an array of values for use in building the message
     * @param throwable the cause (which is saved for later retrieval by the
     * Throwable.getCause() method).  (A null value is permitted, and indicates that the cause is
     * nonexistent or unknown.)
     */
    public InvalidApplicationProperties(String messageKey, Object[] messageValues, Throwable throwable) {
        // The message text is resolved once, here, from the "sfmain" strings in English, whatever
        // locale the caller uses. The key and values are kept so callers can resolve the text
        // again in another locale.
        super(Localizer.getLocalizedApplicationString(messageKey, messageValues, 
              APPLICATION_NAME, LOCALE), throwable);
        this.mMessageKey = messageKey;
        this.mMessageValues = messageValues;
    }
 
  /**
   * Create a <code>InvalidApplicationProperties</code> exception with a specified message string
   * and variable list of arguments.
   * @param messageKey the message key
   * @param messageValues an array of values for use in building the message
   */
  public InvalidApplicationProperties(String messageKey, Object[] messageValues) {
      super(Localizer.getLocalizedApplicationString(messageKey, messageValues,
            APPLICATION_NAME, LOCALE));
      this.mMessageKey = messageKey;
      this.mMessageValues = messageValues;
  }

  /**
   * Create a <code>InvalidApplicationProperties</code> exception with a specified message string
   * @param messageKey the message key
   * @param throwable the cause (which is saved for later retrieval by the
   * Throwable.getCause() method).  (A null value is permitted, and indicates that the cause is
   * nonexistent or unknown.)
   */
  public InvalidApplicationProperties(String messageKey, Throwable throwable) {
      // No values are stored by this constructor or the key-only one, so getMessageValues returns
      // null for them.
      super(Localizer.getLocalizedApplicationString(messageKey, APPLICATION_NAME, LOCALE), throwable);
      this.mMessageKey = messageKey;

  }

  /**
   * Create a <code>InvalidApplicationProperties</code> exception with a specified message string.
   * @param messageKey the message key
   */
  public InvalidApplicationProperties(String messageKey) {
      super(Localizer.getLocalizedApplicationString(messageKey, APPLICATION_NAME, LOCALE));
      this.mMessageKey = messageKey;
  }

  /**
   * @return the mMessageKey
   */
  public String getMessageKey() {
    return mMessageKey;
  }

  /**
   * @return the mMessageValues
   */
  public Object[] getMessageValues() {
    // Returns the array passed to the constructor, not a copy, so changes made through it are seen
    // by every holder of this exception.
    return mMessageValues;
  }
}
