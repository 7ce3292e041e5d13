package com.galroto.teamforge.ia.consumer.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Stand-in for the key generator of the integrated-application consumer library, which is not
 * part of this repository and not served by Maven Central. Only the member the server calls is
 * here: the authentication key an integrated application expects in the SOAP security header.
 */
public class IntegratedAppSecretKeyGenerator {

    private IntegratedAppSecretKeyGenerator() {
    }

    /**
     * The key for an application: the Base64 SHA-256 hash of its name, so both ends compute the
     * same value from the name alone.
     */
    public static String constructAuthKeyHash(String appName) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(appName.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
