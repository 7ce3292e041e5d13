/*
 * Holds an item's location as a FolderPath plus an item name. Its text form is the folder path
 * string, a slash and the name, and equality and hashing rest on that text. A path can be parsed
 * from a three-part slash string or built from project, folder and name strings. getItemName
 * URL-decodes the stored name, while the text form keeps the name as stored.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.StringTokenizer;

public class ItemPath implements Path, Serializable {

    // ****************************************************************
    // Constructors
    // ****************************************************************

    public ItemPath() {
    }

    public ItemPath(String projectPath, String folderPath, String title) {
        this(new FolderPath(projectPath, folderPath), title);
    }

    /**
     * Only the name is checked, by StringUtil.isEmpty; the folder path is stored as given.
     */
    public ItemPath(FolderPath folderPath, String title) {
        super();
        mFolderPath = folderPath;
        if (StringUtil.isEmpty(title)) {
            throw new IllegalArgumentException("Item name is invalid.");
        }
        mItemName = title;
    }

    // ****************************************************************
    // Static ItemPath operations.
    // ****************************************************************

    public static ItemPath createItemPathFromString(String itemPath) throws IllegalArgumentException {
        String projectPathString, folderPathString, title;
        // Splits on every "/" and skips empty tokens, so "p/f/t" and "/p//f/t/" both give p, f, t,
        // while "p/f/sub/t" has four tokens and is rejected; the folder part therefore cannot
        // contain a slash.
        StringTokenizer tokenizer = new StringTokenizer(itemPath, "/");
        if (tokenizer.countTokens() != 3) {
            throw new IllegalArgumentException("Not a valid item path representation: " + itemPath);
        }
        projectPathString = tokenizer.nextToken();
        folderPathString = tokenizer.nextToken();
        title = tokenizer.nextToken();
        return new ItemPath(projectPathString, folderPathString, title);
    }

    public static ItemPath createItemPathFromString(String projectPathString, String folderPathString, String name)
            throws IllegalArgumentException {
        return new ItemPath(projectPathString, folderPathString, name);
    }

    // ****************************************************************
    // Miscellaneous operations
    // ****************************************************************

    /* get the URL-decoded item name */
    public String getItemName() {
        try {
            // Every Java platform supports UTF-8, so the catch is not expected to run;
            // "Q3%20Plan+v2" decodes to "Q3 Plan v2".
            return URLDecoder.decode(mItemName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SfSystemException(e);
        }
    }

    /* set item name */
    public void setItemName(String itemName) {
        this.mItemName = itemName;
    }

    /* return folder path */
    public FolderPath getFolderPath() {
        return this.mFolderPath;
    }

    public String getFolderPathString() {
        return mFolderPath.getFolderPathString();
    }

    /* return project path */
    public ProjectPath getProjectPath() {
        return this.mFolderPath.getProjectPath();
    }

    public String getProjectPathString() {
        return mFolderPath.getProjectPathString();
    }

    /* compares this item's folder path with the given folder path */
    public boolean compareFolderPaths(FolderPath folderPath) {
        return this.mFolderPath.equals(folderPath);
    }

    /* Method to convert complete item path to a string */
    public String toStringItemPath() {
        // A null name, possible after the no-argument constructor or setItemName(null), yields
        // null rather than text containing "null".
        if (this.mItemName == null) {
            return null;
        }
        return mFolderPath.toStringFolderPath() + "/" + this.mItemName;
    }

    public String toString() {
        return toStringItemPath();
    }

    public boolean equals(Object itemPath) {
        if (itemPath instanceof ItemPath) {
            final ItemPath path = (ItemPath) itemPath;
            // Compares the stored, undecoded text, so names "a%20b" and "a b" give unequal paths,
            // although getItemName returns the same for both; two paths with null names are equal.
            return this.toString() == null ? path.toString() == null : this.toString().equals(path.toString());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Agrees with equals: null text hashes to 0, otherwise the hash of the text.
        return toString() == null ? 0 : toString().hashCode();
    }

    private String mItemName;

    private FolderPath mFolderPath;

    private static final long serialVersionUID = -2106931534273014726L;

    public String getPathString() {
        return toStringItemPath();
    }

} // class ItemPath
