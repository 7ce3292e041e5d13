package com.jalvinex.sf.server.preferences;

import java.io.Serializable;

/**
 * Preference
 */
public abstract class Preference implements Serializable {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 7310346847573045691L;

    /**
     * Application
     */
    private String mApplication;

    /**
     * Preference
     */
    private String mPreference;

    /**
     * Construct a new preference
     * @param application Application name
     * @param preference Preference name
     */
    public Preference(String application, String preference) {
        // Both values are stored as given, with no null or empty check. Both stay changeable
        // through the setters below.
        mApplication = application;
        mPreference = preference;
    }

    /**
     * @return Return this preference's application
     */
    public String getApplication() {
        return mApplication;
    }

    /**
     * Set this preference's application
     * @param application Preference application
     */
    public void setApplication(String application) {
        mApplication = application;
    }

    /**
     * @return Return this preference's name
     */
    public String getPreference() {
        return mPreference;
    }

    /**
     * Set this preference's name
     * @param preference Preference name
     */
    public void setPreference(String preference) {
        mPreference = preference;
    }
}
