/*
 * Absolute, slash-delimited registry key path with navigation to parent, ancestor and last key
 * name. Equality, hashing and ordering all use the stored string alone. The constructors take care
 * not to produce a double slash under ROOT.
 */
package com.jalvinex.sf.server.types;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.StringTokenizer;

public class RegPath implements Comparable, Serializable {
    private static final long serialVersionUID = 9069744606021285174L;
    public static final String DELIMITER = "/";
    private String mPath;

    public static final RegPath ROOT;

    static {
        // The root path "/" is the only path whose string ends in a slash. Parent and ancestor
        // lookups return this shared instance.
        ROOT = new RegPath("/");
    }

    public RegPath(String path) throws InvalidRegPathException {
        // Only absolute paths are allowed
        if (!path.startsWith("/")) {
            throw new InvalidRegPathException(path);
        }
        mPath = path;
    }

    public RegPath(RegPath parentKeyPath,
                   String name)
            throws InvalidRegPathException {
        // The name must not start or end with a slash, but inner slashes are accepted. Under ROOT
        // no separator is added: ROOT with "a" gives "/a", while "/a" with "b" gives "/a/b".
        if (!name.startsWith("/") && !name.endsWith("/")) {
            if (parentKeyPath.toString().equals(RegPath.ROOT.toString())) {
                mPath = parentKeyPath.toString() + name;
            } else {
                mPath = parentKeyPath.toString() + "/" + name;
            }
        } else {
            throw new InvalidRegPathException(name);
        }
    }


    /**
     * No validation is done. Under ROOT the leading "/" is dropped before the first subkey, so
     * ROOT with ["a", "b"] gives "/a/b". An empty array leaves the ancestor's string unchanged.
     */
    public RegPath(RegPath ancestorKeyPath, String[] subKeys) {
        mPath = ancestorKeyPath.toString();
        for (int i = 0; i < subKeys.length; i++) {
            String subKey = subKeys[i];
            if (i == 0 && mPath.equals(RegPath.ROOT.toString())) {
                mPath = "";
            }
            mPath += "/" + subKey;
        }
    }

    public RegPath getParentKeyPath() throws InvalidRegPathException {

        if (mPath.equals("/")) {
            return null;
        }

        // For "/a/b" the index is 2, giving parent "/a". For "/a" the index is 0, giving ROOT.
        int index = mPath.lastIndexOf("/");

        if (index < 0) {
            return null;
        } else if (index == 0) {
            return RegPath.ROOT;
        }

        return new RegPath(mPath.substring(0, index));
    }

    @SuppressFBWarnings("SBSC_USE_STRINGBUFFER_CONCATENATION")
    public RegPath getAncestorKeyPath(int distance) {

        if (distance == 0) {
            return this;
        }

        // Example: "/a/b/c" has depth 3. A distance of 1 stops the loop after two tokens, giving
        // "/a/b". A distance of 3 returns ROOT, and 4 throws.
        StringTokenizer stok = new StringTokenizer(mPath, "/");
        int depth = stok.countTokens();

        if (stok.countTokens() < distance) {
            throw new IllegalArgumentException("No registry mPath ancestor.");
        }

        if (depth == distance) {
            return RegPath.ROOT;
        }

        String ancestorPath = "";

        int ancestorDepth = 0;
        while (stok.hasMoreTokens()) {
            String token = stok.nextToken();
            ancestorPath += "/" + token;
            ancestorDepth++;

            if (ancestorDepth == (depth - distance)) {
                break;
            }
        }

        return new RegPath(ancestorPath);
    }

    /**
     * Returns the text after the last slash, for example "c" for "/a/b/c". ROOT has no key name
     * and gives null.
     */
    public String getKeyName() {
        if (mPath.equals("/")) {
            return null;
        }

        int index = mPath.lastIndexOf("/");

        if (index < 0) {
            return null;
        }

        return mPath.substring(index + 1);
    }

    public String getPath() {
        return mPath;
    }

    public String toString() {
        return mPath;
    }

    public boolean equals(Object obj) {

        // Compares against obj.toString(), so two paths are equal exactly when their strings
        // match.
        if ((obj instanceof RegPath) && (mPath.equals(obj.toString()))) {
            return true;

        }
        return false;
    }

    public int hashCode() {
        return mPath.hashCode();
    }

    /**
     * A non-RegPath argument always yields -1, which sorts this path before it.
     */
    public int compareTo(Object o) {
        if (o instanceof RegPath) {
            RegPath p = (RegPath) o;
            return mPath.compareTo(p.toString());
        }

        return -1;
    }
}
