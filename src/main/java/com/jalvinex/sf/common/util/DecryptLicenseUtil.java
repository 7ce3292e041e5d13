package com.jalvinex.sf.common.util;

import java.security.GeneralSecurityException;

/**
 * Decrypts the encrypted part of a licence key. Licence keys are encrypted with a key that is not
 * part of this code base, so no licence key can be decrypted here: every call fails, and
 * LicenseUtil then reports the licence key as invalid.
 */
public class DecryptLicenseUtil {

    private DecryptLicenseUtil() {
    }

    /**
     * @param encrypted the encrypted part of a licence key
     * @return never returns normally
     * @throws GeneralSecurityException always, as no decryption key is available
     */
    public static String decryptLicenseKey(String encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("No licence key decryption key is available");
    }
}
