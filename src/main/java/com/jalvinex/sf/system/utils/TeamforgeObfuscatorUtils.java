package com.jalvinex.sf.system.utils;

import com.jalvinex.sf.common.system.utils.ObfuscatorData;

/**
 * Reads the obfuscated values of the configuration of programs outside the server (such as the
 * passwords of the mail server's remote manager). The key and the prefix are the system properties
 * obfuscation.key and obfuscation.prefix, as in the site's settings, or else the defaults of
 * ObfuscatorData.
 */
public final class TeamforgeObfuscatorUtils {

    private static final String OBFUSCATE_KEY = "obfuscation.key";
    private static final String OBFUSCATE_PREFIX = "obfuscation.prefix";

    private static ObfuscatorData smObfuscator = new ObfuscatorData();

    private TeamforgeObfuscatorUtils() {
    }

    /**
     * Sets up the obfuscator with the key and prefix of the environment.
     */
    public static synchronized void initObfEnvironment() {
        ObfuscatorData obfuscator = new ObfuscatorData();
        String key = System.getProperty(OBFUSCATE_KEY);
        String prefix = System.getProperty(OBFUSCATE_PREFIX);
        if (key != null) {
            obfuscator.setKey(key);
        }
        if (prefix != null) {
            obfuscator.setPrefix(prefix);
        }
        smObfuscator = obfuscator;
    }

    /**
     * @param value a configured value, obfuscated or plain
     * @return the clear text of an obfuscated value; a plain value as it is
     */
    public static synchronized String deobfuscateFinal(String value) {
        return smObfuscator.isObfuscated(value) ? smObfuscator.deobfuscate(value) : value;
    }
}
