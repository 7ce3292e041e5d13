/*
 * Hashes and verifies user passwords, checks new passwords against configurable strength rules,
 * and decrypts Base64 DES-encrypted password strings. New hashes come from the SHA-512 crypt
 * routine, while passwordMatches also accepts older "$1$" MD5-crypt hashes by reading their salt
 * and recomputing the hash with md5Crypt. Most strength checks come in pairs: one overload takes
 * the rule values directly, and the other reads them from the configuration service for the
 * caller's session key and delegates to it. Dictionary checks apply CrackLib mangling rules
 * against a packed dictionary obtained from PasswordDictLoader. The class keeps no mutable state,
 * and apart from the nested DESDecryption helper every method is static.
 */
package com.jalvinex.sf.common.util;

import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.axis.encoding.Base64;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.solinger.cracklib.CrackLib;
import org.solinger.cracklib.Packer;
import org.solinger.cracklib.Rules;

public class PasswordUtil {
    private static final Logger smLogger = Logger.getLogger(PasswordUtil.class);

    /**
     * Generate the hash of a random password
     */
    public static String generateRandomHashedPassword(int length) {
        // randomAscii draws printable ASCII characters (codes 32 to 126), so the hash input is
        // random text of exactly the requested length.
        String password = RandomStringUtils.randomAscii(length);
        return generatePasswordHash(password.toCharArray());
    }

    /**
     * Returns false for a null hash, verifies "$6$" hashes through Sha512Crypt, and treats
     * anything else as MD5 crypt; a string that is neither format makes extractSaltFromPassword
     * throw InvalidPasswordException.
     */
    public static boolean passwordMatches(char[] password, String hashedPassword)
            throws InvalidPasswordException {
        if (hashedPassword == null) {
            return false;
        }
        if (hashedPassword.startsWith("$6$")) {
            return Sha512Crypt.verifyPassword(new String(password), hashedPassword);
        }

        // The salt is the text between "$1$" and the next "$", and md5Crypt rebuilds the full
        // "$1$salt$hash" string so the whole stored value can be compared with equals.
        String salt = extractSaltFromPassword(hashedPassword);
        try {
            String processedPassword = md5Crypt(password, salt.getBytes());
            return hashedPassword.equals(processedPassword);
        } catch (NoSuchAlgorithmException e) {
            throw new SfSystemException("MD5 algorithm not available"); // This should never happen
        }
    }

    /**
     * True for every hash not in "$6$" form, such as the "$1$" MD5 hashes that passwordMatches
     * still accepts.
     */
    public static boolean usesDeprecatedMethod(String hashedPassword) {
        return (! hashedPassword.startsWith("$6$"));
    }

    /**
     * Follows the MD5-based crypt scheme: an initial digest of password, salt and password, a
     * second digest mixed with the "$1$" magic, 1000 rounds of re-hashing, then the 16-byte result
     * written in the crypt alphabet.
     */
    public static String md5Crypt(char[] passwordChars, byte[] saltBytes) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        int i;
        byte buffer[];
        byte magicBytes[] = {
                36, 49, 36
        };  // $1$
        // Each char is cast to byte, which keeps only its low 8 bits, so characters above 255 do
        // not hash to distinct bytes.
        byte passwordBytes[] = new byte[passwordChars.length];

        for ( i=0 ; i < passwordChars.length; i++){
            char c = passwordChars[i];
            passwordBytes[i] = (byte)c;
        }

        md.reset();

        md.update(passwordBytes);
        md.update(saltBytes);
        md.update(passwordBytes);

        buffer = md.digest();

        md.reset();
        md.update(passwordBytes);
        md.update(magicBytes);
        md.update(saltBytes);

        // Feeds one byte of the first digest per password byte, wrapping past 16, so a 20-byte
        // password uses digest bytes 0 to 15 and then 0 to 3 again.
        for(int j = 0; j < passwordBytes.length; j++){
            md.update(buffer[j % buffer.length]);
        }

        // Walks the bits of the password length from the lowest: a set bit adds a zero byte, a
        // clear bit adds the first password byte; length 5 (binary 101) adds 0, p[0], 0, and
        // length 0 adds nothing, so passwordBytes[0] is read only when the length is at least 2.
        i = passwordBytes.length;
        while(i > 0){
            if((i % 2) != 0){
                md.update((byte)0);
            } else{
                md.update(passwordBytes[0]);
            }
            i >>>= 1;
        }

        // digest() returns a fresh array, so the previous buffer is zeroed before the reference to
        // it is replaced.
        wipeByteArray(buffer);
        buffer = md.digest();
        // Each round starts with the password on odd rounds and with the previous digest on even
        // ones, ends with the other, and adds the salt unless the round is divisible by 3 and the
        // password unless it is divisible by 7; round 0 therefore hashes only digest plus
        // password.
        for(i = 0; i < 1000; i++){
            md.reset();
            if((i % 2 ) > 0){
                md.update(passwordBytes);
            }  else{
                md.update(buffer);
            }

            if((i % 3) > 0) md.update(saltBytes);

            if((i % 7) > 0) md.update(passwordBytes);

            if((i % 2) > 0){
                md.update(buffer);
            }  else{
                md.update(passwordBytes);
            }
            wipeByteArray(buffer);
            buffer = md.digest();
        }

        wipeByteArray(passwordBytes);

        //now make the output string
        String result = "$1$" + new String(saltBytes) + "$";

        // Three digest bytes form a 24-bit value that is written as four 6-bit characters, lowest
        // bits first; bytes 1, 0 and 2 give 65538, which encodes as "0", ".", "E", ".".
        int l = (byteToInt(buffer[0]) << 16)  | (byteToInt(buffer[6]) << 8) | byteToInt(buffer[12]);
        result = result + encode(l&0x3f) +
                            encode((l>>>6)&0x3f) +
                            encode((l>>>12)&0x3f) +
                            encode((l>>>18)&0x3f);

        l = (byteToInt(buffer[1]) << 16)  | (byteToInt(buffer[7]) << 8) | byteToInt(buffer[13]);
        result = result + encode(l&0x3f) +
                            encode((l>>>6)&0x3f) +
                            encode((l>>>12)&0x3f) +
                            encode((l>>>18)&0x3f);

        l = (byteToInt(buffer[2]) << 16)  | (byteToInt(buffer[8]) << 8) | byteToInt(buffer[14]);
        result = result + encode(l&0x3f) +
                            encode((l>>>6)&0x3f) +
                            encode((l>>>12)&0x3f) +
                            encode((l>>>18)&0x3f);

        l = (byteToInt(buffer[3]) << 16)  | (byteToInt(buffer[9]) << 8) | byteToInt(buffer[15]);
        result = result + encode(l&0x3f) +
                            encode((l>>>6)&0x3f) +
                            encode((l>>>12)&0x3f) +
                            encode((l>>>18)&0x3f);

        // The fifth group pairs bytes 4 and 10 with byte 5, completing the fixed byte order that
        // the crypt format expects.
        l = (byteToInt(buffer[4]) << 16)  | (byteToInt(buffer[10]) << 8) | byteToInt(buffer[5]);
        result = result + encode(l&0x3f) +
                            encode((l>>>6)&0x3f) +
                            encode((l>>>12)&0x3f) +
                            encode((l>>>18)&0x3f);

        // Byte 11 is the only one left, so its 8 bits give just two characters, for 5 x 4 + 2 = 22
        // hash characters in all.
        l = byteToInt(buffer[11]);
        result = result + encode(l&0x3f) +
                            encode((l>>>6)&0x3f);

        wipeByteArray(buffer);
        return result;
    }

    /**
     * Builds an 8-character salt from the 64-character crypt alphabet, so each byte is printable
     * ASCII and survives the round trip through the "$1$salt$" string.
     */
    private static byte[] generateMd5Salt() {
        SecureRandom random= new SecureRandom();

        byte[] salt = new byte[8];
        for (int i = 0; i < salt.length; i++) {
            salt[i] = (byte)(encode(random.nextInt(64)));
        }

        return salt;
    }

    /**
     * Retrieve the salt from an encrypted password.
     * @param encryptedPassword the encrypted password hash
     * @return the salt
     */
    private static String extractSaltFromPassword(String encryptedPassword) throws InvalidPasswordException  {
        if (!isValidEncryptedPassword(encryptedPassword)) {
            throw new InvalidPasswordException();
        }

        // Assumes a "$" follows the salt, so it takes the text from index 3 up to that separator.
        return encryptedPassword.substring(3, encryptedPassword.indexOf("$", 3));
    }

    /**
     * Verify the basic formatting of an encrypted password
     * @param encryptedPassword the encrypted password
     * @return true if the format is valid
     */
    public static boolean isValidEncryptedPassword(String encryptedPassword) {
        // Accepts any string Sha512Crypt recognises, or one that starts with "$1$" and is at least
        // 26 characters long.
        return (Sha512Crypt.verifyHashTextFormat(encryptedPassword) ||
                ((encryptedPassword.length() >= 26) && ("$1$".equals(encryptedPassword.substring(0, 3)))));
    }

    /**
     * Generate a MD5 crypt string with a random salt
     */
    private static String generatePasswordMd5String(char[] password) {
        // Pairs a fresh random salt with md5Crypt; a missing MD5 provider is wrapped in an
        // unchecked SfSystemException.
        byte[] salt = generateMd5Salt();
        try {
            return md5Crypt(password, salt);
        } catch (NoSuchAlgorithmException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Generate a SHA-512 password hash
     */
    public static String generatePasswordHash(char[] password) {
        // Use the Crypt version
        return Sha512Crypt.sha512Crypt(new String(password), null, 10000);
    }

    /**
     * Masks off sign extension so a byte such as -16 becomes 240 before it is shifted into a
     * 24-bit group.
     */
    private static int byteToInt(byte b) {
        return (int)b & 0xff;
    }

    /**
     * Maps 0 to 63 onto the crypt alphabet, so 0 is "." and 12 is "A"; any index above 63 throws
     * StringIndexOutOfBoundsException.
     */
    private static char encode(int i) {
        return "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(i);
    }

    /**
     * Zeroes the array in place so intermediate digests and password bytes do not linger in
     * memory.
     */
    private static void wipeByteArray(byte bytes[]) {
        for (int i =0; i < bytes.length; i++) {
            bytes[i] = 0;
        }
    }

    /**
     * Check if a given password meets the requirements.
     */
    public static boolean isValidPassword(String password,
                                          boolean requiresMixedCase,
                                          boolean requiresNonAlphaNum, 
                                          boolean requiresRequiresNumber,
                                          String forbiddenPassword,
                                          int minimumPasswordLength) {
        // Rules are checked in order and the first failing one returns false, with the length rule
        // last.
        if (requiresMixedCase) {
            if (!isPasswordMixedCase(password)) {
                return false;
            }
        }
        if (requiresNonAlphaNum) {
            if (!doesPasswordHaveNonAlphnum(password)) {
                return false;
            }
        }
        if (requiresRequiresNumber) {
            if (!doesPasswordHaveNumbers(password)) {
                return false;
            }
        }
        // The forbidden-word rule applies only when a non-empty forbidden list is supplied.
        if (!StringUtil.isEmpty(forbiddenPassword)) {
            if (isForbiddenString(password, forbiddenPassword)) {
                return false;
            }
        }
               
        return isPasswordMinimumLength(password, minimumPasswordLength);
    }

    /**
     * Check the password to see if it meets all the password requirements.
     */
    public static boolean isValidPassword(String password, UserSessionKey userSessionKey) {
        // Each call fetches the current configuration, so rule changes take effect on the next
        // check.
        ConfigurationDO configDO = ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[]{userSessionKey});
        boolean requiresMixedCase = configDO.getPasswordRequiresMixedCase();
        boolean requiresNonAlphaNum = configDO.getPasswordRequiresNonAlphaNum();
        boolean requiresRequiresNumber = configDO.getPasswordRequiresNumber();
        int minimumPasswordLength = configDO.getMinimumPasswordLength();
        return isValidPassword(password,
                               requiresMixedCase,
                               requiresNonAlphaNum,
                               requiresRequiresNumber,
                               configDO.getForbiddenPassword(),
                               minimumPasswordLength);
    }
        

    public static boolean isPasswordMinimumLength(String password, int minimumPasswordLength) {
        return (password.length() >= minimumPasswordLength);
    }

    /**
     * Check the password to see if it meets the minimum length requirement.
     */
    public static boolean isPasswordMinimumLength(String password, UserSessionKey userSessionKey) {
        ConfigurationDO configDO = ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[]{userSessionKey});
        return isPasswordMinimumLength(password, configDO.getMinimumPasswordLength());
    }

    /**
     * Check the password to see if it has mixed case or not.
     */
    public static boolean isPasswordMixedCase(String password) {
        // True only when the text changes under both lowercasing and uppercasing: "aB" passes,
        // while "abc1" and "123" fail.
        return !(password.equals(password.toLowerCase()) ||
                password.equals(password.toUpperCase()));
    }

    /**
     * Check the password to see if it has numbers or not.
     */
    public static boolean doesPasswordHaveNumbers(String password) {
        // Only ASCII digits 0 to 9 count, so a password has numbers when removing them shortens
        // it.
        return !(password.equals(password.replaceAll("[0-9]","")));
    }

    /**
     * Check the password to see if it contains a non alpha-numeric character or not.
     */
    public static boolean doesPasswordHaveNonAlphnum(String password) {
        // Anything other than an ASCII letter or digit counts, including spaces and accented
        // letters, so "abc1é" leaves "é" and passes.
        String replaced = password.replaceAll("[a-zA-Z0-9]","");
        return (replaced.length() > 0);
    }

    /**
     * Check to see if the password contains a username
     */
    public static boolean isUserNameInPassword(String password, String username,
            boolean allowUsernameInPassword) {
        String lcPassword = password.toLowerCase();

        // When usernames are allowed, no password is ever reported as containing one.
        if (allowUsernameInPassword) {
            return false;
        }

        // The match is a case-insensitive substring test, so username "Bob" is found in "myBOB1".
        if (! allowUsernameInPassword &&
                lcPassword.contains(username.toLowerCase())) {
            return true;
        }

        return false;
    }

    /**
     * Check to see if the password contains a username
     */
    public static boolean isUserNameInPassword(String password, String username,
            UserSessionKey userSessionKey) {
        ConfigurationDO configDO =
                ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[]{userSessionKey});
        boolean allowUsernameInPassword = configDO.getAllowUsernameInPassword();
        return isUserNameInPassword(password, username, allowUsernameInPassword);
    }

    /**
     * Check to see if the password contains a forbidden word
     */
    public static boolean isForbiddenString(String password, String forbiddenPasswords) {
        // The list and the password are both lowercased, so all matches ignore case.
        forbiddenPasswords = forbiddenPasswords.toLowerCase();
        String lcPassword = password.toLowerCase();
        boolean forbiddenWordFound = false;
        String forbiddenPwd;
        if (!StringUtil.isEmpty(forbiddenPasswords)) {
            // A list with spaces is split into separate words; otherwise the whole list is one
            // word.
            if (forbiddenPasswords.contains(" ")) {
                String[] forbiddenPwdArr = forbiddenPasswords.split(" ");
                for (int i = 0; i < forbiddenPwdArr.length; i++) {
                    forbiddenPwd = forbiddenPwdArr[i].toLowerCase();
                    // Empty tokens from doubled spaces are skipped, and any word found as a
                    // substring ends the search; with "cat dog" the password "Hotdog9" matches
                    // "dog".
                    if (forbiddenPwd.length() > 0 && lcPassword.indexOf(forbiddenPwd) != -1) {
                        forbiddenWordFound = true;
                        break;
                    }
                }
                return forbiddenWordFound;
            } else {
                if (lcPassword.indexOf(forbiddenPasswords) != -1) {
                    forbiddenWordFound = true;
                } else {
                    forbiddenWordFound = false;
                }
                return forbiddenWordFound;
            }
        }
        return forbiddenWordFound;
    }

    /**
     * Check to see if the password contains a forbidden word
     */
    public static boolean isForbiddenString(String password, UserSessionKey userSessionKey) {
        ConfigurationDO configDO =
                ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[]{userSessionKey});
        String forbiddenPasswords = configDO.getForbiddenPassword();
                return isForbiddenString(password, forbiddenPasswords);
    }

    /**
     * Check to see the word found, which matches the forbidden word string.
     */
    public static String getForbiddenMatchWord(String password, UserSessionKey userSessionKey) {
        ConfigurationDO configDO =
            ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[]{userSessionKey});
        // Uses the same matching as isForbiddenString but returns the first matching word as
        // written in the configuration, or null when none matches.
        String forbiddenPasswords = configDO.getForbiddenPassword();
        String lcPassword = password.toLowerCase();
        String forbiddenWord = null;
        if (!StringUtil.isEmpty(forbiddenPasswords)) {
            if (forbiddenPasswords.contains(" ")) {
                String[] forbiddenPwdArr = forbiddenPasswords.split(" ");
                for (int i = 0; i < forbiddenPwdArr.length; i++) {
                    String forbiddenPwd = forbiddenPwdArr[i].toLowerCase();
                    if (forbiddenPwd.length() > 0 && lcPassword.indexOf(forbiddenPwd) != -1) {
                        forbiddenWord = forbiddenPwdArr[i];
                        break;
                    }
                }
                return forbiddenWord;
            } else {
                // Only the copy used for matching is lowercased, so the configured spelling is
                // what gets returned.
                String lcforbiddenPasswords = forbiddenPasswords.toLowerCase();
                if (lcPassword.indexOf(lcforbiddenPasswords) != -1) {
                    forbiddenWord = forbiddenPasswords;
                    return forbiddenWord;
                }
            }
        }
        return forbiddenWord;
    }
    /**
     * Check to see if the password contains a dictionary word
     */
    public static boolean isDictionaryWord(String password,
                                           UserSessionKey userSessionKey) {
        ConfigurationDO configDO =
                ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[]{userSessionKey});

        return isDictionaryWord(password,
                               configDO.getRequirePasswordSecurity(),
                               configDO.getAllowPasswordDictionaryWord());
    }

    /**
     * Returns false whenever security is off or dictionary words are allowed, so the dictionary is
     * consulted only when both settings require it.
     */
    public static boolean isDictionaryWord(String password,
                                           boolean requirePasswordSecurity,
                                           boolean allowPasswordDictionaryWord) {
        if (!requirePasswordSecurity || allowPasswordDictionaryWord) {
            return false;
        }
        // First thing to do is to lc the password string.
        // This eliminates all mixed case issues.

        String lcPassword = password.toLowerCase();

        if (StringUtil.isEmpty(lcPassword)) {
            return false;
        }

        try {

            // Get the dictionary packer
            Packer p = PasswordDictLoader.getInstance().getPacker();
            // Each destructor is a CrackLib mangling rule that reduces a candidate to a possible
            // base word for the dictionary lookup.
            String[] destructors = CrackLib.destructors;

            // Run all the destructors on the password and on its reverse
            // and look the resulting base words up in the dictionary
            String baseWord = null;
            boolean reversed = false;
            boolean baseWordFound = false;
            // Both the lowercased password and its reverse are tested, so "drowssap" reduces to
            // the same base words as "password".
            String[] testStrings =
                    new String[]{lcPassword,
                                 StringUtils.reverse(lcPassword)};
            // The outer loop ends as soon as a base word is found, so the reversed string is tried
            // only after the forward one fails.
            for ( int i = 0;
                  !baseWordFound && i < 2;
                  i++ ) {
                String testString = testStrings[i];
                for ( int j = 0; j < destructors.length; j++ ) {
                    baseWord = Rules.mangle(testString, destructors[j]);
                    // Rules.mangle can yield null, and such results are skipped; find returns -1
                    // when the word is not in the dictionary.
                    if (baseWord != null && p.find(baseWord) != -1) {
                        baseWordFound = true;
                        break;
                    }
                }
            }

            // If we did not find any baseword, then we can quit now.  The
            // password is not a dictionary word.
            if (!baseWordFound) {
                return false;
            }
        } catch (Exception e) {
            // Any failure, such as a dictionary that cannot be loaded, is logged and the password
            // is treated as not being a dictionary word.
            smLogger.error(e.getMessage(), e);
            return false;  // Quit now if the dictionary cannot be used
        }

        boolean isValid = false;
        // Reached only when a mangled form of the password or its reverse was found in the
        // dictionary.
        return true;
}

    /**
     * Decrypt a Base64 encoded, DES encrypted password.
     *
     * @param desPassword the encrypted password
     * @return the decrypted password, or null if decryption fails
     */
    public static String decryptDESPassword(String desPassword) {
        // A new DESDecryption is created for every call; it holds no state of its own.
        DESDecryption des = new DESDecryption();
        return des.decrypt(desPassword);
    }

    public static class DESDecryption {
        public DESDecryption() {
        }

        /**
         * Base64-decodes the input and the key, then decrypts with DES in CBC mode with PKCS5
         * padding and the fixed IV; bytes become a string in the platform default charset, and any
         * failure is logged and returns null.
         */
        public String decrypt(String desPassword) {
            try {
                byte[] inpBytes = Base64.decode(desPassword);
                byte[] keyBytes = Base64.decode(CRYPT_SECRET_KEY);

                SecretKey key = new SecretKeySpec(keyBytes, "DES");
                Cipher cipher = Cipher.getInstance(CRYPT_XFORM);
                // CBC mode needs an IV as long as the 8-byte DES block, which the IV array
                // provides.
                IvParameterSpec ips = new IvParameterSpec(IV);
                cipher.init(Cipher.DECRYPT_MODE, key, ips);

                byte[] outpBytes = cipher.doFinal(inpBytes);
                return new String(outpBytes);
            } catch (Exception e) {
                smLogger.error(e.getMessage(), e);
            }

            return null;
        }

    }

    /**
     * The eight bytes match the DES block size required for the CBC IV.
     */
    private static final byte[] IV = {
            0x57, 0x57, 0x42, 0x41, 0x4c, 0x4c, 0x4f, 0x43
    };

    /**
     * Base64 text that is decoded into the raw DES key bytes on each decryption.
     */
    private static final String CRYPT_SECRET_KEY = "REPLACE_WITH_DES_KEY_BASE64";

    private static final String CRYPT_XFORM = "DES/CBC/PKCS5Padding";
}
