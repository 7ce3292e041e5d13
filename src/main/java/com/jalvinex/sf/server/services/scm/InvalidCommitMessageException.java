/*
 * Checked exception carrying only a message; no cause constructor exists.
 */
package com.jalvinex.sf.server.services.scm;

public class InvalidCommitMessageException extends Exception {
    public InvalidCommitMessageException(String message) { super(message); }
}
