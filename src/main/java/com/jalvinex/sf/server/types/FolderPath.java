package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.text.StringUtil;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Folder path.  Encapsulates project path and folder path string.
 */
public class FolderPath implements Path, Serializable {
    /** Name of the root folder in docman. */
    private static final String DOCMAN_ROOT_FOLDER_NAME = "root";
    private static final String DOCMAN_APPLICATION_NAME = "docman";

    /** Creates a new FolderPath with an empty project path and no folder path string */
    public FolderPath() {
        // Leaves the folder string null. getFolderName and getParentFolderPath then return null,
        // and toStringFolderPath returns null.
        mProjectPath = new ProjectPath();
    }

    /**
     * Creates a new FolderPath object from two path strings.
     *
     * @param pProjectPath
     * @param pFolderPathString
     */
    public FolderPath(String pProjectPath, String pFolderPathString) {
        this(new ProjectPath(pProjectPath), pFolderPathString);
    }

    /**
     * Creates a new FolderPath object.
     *
     * @param pProjectPath      ProjectPath object
     * @param pFolderPathString String path name
     */
    public FolderPath(ProjectPath pProjectPath, String pFolderPathString) {
        // Null or empty folder strings are rejected. The root folder is written as "." rather than
        // as an empty string.
        if (StringUtil.isEmpty(pFolderPathString)) {
            throw new IllegalArgumentException("Folder path is invalid.");
        }

        mProjectPath = pProjectPath;
        mFolderPathString = pFolderPathString;
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FolderPath object.
     *
     * @param parentFolder FolderPath parent folder object
     * @param pFolderName  String folder name (not path)
     * @throws IllegalArgumentException if folder name is null or empty
     */
    public FolderPath(FolderPath parentFolder, String pFolderName) throws IllegalArgumentException {
        // The child shares the parent's ProjectPath object rather than holding a copy.
        mProjectPath = parentFolder.getProjectPath();

        if (StringUtil.isEmpty(pFolderName)) {
            throw new IllegalArgumentException("Sub folder name invalid.");
        }

        // Children of the root get no leading separator. Parent "." with name "specs" gives
        // "specs", while parent "docman.root" gives "docman.root.specs". A name containing "."
        // adds more than one level.
        if (parentFolder.isRootFolder()) {
            mFolderPathString = pFolderName;
        } else {
            mFolderPathString = parentFolder.getFolderPathString() + "." + pFolderName;
        }
    }

    /**
     * Create a new folder path instance that represents root folder of the project.
     *
     * @param pProjectPath ProjectPath object
     * @return FolderPath created folder path object
     */
    protected static FolderPath getProjectRootFolderPath(ProjectPath pProjectPath) {
        // "." is the root marker that isRootFolder tests for, and it passes the constructor's
        // empty check.
        return new FolderPath(pProjectPath, ".");
    }

    /**
     * Creates a Folder Path from an string in the format "/projectpath/folderpath"
     *
     * @param pFolderPath String folder path
     * @return FolderPath
     * @throws IllegalArgumentException if format incorrect
     */
    public static FolderPath createFolderPathFromString(String pFolderPath) throws IllegalArgumentException {
        // StringTokenizer skips empty tokens, so "/proj/a.b" and "proj/a.b" both give project
        // "proj" and folder "a.b". Tokens after the second are ignored.
        StringTokenizer st = new StringTokenizer(pFolderPath, "/");

        if (st.countTokens() < 2) {
            throw new IllegalArgumentException("Not a valid folder path representation: " + pFolderPath);
        }

        String projPathString = st.nextToken();
        String folderPathString = st.nextToken();

        return new FolderPath(new ProjectPath(projPathString), folderPathString);
    }

    /**
     * A factory method to create a FolderPath from two strings
     *
     * @param pProjectPathString String project path
     * @param pFolderPathString  String folder path
     * @return FolderPath
     */
    public static FolderPath createFolderPathFromString(String pProjectPathString, String pFolderPathString) {
        // Same as fromString. An empty folder string throws IllegalArgumentException.
        return new FolderPath(pProjectPathString, pFolderPathString);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Accessor
     *
     * @return ProjectPath
     */
    public ProjectPath getProjectPath() {
        return mProjectPath;
    }

    /**
     * Accessor
     * @return String project path
     */
    public String getProjectPathString() {
        return mProjectPath.toStringProjectPath();
    }

    /**
     * is this the root folder?
     *
     * @return boolean
     */
    public boolean isRootFolder() {
        // The root is the single string ".", the same character that separates components.
        return ".".equals(mFolderPathString);
    }

    /**
     * Is the passed in folder path a descendant of this folder?
     *
     * @param folderPath FolderPath
     * @return boolean true if the folder passed in is a sub folder of this one
     */
    public boolean isSubFolder(FolderPath folderPath) {
        //different  project paths means it is definitely not a sub folder
        if (!folderPath.getProjectPathString().equals(getProjectPathString())) {
            return false;
        }

        // Root children have no leading separator, so every other folder of the project is under the root.
        if (isRootFolder()) {
            return !StringUtil.isEmpty(folderPath.getFolderPathString()) && !folderPath.isRootFolder();
        }

        // The added "." keeps siblings that share a prefix out. For "a.b", the path "a.b.c"
        // matches but "a.bc" does not, and "a.b" itself is not its own subfolder.
        return folderPath.getFolderPathString().startsWith(getFolderPathString() + ".");
    }

    /**
     * Determine whether or not folderPath is equal to this or a descendant of this. Does not look to see if
     * author has permission to access these folders.
     *
     * @param folderPath The folder to consider.
     * @return True if folderPath is this, or is a descendant of this, false otherwise.
     */
    public boolean isSubFolderOrSame(FolderPath folderPath) {
        // Same project and identical folder string, or a true subfolder.
        return (folderPath.getProjectPathString().equals(this.getProjectPathString()) &&
               (this.getFolderPathString().equals(folderPath.getFolderPathString()))) ||
               this.isSubFolder(folderPath);
    }

    /**
     * Show if the provided FolderPath object represents a direct child of this one; this comparison is entirely
     * via paths, with no concern about whether either path represents a possible node.
     *
     * @param folderPath FolderPath to consider whether is a direct child of this path
     * @return boolean true if the passed folder's parent is this.
     */
    public boolean isDirectChild(FolderPath folderPath) {
        //just ask the child what its parent path is
        return this.equals(folderPath.getParentFolderPath());
    }

    /**
     * Get the name of this folder's name, i.e. the component of the folder path string past the last '.' separator
     *
     * @return short name.  Returns null if not set.  Returns "." if a root folder.
     */
    public String getFolderName() {
        if (StringUtil.isEmpty(mFolderPathString)) {
            return null;
        }

        if (mFolderPathString.equals(".")) {
            return ".";
        }

        // The name is the part after the last ".". "docman.root.specs" gives "specs", and a path
        // with no "." is returned whole.
        int indexFolderStart = mFolderPathString.lastIndexOf(ROOT_FOLDER.charAt(0));

        if (indexFolderStart == -1) {
            return mFolderPathString;
        }

        return mFolderPathString.substring(++indexFolderStart);
    }

    /**
     * Get the parent folder
     *
     * @return parent FolderPath.  Returns null if not set or it is the root
     */
    public FolderPath getParentFolderPath() {
        if (StringUtil.isEmpty(mFolderPathString)) {
            return null;
        }

        if (mFolderPathString.equals(".")) {
            return null;
        }

        // "a.b.c" has parent "a.b", and a single component such as "a" has the root "." as parent.
        // The result is rebuilt from the project path string, not from the shared ProjectPath.
        int indexFolderStart = mFolderPathString.lastIndexOf(ROOT_FOLDER.charAt(0));

        if (indexFolderStart == -1)
        //root is parent
        {
            return new FolderPath(getProjectPathString(), ".");
        }

        return new FolderPath(getProjectPathString(), mFolderPathString.substring(0, indexFolderStart));
    }

    /**
     * Get first ancestor in path. That is, the first two components of the folder path, or the first three if the
     * path is under the docman root.
     *
     * @return FolderPath ancestor path
     */
    public FolderPath getFirstAncestorFolderPath() {
        if (StringUtil.isEmpty(mFolderPathString)) {
            return null;
        }

        if (mFolderPathString.equals(".")) {
            return null;
        }

        // Outside docman, the first two components are kept: "tracker.t1.x" gives "tracker.t1". A
        // one-component path gives a path equal to itself.
        String[] pathComponents = mFolderPathString.split("\\.");

        // Under docman.root, three components are kept: "docman.root.x.y" gives "docman.root.x",
        // while "docman.root" alone gives null.
        if (mFolderPathString.startsWith(DOCMAN_APPLICATION_NAME + "." + DOCMAN_ROOT_FOLDER_NAME)) {
            if (pathComponents.length > 2) {
                return new FolderPath(getProjectPathString(), pathComponents[0] + "." + pathComponents[1] + "." +
                                      pathComponents[2]);
            } else {
                return null;
            }
        }

        if (pathComponents.length > 1) {
            return new FolderPath(getProjectPathString(), pathComponents[0] + "." + pathComponents[1]);
        } else {
            return new FolderPath(getProjectPathString(), pathComponents[0]);
        }
    }

    /**
     * Get the folder path strings of all ancestors in path, starting at the docman root if the path is under it.
     *
     * @return String[] ancestor paths, or null if there are none
     */
    public String[] getAllAncestors() {
        if (StringUtil.isEmpty(mFolderPathString)) {
            return null;
        }

        if (mFolderPathString.equals(".")) {
            return null;
        }

        // The result holds only proper ancestors, shortest first, and never this path itself.
        String[] pathComponents = mFolderPathString.split("\\.");
        String docmanRootPath = DOCMAN_APPLICATION_NAME + "." + DOCMAN_ROOT_FOLDER_NAME;

        if (mFolderPathString.startsWith(docmanRootPath)) {
            if (pathComponents.length > 2) {
                // Starts at the docman root. "docman.root.x.y" gives ["docman.root",
                // "docman.root.x"], and "docman.root.x" gives ["docman.root"].
                String[] results = new String[pathComponents.length - 2];
                int i;

                results[0] = docmanRootPath;

                for (i = 2; i < pathComponents.length - 1; i++) {
                    results[i - 1] = results[i - 2] + "." + pathComponents[i];
                }

                return results;
            } else {
                return null;
            }
        }

        // "a.b.c" gives ["a", "a.b"]. A one-component path has no ancestors and gives null.
        if (pathComponents.length > 1) {
            int i;
            String[] results = new String[pathComponents.length - 1];

            results[0] = pathComponents[0];

            for (i = 1; i < pathComponents.length - 1; i++) {
                results[i] = results[i - 1] + "." + pathComponents[i];
            }

            return results;
        } else {
            return null;
        }
    }

    /**
     * Obtain the components of a matching folder path.  This is purely a string based operation.
     *
     * @param pSignificantFolderPathComponents int number of initial folder path components to obtain
     * @return FolderPath new object that represents a subpart of this path
     */
    public FolderPath getFolderPrefixPath(int pSignificantFolderPathComponents) {
        if (pSignificantFolderPathComponents == 0) {
            return null;
        }

        // Each pass moves just past the next ".". For "a.b.c" with 2, the index ends at 4 and the
        // result is "a.b"; with 1 it is "a".
        int indexFolderStart = 0;

        // get the requested number of folder path components
        for (; pSignificantFolderPathComponents != 0; --pSignificantFolderPathComponents) {
            indexFolderStart = mFolderPathString.indexOf(ROOT_FOLDER.charAt(0), indexFolderStart);

            if (indexFolderStart == -1) {
                break;
            } else {
                ++indexFolderStart;
            }
        }

        // Asking for more components than exist, or giving a negative count, returns this same
        // object rather than a copy.
        if (indexFolderStart == -1) {
            // requesting more than what exists, so return this object
            return this;
        }

        // return a new one that is based on the subset requested
        return new FolderPath(getProjectPathString(), mFolderPathString.substring(0, indexFolderStart - 1));
    }

    /**
     * Accessor
     *
     * @return String folder path
     */
    public String getFolderPathString() {
        return mFolderPathString;
    }

    /**
     * Accessor
     *
     * @param pFolderPathString String folder path string
     */
    public void setFolderPathString(String pFolderPathString) {
        // Unlike the constructors, this accepts a null or empty string.
        mFolderPathString = pFolderPathString;
    }

    /**
     * Compare two project paths.
     *
     * @param pProjectPath ProjectPath to compare with
     * @return boolean True if equal
     */
    public boolean compareProjectPaths(ProjectPath pProjectPath) {
        return getProjectPathString().equals(pProjectPath.getProjectPathString());
    }

    /**
     * Get the String presentation of the Folder Path. The presentation is of the representation of the top of the project
     * linked by folder paths:
     * <br> /projectpath/folderpath
     *
     * @return String path
     */
    public String toStringFolderPath() {
        if (mFolderPathString == null) {
            return null;
        }

        StringBuffer folderPath = new StringBuffer();

        // The result is the project path's toStringProjectPath, then "/", then the folder string.
        // equals and hashCode both depend on this form.
        folderPath.append(mProjectPath.toStringProjectPath());
        folderPath.append("/");
        folderPath.append(mFolderPathString);

        return folderPath.toString();
    }

    /**
     * Obtain this folder path represented in a String
     *
     * @return String representation of folder path
     */
    public String toString() {
        return toStringFolderPath();
    }

    /**
     * Are two objects equal?
     *
     * @param pObj Object to compare
     * @return boolean true if equal
     */
    public boolean equals(Object pObj) {
        FolderPath lPath = null;

        boolean equal = false;

        if (pObj instanceof FolderPath) {
            lPath = (FolderPath) pObj;
            // Two paths are equal only when the project rendering and the folder string both match
            // exactly. Anything that is not a FolderPath, including null, is unequal.
            String lThisString = toString();
            equal = (lThisString == null) ? (lPath.toString() == null) : lThisString.equals(lPath.toString());
        }

        return equal;
    }

    /**
     * Overrided hash code to ensure that equals works properly.
     * @return int hash code
     */
    public int hashCode() {
        // Hashes the same string that equals compares, so the two stay consistent.
        String lThisString = toString();
        return (lThisString == null) ? 0 : lThisString.hashCode();
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = -2341534463909039312L;

    /** delimiter from root */
    private static final String ROOT_FOLDER = ".";
    //~ Instance fields ------------------------------------------------------------------------------------------------

    /** Project path */
    private ProjectPath mProjectPath;

    /** Folder path string */
    private String mFolderPathString;

    //~ Methods --------------------------------------------------------------------------------------------------------

    public String getPathString() {
        // Satisfies Path with the same string as toStringFolderPath.
        return toStringFolderPath();
    }

    /**
     * Create a FolderPath from two path strings.
     */
    public static FolderPath fromString(String pProjectPathString, String pFolderPathString) {
        // Same as the two-string createFolderPathFromString.
        return new FolderPath(pProjectPathString, pFolderPathString);
    }
}
