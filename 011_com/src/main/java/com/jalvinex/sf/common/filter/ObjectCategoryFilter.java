package com.jalvinex.sf.common.filter;

import com.jalvinex.sf.server.types.FolderPath;

/**
 * A filter for categories
 *
 */
public class ObjectCategoryFilter implements Filter {

    // Serializable id
    private static final long serialVersionUID = -5828538035855432838L;

    /**
     * @see #getRecursive()
     */
    private boolean mRecursive;

    /**
     * @see #getTarget()
     */
    private StringFilterable mTarget;

    /**
     * @see #getCategoryPath()
     */
    private FolderPath mCategoryPath;

    /**
     * Constructor.
     *
     * @param target the target being filtered.
     * @param recursive if true includes contents of subcategories.
     * @param match the category path to match.
     */
    public ObjectCategoryFilter(StringFilterable target, boolean recursive,
            FolderPath match) {
        // Nothing is checked; any argument may be null, and equals and hashCode handle that.
        mRecursive = recursive;
        mTarget = target;
        mCategoryPath = match;
    }

    /**
     * @return the target of this filter
     */
    public StringFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return the category path matched by this filter
     */
    public FolderPath getCategoryPath() {
        return mCategoryPath;
    }

    /**
     * @return true if matching categories include subcategories
     */
    public boolean getRecursive() {
        return mRecursive;
    }

    /**
     * Test for equality with another ObjectCategoryFilter
     *
     * @param o the object to compare with.
     * @return true, if equal
     */
    @Override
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
        // Category paths are compared with FolderPath.equals. Two null paths count as equal.
        if (mCategoryPath != null ?
            !mCategoryPath.equals(filter.mCategoryPath)
            : filter.mCategoryPath != null) {
            return false;
        }
        if (mTarget != null ?
            !mTarget.equals(filter.mTarget)
            : filter.mTarget != null) {
            return false;
        }

        return true;
    }

    /**
     * @return returns the hash code of this
     */
    @Override
    public int hashCode() {
        // The recursive flag seeds the hash with 1 or 0. For example, recursive with a null target
        // and null path gives 1*29*29 = 841.
        int result = mRecursive ? 1 : 0;
        result = 29 * result + (mTarget != null ? mTarget.hashCode() : 0);
        result = 29 * result + (mCategoryPath != null ? mCategoryPath.hashCode() : 0);
        return result;
    }

    /**
     * Returns a nice String representation of this filter.
     *
     * @return returns a nice String representation of this filter
     */
    @Override
    public String toString() {
        // Null fields print as "null".
        return "ObjectCategoryFilter<" + mTarget + " " + mRecursive + " "
                + mCategoryPath + ">";
    }
}
