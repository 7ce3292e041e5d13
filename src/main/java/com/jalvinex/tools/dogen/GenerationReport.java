/*
 * Holds the result of a generation run: a member count and an array of UnsupportedType entries,
 * both of which can be replaced after construction.
 */
package com.jalvinex.tools.dogen;

public class GenerationReport {
    private int mMemberCount;
    private UnsupportedType[] mUnsupportedTypes;

    public GenerationReport(int memberCount, UnsupportedType[] unsupportedTypes) {
        mMemberCount = memberCount;
        // Only the array reference is stored, so the caller and this report share the same array.
        mUnsupportedTypes = unsupportedTypes;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public void setMemberCount(int memberCount) {
        this.mMemberCount = memberCount;
    }

    public UnsupportedType[] getUnsupportedTypes() {
        return mUnsupportedTypes;
    }

    public void setUnsupportedTypes(UnsupportedType[] unsupportedTypes) {
        this.mUnsupportedTypes = unsupportedTypes;
    }
}
