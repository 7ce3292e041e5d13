package com.jalvinex.sf.common.util;

import java.security.SecureRandom;

/**
 * Generates hard-to-guess tokens, such as session ids.
 */
public class TokenGenerator {

    private static final SecureRandom smRandom = new SecureRandom();

    private TokenGenerator() {
    }

    /**
     * @param prefix text the token starts with, naming its kind (for example "soap")
     * @return the prefix followed by 32 random hexadecimal digits
     */
    public static String generateTokenString(String prefix) {
        StringBuilder token = new StringBuilder(prefix);
        for (int i = 0; i < 2; i++) {
            String part = Long.toHexString(smRandom.nextLong());
            for (int pad = part.length(); pad < 16; pad++) {
                token.append('0');
            }
            token.append(part);
        }
        return token.toString();
    }
}
