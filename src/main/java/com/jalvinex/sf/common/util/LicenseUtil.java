package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.InvalidLicenseKeyException;
import com.jalvinex.sf.common.InvalidLicenseKeyFormatException;
import com.jalvinex.sf.common.NoLicenseKeyException;
import com.jalvinex.sf.common.configuration.SfPaths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Get license validation info
 */
public class LicenseUtil {

    /**
     * Read and written under SfPaths.dataEtcPath; setLicense deletes it for an empty key.
     */
    private static final String LICENSE_FILE_NAME = "sflicense.txt";

    private static final String DEFAULT_USER_LIMIT = Integer.toString(10);

    private static final String DEFAULT_REGISTERED_NAME = "Not Registered";

    /**
     * Get the validation values stored in the license key.
     * @return Map Map keys: RegisteredNumAlmUsers, RegisteredNumScmUsers, RegisteredTo, RegisteredMachineIdentifier and
     * ExpirationDate with each mapped as a String.
     * @throws InvalidLicenseKeyFormatException If unable to decrypt or parse the license key stored in the
     * 'sflicense.txt' file
     * @throws NoLicenseKeyException If no license key is stored in the 'sflicense.txt' file
     */
    public static Map<String, String> getValueMapFromLicense() throws InvalidLicenseKeyFormatException,
            NoLicenseKeyException {
        // An empty file makes readLine return null, so the emptiness test must cover null as well
        // as "".
        String licenseKey = getLicenseKey();
        if (StringUtil.isEmpty(licenseKey)) {
            throw new NoLicenseKeyException();
        }

        return validateFormatAndRetrieveLicenseKeyValues(licenseKey);
    }

    /**
     * Get the un-decrypted license key from the 'sflicense.txt' file
     * @return String The first line of the 'sflicense.txt' file, or an empty string if the file can't be read
     */
    public static String getLicenseKey() {
        FileInputStream fis = null;
        InputStreamReader ir = null;
        BufferedReader br = null;
        String licenseKey = "";

        try {
            File licenseFile = new File(SfPaths.dataEtcPath(LICENSE_FILE_NAME));
            fis = new FileInputStream(licenseFile);
            ir = new InputStreamReader(fis);
            br = new BufferedReader(ir);
            // Only the first line is read, matching the single line setLicense writes.
            licenseKey = br.readLine(); // A license key is a single (long) line
        } catch (IOException ie) {
            // A missing or unreadable file yields "", so callers report NoLicenseKeyException
            // instead of an I/O error.
            return licenseKey;
        } finally {
            // Readers are closed in the reverse order they were opened.
            FileUtil.close(br);
            FileUtil.close(ir);
            FileUtil.close(fis);
        }

        return licenseKey;
    }

    /**
     * Gets a default value map that can be initially used: default number of users: 10, default registered name, etc.
     * @return Map Map keys: RegisteredNumAlmUsers, RegisteredNumScmUsers, RegisteredTo and RegisteredMachineIdentifier
     * with each mapped as a String; <code>RegisteredMachineIdentifier</code> is this machine's identifier
     */
    public static Map<String, String> getDefaultValueMap() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("RegisteredNumAlmUsers", DEFAULT_USER_LIMIT);
        // SCM users default to zero
        values.put("RegisteredNumScmUsers", "0");
        values.put("RegisteredTo", DEFAULT_REGISTERED_NAME);
        values.put("RegisteredMachineIdentifier", determineMachineIdentifier());
        return values;
    }

    /**
     * The machine identifier in the license key should be the IP address of the machine for which the key was created
     * <p/>
     * @return String The IP address of this machine
     */
    public static String determineMachineIdentifier() {
        return NetworkUtil.ipAddress();
    }

    /**
     * Validate the format of the license key and if so, retrieve the validation values from it; if the format is not
     * correct, an InvalidLicenseKeyFormatException is thrown.
     * @param licenseKey Encrypted license key
     * @return Map Map keys: RegisteredNumAlmUsers, RegisteredNumScmUsers, RegisteredTo, RegisteredMachineIdentifier and
     * ExpirationDate with each mapped as a String
     * @throws InvalidLicenseKeyFormatException If the license key is empty, can't be decrypted, or doesn't have this
     * format (or the older one without the SCM field and labels): ALM=<u>&lt;#&gt;</u>:SCM=<u>&lt;#&gt;</u>:<u>&lt;ExpirationDate&gt;
     * </u>:<u>&lt;OrgName&gt;</u>:<u>&lt;MachineIdentifier&gt;</u>
     */
    private static Map<String, String> validateFormatAndRetrieveLicenseKeyValues(String licenseKey)
            throws InvalidLicenseKeyFormatException {

        if (StringUtil.isEmpty(licenseKey)) {
            throw new InvalidLicenseKeyFormatException();
        }

        // The encrypted part follows the last colon
        int encryptedStartIndex = licenseKey.lastIndexOf(":") + 1;
        String encrypted = licenseKey.substring(encryptedStartIndex).trim();

        String decrypted;
        try {
            decrypted = DecryptLicenseUtil.decryptLicenseKey(encrypted);
        } catch (Exception e) {
            throw new InvalidLicenseKeyFormatException();
        }

        // The field count decides the format: 4 fields is old, 5 is new, anything else is
        // rejected. An organisation name containing ':' changes the count. split drops trailing
        // empty fields, so "a:b:c:" gives 3 fields.
        String[] decryptedParts = decrypted.split(":");
        boolean useOldFormat = (decryptedParts.length == 4);
        boolean useNewFormat = (decryptedParts.length == 5);
        if (!useOldFormat && !useNewFormat) {
            throw new InvalidLicenseKeyFormatException();
        }

        // Inner empty fields, as in "a::c:d", are rejected here.
        for (String decryptedPart : decryptedParts) {
            if (StringUtil.isEmpty(decryptedPart)) {
                throw new InvalidLicenseKeyFormatException();
            }
        }

        // Number of ALM users; in the new format it is labelled as ALM=<#> and the label is skipped by its length
        int partsIndex = 0;
        // Four characters are skipped without checking their text, so "ALM=25" gives "25".
        int almPrefixLen = "ALM".length() + "=".length();

        // The old format has no label on this field
        String numAlmUsersStr = (useNewFormat) ?
                decryptedParts[partsIndex++].substring(almPrefixLen) : decryptedParts[partsIndex++];
        Integer numUsers;
        try {
            numUsers = Integer.valueOf(numAlmUsersStr);
        } catch (NumberFormatException nfe) {
            throw new InvalidLicenseKeyFormatException();
        }

        // Number of SCM users, labelled as SCM=<#>; the old format has no SCM field, so it is zero
        int scmPrefixLen = "SCM".length() + "=".length();
        String numScmUsersStr = (useNewFormat) ?
                decryptedParts[partsIndex++].substring(scmPrefixLen) : "0";
        Integer numScmUsers;
        try {
            numScmUsers = Integer.valueOf(numScmUsersStr);
        } catch (NumberFormatException nfe) {
            throw new InvalidLicenseKeyFormatException();
        }

        // The expiration date is neither parsed nor checked here; it is passed on as text.
        String expirationDateStr = decryptedParts[partsIndex++];
        String registeredName = decryptedParts[partsIndex++];
        String machineIdentifier = decryptedParts[partsIndex];

        Map<String, String> values = new HashMap<String, String>();
        // Numbers are written back from the parsed value, so "007" becomes "7".
        values.put("RegisteredNumAlmUsers", numUsers.toString());
        values.put("RegisteredNumScmUsers", numScmUsers.toString());
        values.put("RegisteredTo", registeredName);
        values.put("RegisteredMachineIdentifier", machineIdentifier);
        values.put("ExpirationDate", expirationDateStr);
        return values;
    }

    /**
     * Set the license for the system. If the license has the wrong format, an InvalidLicenseKeyFormatException is
     * thrown; if its machine identifier doesn't match this system, an InvalidLicenseKeyException is thrown. The
     * previous license (if present) is overwritten. If passed in an empty or <code>null</code> String, as
     * the license key, the 'sflicense.txt' file will be deleted (but if it doesn't exist, nothing happens).
     * @param licenseKey Encrypted license key
     * @throws IOException If there is an error writing the 'sflicense.txt' file
     * @throws InvalidLicenseKeyFormatException If the <code>licenseKey</code> is not of the correct format
     * @throws InvalidLicenseKeyException If the machine identifier of the license key passed in is incorrect based
     * on the one for this system
     */
    public static void setLicense(String licenseKey) throws IOException,
            InvalidLicenseKeyFormatException, InvalidLicenseKeyException {
        // The key is fully validated before the old file is deleted, so a rejected key leaves the
        // current license in place.
        if (StringUtil.isEmpty(licenseKey)) {
            licenseKey = ""; // Use an empty string instead of a null object
        } else { // License key not empty, so validate it.
            // This will validate the format
            Map<String, String> keyValues = validateFormatAndRetrieveLicenseKeyValues(licenseKey);

            // Validate the machine identifier
            if (!isValidMachineIdentifier(keyValues.get(
                    "RegisteredMachineIdentifier"))) {
                throw new InvalidLicenseKeyException();
            }
        }

        File licenseFile = new File(SfPaths.dataEtcPath(LICENSE_FILE_NAME));

        if (licenseFile.exists()) {
            // The result of delete is not checked. If the delete fails, the FileWriter below
            // replaces the contents anyway.
            licenseFile.delete();
        }

        // License key empty, so no license file. We have already cleared out the license file.
        if (StringUtil.isEmpty(licenseKey)) {
            return;
        }

        FileWriter writer = null;
        BufferedWriter out = null;

        try {
            writer = new FileWriter(licenseFile);
            out = new BufferedWriter(writer);
            // No line terminator is written; getLicenseKey reads back one line.
            out.write(licenseKey);
        } finally {
            FileUtil.close(out);
            FileUtil.close(writer);
        }
    }

    /**
     * Checks the machine identifier of a license key against this machine's; if this machine's identifier is unknown
     * or the loopback address, the check fails.
     * @param machineIdentifier The machine identifier of the license key passed in
     * @return boolean Will be true if the machine identifier is correct based on this system
     */
    public static boolean isValidMachineIdentifier(String machineIdentifier) {
        String actualMachineIdentifier = determineMachineIdentifier();
        // An unknown address or the loopback address always fails, so no key can match it.
        if (actualMachineIdentifier == null || "127.0.0.1".equals(actualMachineIdentifier)) {
            return false;
        }
        // Exact string comparison: the key must carry this machine's address as text.
        return actualMachineIdentifier.equals(machineIdentifier);
    }
}
