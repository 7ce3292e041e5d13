package com.jalvinex.sf.common.system.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.axis.encoding.Base64;

public class ObfuscatorData
{
    /**
     * The DES Initialization vector
     */
    private static final byte IV[] = { 0x57, 0x57, 0x42, 0x41, 0x4C, 0x4C, 0x4F, 0x43 };

    /**
     * The Transformation key
     */
    private static final String CRYPT_XFORM = "DES/CBC/PKCS5Padding";

    /**
     * The DES Key used for encryption/decryption
     */
    private static final String OBFUSCATE_KEY = "XSJt43wN";

    /**
     * The Prefix used with obfuscated strings
     */
    private static final String OBFUSCATE_PREFIX = "{OBF}:";

    /**
     * The XOR Key used to seed the Des Key and used to hide the Des Key.
     */
    private static final String XOR_KEY = "TeamForge - The enterprise platform for cloud-based Agile ALM";

    /**
     * This attribute denotes the Encryption/Decryption Key
     **/
    private String mObfuscateKey;

    /**
     * The Obfuscated/Encryption Prefix Key
     **/
    private String mObfuscatePrefix;

    /**
     * The seed constructed from the key and used for Encryption/Decryption
     */
    private String mObfuscateSeed;

    /**
     * Default constructor
     */
    public ObfuscatorData()
    {
        setKey(OBFUSCATE_KEY);
        setPrefix(OBFUSCATE_PREFIX);
    }

    /**
     * @param obfKey The Encryption/Decryption key
     * Constructor for Obfuscator Data
     */
    public ObfuscatorData(String obfKey)
    {
        setKey(obfKey);
        setPrefix(OBFUSCATE_PREFIX);
    }

    /*
     * The Constructor 
     * @param obfKey The Encryption/Decryption key
     * @param prefixValue A prefix String used with Obfuscated Strings
     */
    public ObfuscatorData(String obfKey, String prefixValue)
    {
        setKey(obfKey);
        setPrefix(prefixValue);
    }

    /**
     * Gets the Obfuscator Key
     * @return String The Obfuscator Key
     */
    public String getKey()
    {
        return mObfuscateKey;
    }

    /**
     * Sets the Obfuscator Key
     * @param obfKey A String of the Obfuscator Key
     */
    public void setKey(String obfKey)
    {
        mObfuscateKey = obfKey;

        // Always set the Seed when the key is set.
        setSeed();
    }

    /**
     * Gets the Obfuscator Prefix value 
     * @return String The Obfuscator Prefix value
     */
    public String getPrefix()
    {
        return mObfuscatePrefix;
    }

    /**
     * Sets the Obfuscator Prefix value
     * @param prefixValue The Prefix value to be used to identify the obfuscated password/string in a data file
     */
    public void setPrefix(String prefixValue)
    {
        mObfuscatePrefix = prefixValue;
    }

    /**
     * Obtains the Encryption Seed. The seed is the bytes of the obfuscation key XORED with the 
     * XOR_KEY. The first four and the last four bytes of the resulting XOR data are used as the 
     * encryption seed. This will result in an 8 byte encryption key.
     *  
     * @return String The seed derived from the XORED obfuscation key
     */
    private String getSeed()
    {
        return mObfuscateSeed;
    }

    /**
     * Computes the Encryption Seed. The seed is the bytes of the obfuscation key XORED with the 
     * XOR_KEY. The first four and the last four bytes of the resulting XOR data are used as the 
     * encryption seed. This will result in an 8 byte encryption key. The middle bytes are 
     * neglected.  
     */
    private void setSeed()
    {
        byte inputKey[] = getKey().getBytes();
        byte xorKey[] = XOR_KEY.getBytes();

        // The key should be at least 8 characters long.
        if (inputKey.length < 8) {
            throw new ObfuscatorException("Obfuscation key cannot be less than 8 bytes!!");
        }

        // Allocate the buffer.
        byte xordBuffer[] = new byte[inputKey.length];

        // XOR the key and XOR-KEY
        for (int pos = 0; pos < inputKey.length; ++pos) {
            xordBuffer[pos] = (byte) (inputKey[pos] ^ xorKey[pos % xorKey.length]);
        }

        //Create a string out of this to be manipulated.
        String xordString = new String(xordBuffer);

        //Sub strings for extracting seeds. 
        String firstHalfSeed = xordString.substring(0, 4);
        String secndHalfSeed = new StringBuffer(
                xordString.substring(xordString.length() - 4, xordString.length())).reverse().toString();

        mObfuscateSeed = firstHalfSeed + secndHalfSeed;

    }

    /**
     * Obfuscates the plainData argument using the current key.
     *  
     * @param plainData The clear text data to be obfuscated
     * @return String The obfuscated string of the given input
     */
    public String obfuscate(String plainData) throws ObfuscatorException
    {
        // Initialize the variables.
        String obfData = null;

        // Encrypt the Input Data
        String encData = encrypt(plainData);

        // Now construct the Obfuscated Data
        obfData = constructObf(encData);

        return obfData;
    }

    /**
     * Encrypts <code>plainData</code> using <code>obfuscationKey</code>.
     * 
     * @param plainData The plain text data
     * @return String The Encrypted data for <code>plainData</code>
     * @throws ObfuscatorException if an error occurs
     */
    public String encryptData(String plainData) throws ObfuscatorException
    {
        return encrypt(plainData);
    }

    /**
     * Decrypts <code>encData</code> using the <code>obfuscationKey</code>.
     * 
     * @param encData The encrypted string
     * @return String The decrypted string for <code>encData</code>
     * @throws ObfuscatorException if the call fails.
     */
    public String decryptData(String encData) throws ObfuscatorException
    {
        return decrypt(encData);
    }

    /**
     * Extracts the clear text from obfData using the current key.
     * @param obfData The Obfuscated String
     * @return String The decrypted password for the <code>obfData</code>
     * @throws ObfuscatorException If the datatype is not obfuscated in the first place
     */
    public String deobfuscate(String obfData) throws ObfuscatorException
    {
        if (isObfuscated(obfData) == false) {
            throw new ObfuscatorException("The input data is not a valid obfuscated data!!");
        }

        String plainData = null;
        String encData = extractObf(obfData);

        if (encData.equals("NULL") == false) {
            plainData = decrypt(encData);
        }
        else {
            //If null was obfuscated when the file property was being written.
            plainData = "NULL";
        }

        return plainData;
    }

    /**
     * Checks if the input data looks like Obfuscated data.
     * @return boolean <code>true</code> if the data is looks like Obfuscated in nature,
     * <code>false</code> otherwise.
     * @param inputData The data to be checked
     */
    public boolean isObfuscated(String inputData)
    {
        // If the input String is non-null and starts with the Obfuscation-prefix
        // then it is considered Obfuscated in nature.
        if (inputData != null) {
            return inputData.startsWith(getPrefix());
        }
        else {
            return false;
        }
    }

    /**
     * Extracts the Obfuscated Portion form the ObfuscatedData
     * @param obfData The Obfuscated data containing prefix and encrypted values
     * @return String The encrypted portion of the obf data 
     */
    private String extractObf(String obfData)
    {
        // Obtain the prefix
        String prefixValue = getPrefix();

        // Obtain the Obfuscated Prefix
        String obfDataPrefix = obfData.substring(0, prefixValue.length());

        // Obtain the Obfuscated Portion
        String encData = obfData.substring(prefixValue.length());

        // If the Extracted Prefix is the same as the configured prefix, then 
        // the remainder is the encrypted portion.
        if (obfDataPrefix.equals(prefixValue)) {
            return encData;
        }
        else {
            throw new ObfuscatorException("Unable to extract obfuscated portion from obfuscated data!!");
        }
    }

    /**
     * Constructs the Obfuscated data from the encrypted portion, with the
     * prefix string.
     * 
     * @param encData The encrypted portion of the data
     * @return String The Obfuscated string
     */
    private String constructObf(String encData)
    {
        // Obtain the Prefix.
        String prefixValue = getPrefix();

        // Construct the data
        String obfData = prefixValue + encData;

        return obfData;
    }

    /**
     * Encrypts plainData using the obfuscation-key and returns it base64 encoded.
     * 
     * @param plainData The clear text data to be encrypted.
     * @return String The encrypted string for the input plainData
     * @throws ObfuscatorException The API throws this exception if it fails to encrypt the data for whatsoever reason.
     */
    private String encrypt(String plainData)
    {
        try {
            //Obtain the clear text data as a byte array
            byte inputBytes[] = plainData.getBytes();

            //Obtain the encryption key as a byte array
            byte keyBytes[] = getSeed().getBytes();

            //Construct a new SecretKey using the generated seed bytes
            SecretKey key = new SecretKeySpec(keyBytes, "DES");

            //Create the cipher of the appropriate type
            Cipher cipher = Cipher.getInstance(CRYPT_XFORM);

            //Create an Initialization vector
            IvParameterSpec ivSpec = new IvParameterSpec(IV);

            //Perform the initialization
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

            //Perform the encryption
            byte outputBytes[] = cipher.doFinal(inputBytes);

            //Return the encoded string.
            return Base64.encode(outputBytes);
        }
        catch (Exception e) {
            //Wrap whatever exception as an ObfuscatorException and throw it back
            throw new ObfuscatorException(e);
        }
    }

    /**
     * Decrypts ciphertext data using the obfuscation-key.
     * 
     * @param encData The cipher text string that needs to be decrypted.
     * @return The plaintext value for the given cipher text
     * @throws ObfuscatorException The method throws this exception incase if fails to decrypt the content
     */
    public String decrypt(String encData)
    {
        try {
            //Decode the input cipher text to get a byte array
            byte inputBytes[] = Base64.decode(encData);

            //Obtain the encryption key as a byte array
            byte keyBytes[] = getSeed().getBytes();

            //Construct a new SecretKey using the generated seed bytes
            SecretKey key = new SecretKeySpec(keyBytes, "DES");

            //Create the cipher of the appropriate type
            Cipher cipher = Cipher.getInstance(CRYPT_XFORM);

            //Create an Initialization vector
            IvParameterSpec ivSpec = new IvParameterSpec(IV);

            //Perform the Initialization
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

            // Decrypt the byte data
            byte outputBytes[] = cipher.doFinal(inputBytes);

            // Create an output string out of this byte array.
            return new String(outputBytes);
        }
        catch (Exception e) {
            //Wrap whatever exception as an ObfuscatorException and throw it back
            throw new ObfuscatorException(e);
        }
    }

}
