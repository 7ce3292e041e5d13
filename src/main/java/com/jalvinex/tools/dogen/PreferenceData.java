package com.jalvinex.tools.dogen;

/**
 * The <code>PreferenceData</code> class is a simple class to group together
 * information about a preference.
 */
public class PreferenceData {

    /**
     * Plain holder for the values PreferenceClassData writes into one constant. The description
     * becomes that constant's JavaDoc. The constant name becomes the field name.
     */
    private String mAppName;
    private String mPreferenceName;
    private String mPreferenceConstant;
    private String mPreferenceDescription;

    /**
     * Constructs the information needed about a Preference.
     *
     * @param appName                 Name of the application
     * @param preferenceName          Name of the preference
     * @param preferenceConstant      Constant name for the preference
     * @param preferenceDescription   Description of the preference
     */
    public PreferenceData(String appName, String preferenceName, String preferenceConstant,
                          String preferenceDescription) {
        // Values are stored as given. Nothing here checks for null or empty strings.
        mAppName = appName;
        mPreferenceName = preferenceName;
        mPreferenceConstant = preferenceConstant;
        mPreferenceDescription = preferenceDescription;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    public String getPreferenceName() {
        return mPreferenceName;
    }

    public void setPreferenceName(String preferenceName) {
        this.mPreferenceName = preferenceName;
    }

    public String getPreferenceConstant() {
        return mPreferenceConstant;
    }

    public void setPreferenceConstant(String preferenceConstant) {
        this.mPreferenceConstant = preferenceConstant;
    }

    public String getPreferenceDescription() {
        return mPreferenceDescription;
    }

    public void setPreferenceDescription(String preferenceDescription) {
        this.mPreferenceDescription = preferenceDescription;
    }
}
