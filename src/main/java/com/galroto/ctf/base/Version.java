/*
 * An immutable four-part version, ordered part by part with major first. equals and hashCode agree
 * with compareTo, so versions behave consistently as map keys and in sorted sets. toString writes
 * the same dotted form that fromString reads.
 */
package com.galroto.ctf.base;

/**
 * A schema or release version of four numbers: major.minor.sp.hotfix (e.g. 17.8.0.5).
 */
public final class Version implements Comparable<Version> {

    private final int mMajor;
    private final int mMinor;
    private final int mSp;
    private final int mHotfix;

    public Version(int major, int minor, int sp, int hotfix) {
        mMajor = major;
        mMinor = minor;
        mSp = sp;
        mHotfix = hotfix;
    }

    /**
     * Parses "a.b.c.d"; "latest" gives the newest version there is, above every real one.
     *
     * @throws IllegalArgumentException (NumberFormatException too) if the text is no such version
     */
    public static Version fromString(String text) {
        // The text is trimmed and case is ignored, so " Latest " also gives the maximum. A null
        // text throws NullPointerException here.
        if ("latest".equalsIgnoreCase(text.trim())) {
            return new Version(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        // split takes a regex, hence the escaped dot. "17.8.0" gives three parts and is rejected,
        // as is "17.8.0." because trailing empty parts are dropped. "17.8.0.5.1" gives five parts
        // and is rejected.
        String[] parts = text.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not a version: " + text);
        }
        // Each part must parse as an int: "17.x.0.5" throws NumberFormatException, while "-1"
        // parses to a negative part.
        return new Version(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]));
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getSp() {
        return mSp;
    }

    public int getHotfix() {
        return mHotfix;
    }

    /**
     * @return true if from &lt;= this &lt;= to
     */
    public boolean isBetweenOrEqual(Version from, Version to) {
        return compareTo(from) >= 0 && compareTo(to) <= 0;
    }

    @Override
    public int compareTo(Version other) {
        int result = Integer.compare(mMajor, other.mMajor);
        if (result == 0) {
            result = Integer.compare(mMinor, other.mMinor);
        }
        if (result == 0) {
            result = Integer.compare(mSp, other.mSp);
        }
        if (result == 0) {
            result = Integer.compare(mHotfix, other.mHotfix);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo((Version) other) == 0;
    }

    @Override
    public int hashCode() {
        // The parts are combined with factor 31 in int arithmetic, which may wrap on overflow.
        // Equal versions still give equal hashes.
        return ((mMajor * 31 + mMinor) * 31 + mSp) * 31 + mHotfix;
    }

    @Override
    public String toString() {
        return mMajor + "." + mMinor + "." + mSp + "." + mHotfix;
    }
}
