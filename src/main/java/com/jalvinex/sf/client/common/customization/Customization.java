/*
 * Loads the optional sfcustom.customization resource bundle on first use and answers property
 * lookups from it. A lookup returns null when the bundle or the key is absent. getPropertyValue
 * calls initialize itself, so callers need no setup step.
 */
package com.jalvinex.sf.client.common.customization;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class for using the sfcustom customization resource bundle.  This
 * bundle allows users to customize the application in certain ways.
 */
public class Customization {
    private static boolean smInitialized = false;
    private static ResourceBundle smCustomProperties;

    public static void initialize() {
        if (!smInitialized) {
            try {
                smCustomProperties = ResourceBundle.getBundle("sfcustom.customization");
            } catch (MissingResourceException e) {
                smCustomProperties = null;
            }

            // The flag is set even when loading failed, so a missing bundle is never looked up
            // again.
            smInitialized = true;
        }
    }

    public static String getPropertyValue(String propertyId) {
        initialize();
        if (smCustomProperties == null) {
            return null;
        } else {
            try {
                return smCustomProperties.getString(propertyId);
            } catch (MissingResourceException e) {
                return null;
            }
        }
    }

}
