package com.jalvinex.tools.dogen;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The <code>PreferenceClassData</code> class contains the data needed to generate
 * a <code>*Preference</code> class.
 */
public class PreferenceClassData extends ApplicationDescriptorGenerator {
    private String mClassName;
    /**
     * PreferenceData does not override equals or hashCode, so every addPreference call adds its
     * own entry. Iterating a HashSet has no defined order, so the order of the constants in the
     * output may differ between runs.
     */
    private Set mPreferences = new HashSet();

    /**
     * Constructs the data needed to generate a preference class.
     *
     * @param preferenceClass  Name of the preference class
     */
    public PreferenceClassData(String preferenceClass) {
        mClassName = preferenceClass;
    }

    /**
     * Stores the data about a particular preference. This information is used
     * when building the <code>*Preference</code> class.
     *
     * @param appName             Name of the application
     * @param preferenceName      Preference name
     * @param preferenceConstant  Name of the constant used for the preference
     *                            in the preference class
     * @param preferenceDescription  Description of the preference. This becomes
     *                            the JavaDoc comments for the static definition
     *                            of the preference in the preference class
     */
    public void addPreference(String appName, String preferenceName, String preferenceConstant,
                              String preferenceDescription) {
        // Each constant name becomes a field in one class, so names within a class must be
        // distinct for the output to compile.
        mPreferences.add(new PreferenceData(appName, preferenceName, preferenceConstant,
                                            preferenceDescription));
    }

    protected String getFullyQualifiedClassName() {
        return "com.jalvinex.sf.server.preferences." + getClassName();
    }

    protected String getClassName() {
        return mClassName;
    }

    /**
     * Writes a class with one static constant per stored preference and a private constructor. The
     * constants are therefore the only instances.
     */
    protected void writeCode(CodeWriter codeWriter) {
        codeWriter.writeCode("import java.io.Serializable;");
        codeWriter.emptyLine();

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("The <code>" + mClassName + "</code> "
                                  + "class is represents a preference.");
        codeWriter.endJavaDocComment();
        codeWriter.writeCode("public class " + mClassName + " extends Preference "
                             + "implements Serializable");
        codeWriter.startBlock();

        Iterator iter = mPreferences.iterator();
        while (iter.hasNext()) {
            PreferenceData preferenceData = (PreferenceData) iter.next();
            codeWriter.startJavaDocComment();
            codeWriter.javaDocComment(preferenceData.getPreferenceDescription());
            codeWriter.endJavaDocComment();

            // The app and preference names are placed in string literals without escaping, so they
            // must not contain quotes or backslashes.
            codeWriter.writeCode("public static final "
                                 + mClassName + " " + preferenceData.getPreferenceConstant()
                                 + " = new " + mClassName + "("
                                 + "\"" + preferenceData.getAppName() + "\", "
                                 + "\"" + preferenceData.getPreferenceName() + "\");");
            codeWriter.emptyLine();
        }

        codeWriter.startJavaDocComment();
        codeWriter.javaDocComment("Private class constructor");
        codeWriter.javaDocComment("@param applicationName Name of the application");
        codeWriter.javaDocComment("@param preferenceName Name of the preference");
        codeWriter.endJavaDocComment();
        // Kept private so that no code outside the generated class can create preferences beyond
        // the constants above.
        codeWriter.writeCode("private " + mClassName + "(String applicationName, String preferenceName)");

        codeWriter.startBlock();
        codeWriter.writeCode("super(applicationName, preferenceName);");
        codeWriter.endBlock();
        codeWriter.endBlock();
    }
}
