/*
 * Converts between Path objects and slash-separated strings. convertFromString reads up to three
 * tokens and builds the most specific path they allow. Failures in either direction are rethrown
 * as InvalidConversionException.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.text.StringUtil;

import java.util.StringTokenizer;

/**
 * Handler for Path objects to convert from and to strings.
 */
public class PathHandler implements TypeHandler {


    public boolean validate(Object object) {
        return object instanceof Path;
    }

    public Object convertFromString(String string) {
        try {
            // StringTokenizer skips empty tokens, so "/p//f" yields p and f. Tokens after the
            // third are ignored, so "p/f/i/x" becomes ItemPath(p, f, i).
            StringTokenizer stok = new StringTokenizer(string, "/");
            String projectPath = stok.hasMoreTokens() ? stok.nextToken() : "";
            String folderPath = stok.hasMoreTokens() ? stok.nextToken() : "";
            String itemPath = stok.hasMoreTokens() ? stok.nextToken() : "";

            // Checked from deepest to shallowest. Input with no tokens, such as "" or "///",
            // matches none of these and reaches the throw below.
            if (!StringUtil.isEmpty(itemPath)) {
                return new ItemPath(projectPath, folderPath, itemPath);
            } else if (!StringUtil.isEmpty(folderPath)) {
                return new FolderPath(projectPath, folderPath);
            } else if (!StringUtil.isEmpty(projectPath)) {
                return new ProjectPath(projectPath);
            }
        } catch (Exception e) {
            throw new InvalidConversionException(
                    "Error converting from a string to object: ", string, e);
        }


        // No path component found
        throw new InvalidConversionException(
                "Error converting from a string to object: ", string);
    }

    public String convertToString(Object object) {
        try {
            // A non-Path argument fails this cast, and the ClassCastException is wrapped.
            Path path = (Path) object;
            return path.toString();
        } catch (Exception e) {
            throw new InvalidConversionException(
                    "Error converting from object to string: ", object, e);
        }
    }
}
