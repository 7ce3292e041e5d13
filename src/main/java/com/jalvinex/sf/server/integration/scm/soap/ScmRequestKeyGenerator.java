/*
 * Builds and checks the keys that authenticate SCM SOAP requests. A key holds a random int and a
 * salted timestamp as bytes, followed by a SHA-1 digest. The digest covers the password, those two
 * values, the password again and a fixed seed, so only a holder of the same password can reproduce
 * it. verifyKey decodes a Base64 key, rebuilds it from its embedded random and timestamp, compares
 * the two byte for byte, and can reject keys that are too old.
 */
package com.jalvinex.sf.server.integration.scm.soap;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.util.ArrayUtil;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.externalintegration.IntegrationFault;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import org.apache.axis.encoding.Base64;

/**
 * Used to generate a key for SCM SOAP requests.
 */
public class ScmRequestKeyGenerator {
    private static final Logger smLogger = Logger.getLogger(ScmRequestKeyGenerator.class);

    /**
     * Mixed into every digest after the second copy of the password, so both sides must use the
     * same value.
     */
    private static final String SCM_KEY_SEED = "kaboomastringa";
    private static final String SCM_DEFAULT_SHARED_SECRET = "";
    private static final int SCM_TIMESTAMP_SALT;
    private static Random smRandomGen = new SecureRandom();

    static {
        // Fallback salt, kept only if SHA-1 is not available; otherwise the salt comes from the
        // hash of the default shared secret.
        int salt = 883203905;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-1");
            digester.update(SCM_DEFAULT_SHARED_SECRET.getBytes());
            byte[] hash = digester.digest();
            salt = ArrayUtil.byte2int(hash);
        }
        catch (NoSuchAlgorithmException e) {
        }
        SCM_TIMESTAMP_SALT = salt;
    }

    private final String password;

    public ScmRequestKeyGenerator(String password) {
        // A null password falls back to the shared secret from SharedSecretUtil.
        if (password == null) {
            password = SharedSecretUtil.getSharedSecret();
        }
        this.password = password;
    }

    /**
     * Returns the bytes of rnd, then the bytes of the salted timestamp, then the 20-byte SHA-1
     * digest. verifyKey reads the first two back at offsets 0 and 4.
     */
    public byte[] createKey(int rnd, int timestamp) {
        byte[] rndBytes = ArrayUtil.int2byte(rnd);
        // XOR with the salt is undone in verifyKey by applying the same XOR again.
        byte[] timeBytes = ArrayUtil.int2byte(timestamp ^ SCM_TIMESTAMP_SALT);
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance("SHA-1");
        }
        catch (NoSuchAlgorithmException e) {
            throw new SfSystemException(e);
        }
        // The input order is part of the key format; changing it makes keys from either side fail
        // to match.
        digester.update(password.getBytes());
        digester.update(rndBytes);
        digester.update(timeBytes);
        digester.update(password.getBytes());
        digester.update(SCM_KEY_SEED.getBytes());
        byte[] key = digester.digest();
        return ArrayUtil.concatArrays(ArrayUtil.concatArrays(rndBytes, timeBytes), key);
    }

    /**
     * Verifies this key is valid, throws IntegrationFault if the
     * key is somehow corrupted.
     * @param key key keyString received from the request
     */
    public void verifyKey(String key, int maxRequestDelay) throws IntegrationFault {
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("verifyKey()");
        }
        int rnd = 0;
        int requestTimestamp = 0;
        byte[] decodedKey = Base64.decode(key);
        try {
            // Reads the random value from offset 0 and the salted timestamp from offset 4; a key
            // too short for these reads is reported as a format fault.
            rnd = ArrayUtil.byte2int(decodedKey);
            requestTimestamp = ArrayUtil.byte2int(ArrayUtil.extractSubArray(decodedKey, 4, 4));
            requestTimestamp ^= SCM_TIMESTAMP_SALT;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw new IntegrationFault("Security exception: key format");
        }
        int myTimestamp = (int)(new Date().getTime() / 1000);
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("rnd=" + rnd + "" + myTimestamp + "" + requestTimestamp + ", diff=" + (myTimestamp - requestTimestamp));
        }
        // Rebuilding from the embedded values and comparing the whole array checks the header
        // bytes and the digest together.
        byte[] myKey = createKey(rnd, requestTimestamp);
        if (!Arrays.equals(decodedKey, myKey)) {
            throw new IntegrationFault("Security exception");
        }
        // A maxRequestDelay of zero or less turns this check off. Only keys older than the limit
        // fail: with a limit of 300, a request time of 1000 and a local time of 1400, the
        // difference of 400 is rejected.
        if ((maxRequestDelay > 0) && ((myTimestamp - requestTimestamp) > maxRequestDelay)) {
            throw new IntegrationFault("Security timing exception");
        }
    }

    /**
     * Uses the static generator rather than a per-instance one, and takes the time in seconds the
     * same way as IntegrationSoapStub.invoke.
     */
    public String createKeyString() {
        int rand = smRandomGen.nextInt();
        int timestamp = (int)(new Date().getTime() / 1000);
        byte[] key = createKey(rand, timestamp);
        // convert key bytes to printable Base64
        return Base64.encode(key);
    }
}
