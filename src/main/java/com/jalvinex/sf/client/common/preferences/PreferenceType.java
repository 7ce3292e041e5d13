package com.jalvinex.sf.client.common.preferences;

/**
 * Kinds of the preferences a user keeps for the pages of the web application.
 */
public enum PreferenceType {
    /** How a listing is shown: its page size and sort columns. */
    LISTING
}
