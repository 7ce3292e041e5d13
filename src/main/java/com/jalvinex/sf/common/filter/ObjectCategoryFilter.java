package com.jalvinex.sf.common.filter;

import com.jalvinex.sf.server.types.FolderPath;

/**
 * This filter is used to filter objects on their
 * category folder path.
 *
 */
public class ObjectCategoryFilter
    implements Filter {
    private static final long serialVersionUID = -5828538035855432838L;

    /**
     * Two filters are equal only when the recursive flag, the target and the path all match. A
     * null target or path is accepted, and two nulls count as a match.
     */
    private boolean mRecursive;
    private StringFilterable mTarget;
    private FolderPath mCategoryPath;

    /**
     * Constructor for this Filter.
     * @param target field to filter upon
     * @param recursive indicates if this should be a recursive search of the folder path hierachy
     * @param match path to match
     */
    public ObjectCategoryFilter(
        StringFilterable target,
        boolean recursive,
        FolderPath match) {
        mRecursive = recursive;
        mTarget = target;
        mCategoryPath = match;
    }

    /**
     * Gets the target field for the filtering
     * @return target field to filter upon
     */
    public StringFilterable getTarget() {
        return mTarget;
    }

    /**
     * Gets the path to filter upon
     * @return categoryPath path to filter upon
     */
    public FolderPath getCategoryPath() {
        return mCategoryPath;
    }

    /**
     * Gets if this search should be a recursive search through the entire
     * folder path hierachy
     * @return recursive boolean flag
     */
    public boolean getRecursive() {
        return mRecursive;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ObjectCategoryFilter)) {
            return false;
        }

        final ObjectCategoryFilter filter = (ObjectCategoryFilter) o;

        if (mRecursive != filter.mRecursive) {
            return false;
        }

        if (mCategoryPath != null ? !mCategoryPath.equals(filter.mCategoryPath) : filter.mCategoryPath != null) {
            return false;
        }

        if (mTarget != null ? !mTarget.equals(filter.mTarget) : filter.mTarget != null) {
            return false;
        }

        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Example: a recursive filter with a null target and a null path hashes to 1, then 29,
        // then 841. Flipping the flag changes the result.
        int result;
        result = (mRecursive ? 1 : 0);
        result = 29 * result + (mTarget != null ? mTarget.hashCode() : 0);
        result = 29 * result + (mCategoryPath != null ? mCategoryPath.hashCode() : 0);
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ("ObjectCategoryFilter<" + mTarget + " " + mRecursive + " " + mCategoryPath + ">");
    }

}
