package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

import java.math.BigInteger;

/**
 * A key made of a globally unique id (see {@link com.galroto.ctf.base.GuidGenerator}), for things
 * that are no typed objects: stored files, sessions, transactions.
 */
public class GuidKey implements SfKey {
    private static final long serialVersionUID = 1L;

    private final String mPrefix;
    private final String mGuid;

    /**
     * The prefix is taken to be the guid's characters before its first digit.
     */
    public GuidKey(String guid) {
        this(prefixOf(guid), guid);
    }

    public GuidKey(String prefix, String guid) {
        mPrefix = prefix;
        mGuid = guid;
    }

    /**
     * @return a key with a new guid of the prefix
     */
    public static GuidKey newKey(String prefix) {
        return new GuidKey(prefix, GuidGenerator.newGuid(prefix));
    }

    /**
     * @return a key with a new guid of the default prefix
     */
    public static GuidKey newKey() {
        return newKey(GuidGenerator.DEFAULT_PREFIX);
    }

    private static String prefixOf(String guid) {
        int i = 0;
        while (i < guid.length() && !Character.isDigit(guid.charAt(i))) {
            i++;
        }
        return guid.substring(0, i);
    }

    public String getGuid() {
        return mGuid;
    }

    public String getPrefix() {
        return mPrefix;
    }

    /**
     * Subclasses override this to return their own type.
     */
    public Object convertFromString(String string) {
        return string == null ? null : new GuidKey(string);
    }

    public String convertToString(Object object) {
        if (object instanceof SfKey) {
            return ((SfKey) object).getGuid();
        }
        throw new InvalidConversionException("Error converting from object to string: ", object);
    }

    /**
     * Orders by prefix, then by the number that follows it (so "guid9" comes before "guid10");
     * where the rest is not a number, by the rest as text.
     */
    public int compareTo(Object other) {
        SfKey key = (SfKey) other;
        String prefix2 = key.getPrefix() == null ? "" : key.getPrefix();
        int result = (mPrefix == null ? "" : mPrefix).compareTo(prefix2);
        if (result != 0) {
            return result;
        }
        String rest1 = remainder(mGuid, mPrefix);
        String rest2 = remainder(key.getGuid(), prefix2);
        if (isNumber(rest1) && isNumber(rest2)) {
            return new BigInteger(rest1).compareTo(new BigInteger(rest2));
        }
        return rest1.compareTo(rest2);
    }

    private static String remainder(String guid, String prefix) {
        return prefix != null && guid.startsWith(prefix) ? guid.substring(prefix.length()) : guid;
    }

    private static boolean isNumber(String s) {
        if (s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object obj) {
        return obj instanceof GuidKey && mGuid.equals(((GuidKey) obj).getGuid());
    }

    public int hashCode() {
        return mGuid.hashCode();
    }

    public String toString() {
        return mGuid;
    }
}
