package com.jalvinex.sf.common.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.Sha2Crypt;

/**
 * SHA-512 crypt ("$6$" hashes, as in crypt(3)) of passwords, computed by commons-codec.
 */
public class Sha512Crypt {

    private static final String SALT_CHARS = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static final Pattern HASH_FORMAT =
            Pattern.compile("\\$6\\$(rounds=\\d+\\$)?[./0-9A-Za-z]{1,16}\\$[./0-9A-Za-z]{86}");

    private static final SecureRandom smRandom = new SecureRandom();

    private Sha512Crypt() {
    }

    /**
     * @param password the clear-text password
     * @param salt the salt, or null for a random one
     * @param rounds the number of rounds (the crypt(3) default of 5000 is not written to the hash)
     * @return the hash, "$6$[rounds=N$]salt$hash"
     */
    public static String sha512Crypt(String password, String salt, int rounds) {
        if (salt == null) {
            StringBuilder random = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                random.append(SALT_CHARS.charAt(smRandom.nextInt(SALT_CHARS.length())));
            }
            salt = random.toString();
        }
        String spec = "$6$" + (rounds == 5000 ? "" : "rounds=" + rounds + "$") + salt;
        return Sha2Crypt.sha512Crypt(password.getBytes(StandardCharsets.UTF_8), spec);
    }

    /**
     * @return true if the password hashes to the given hash under the hash's own salt and rounds
     */
    public static boolean verifyPassword(String password, String hash) {
        if (!verifyHashTextFormat(hash)) {
            return false;
        }
        return Sha2Crypt.sha512Crypt(password.getBytes(StandardCharsets.UTF_8), hash).equals(hash);
    }

    /**
     * @return true if the text has the form of a SHA-512 crypt hash
     */
    public static boolean verifyHashTextFormat(String hash) {
        return hash != null && HASH_FORMAT.matcher(hash).matches();
    }
}
