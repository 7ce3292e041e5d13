package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.core.InvalidPathException;

import java.util.StringTokenizer;

/**
 * Path manipulation helper methods.
 *
 */
public class PathHelper {
    public static final String TYPE_PROJECT_PATH = "project";
    public static final String TYPE_FOLDER_PATH = "folder";
    public static final String TYPE_ITEM_PATH = "item";

    /**
     * Returns the project path portion of a given path.
     *
     * @param objectPath
     * @return ProjectPath representation of path.
     */
    public static ProjectPath getProjectPath(Path objectPath) {
        // Null or any other Path subtype fails every instanceof test and ends in
        // SfSystemException.
        if (objectPath instanceof ProjectPath) {
            return (ProjectPath) objectPath;
        } else if (objectPath instanceof FolderPath) {
            return (((FolderPath) objectPath).getProjectPath());
        } else if (objectPath instanceof ItemPath) {
            return (((ItemPath) objectPath).getProjectPath());
        } else {
            throw new SfSystemException();
        }
    }

    /**
     * Returns the folder path portion of a given path.
     *
     * @param objectPath
     * @return FolderPath representation of path, or null if given path is the ProjectPath object.
     */
    public static FolderPath getFolderPath(Path objectPath) {
        // A ProjectPath has no folder part, so callers must handle null.
        if (objectPath instanceof ProjectPath) {
            return null;
        } else if (objectPath instanceof FolderPath) {
            return (FolderPath) objectPath;
        } else if (objectPath instanceof ItemPath) {
            return (((ItemPath) objectPath).getFolderPath());
        } else {
            throw new SfSystemException();
        }
    }

    /**
     * Returns the type of a given path.
     *
     * @param path
     * @return String type of Path (Project, Folder or Item).
     */
    public static String getPathType(Path path) {
        if (path instanceof ProjectPath) {
            return TYPE_PROJECT_PATH;
        } else if (path instanceof FolderPath) {
            return TYPE_FOLDER_PATH;
        } else if (path instanceof ItemPath) {
            return TYPE_ITEM_PATH;
        } else {
            throw new SfSystemException();
        }
    }

    /**
     * Converts a forward slash delimited string path into a Path object.
     */
    public static Path getPathFromString(String string) {
        Path result = null;
        // Null input yields null, unlike PathHandler, which throws.
        if (string == null) {
            return null;
        }
        // Empty segments are skipped, so "p//f" gives FolderPath p/f, and "" or "/" returns null.
        // A fourth segment throws InvalidPathException instead of being ignored.
        StringTokenizer stok = new StringTokenizer(string, "/");
        while (stok.hasMoreTokens()) {
            String token = stok.nextToken();
            if (result == null) {
                result = new ProjectPath(token);
            } else if (result instanceof ProjectPath) {
                result = new FolderPath((ProjectPath) result, token);
            } else if (result instanceof FolderPath) {
                result = new ItemPath((FolderPath) result, token);
            } else {
                throw new InvalidPathException(result);
            }
        }
        return result;
    }
}
