/*
 * Turns any object key into its guid and a guid back into a key of the matching type. The first
 * conversion from a string scans this package on the class path, in jars and in directories, for
 * classes named *Type. It calls each one's static getType and caches the results by prefix in a
 * shared static map. A guid is then matched against those prefixes, and ObjectKey.createObjectKey
 * builds a key of the chosen type's key class.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

/**
 * Handler of the "ObjectKey" type: any object key, written as its guid. Reading a guid back
 * gives the key class of the object type whose prefix starts the guid; the types are the
 * <code>*Type</code> classes of this package, found on the class path when first needed.
 */
public class ObjectKeyHandler implements TypeHandler {
    private static final String PACKAGE = ObjectKeyHandler.class.getPackage().getName();

    private static Map<String, ObjectType> smTypesByPrefix;

    public Object convertFromString(String string) {
        ObjectType type = null;
        // With the prefixes "ab" and "abc" both present, "abc12" maps to the type of "abc".
        // HashMap order does not matter, since two different prefixes of the same length cannot
        // both start the string.
        for (Map.Entry<String, ObjectType> entry : getTypesByPrefix().entrySet()) {
            // the longest matching prefix wins
            if (string.startsWith(entry.getKey())
                    && (type == null || entry.getKey().length() > type.getPrefix().length())) {
                type = entry.getValue();
            }
        }
        // A string that no prefix starts ends here, and a null string fails earlier with
        // NullPointerException.
        if (type == null) {
            throw new InvalidConversionException(InvalidConversionException.CODE_INVALID_FROM_STRING, string);
        }
        return ObjectKey.createObjectKey(type.getKeyClass().getName(), string);
    }

    public String convertToString(Object object) {
        if (!(object instanceof ObjectKey)) {
            throw new InvalidConversionException(InvalidConversionException.CODE_INVALID_TO_STRING, object);
        }
        return ((ObjectKey) object).getGuid();
    }

    /**
     * The class-level lock means the scan runs only once. A failed scan leaves the field null, so
     * the next call tries again. A finished map is never rebuilt.
     */
    private static synchronized Map<String, ObjectType> getTypesByPrefix() {
        if (smTypesByPrefix == null) {
            Map<String, ObjectType> types = new HashMap<String, ObjectType>();
            for (String className : findTypeClassNames()) {
                try {
                    // getMethod only finds public methods, and invoke(null) works only for a
                    // static one; a class without them is skipped through the catch.
                    Method getType = Class.forName(className).getMethod("getType");
                    ObjectType type = (ObjectType) getType.invoke(null);
                    if (type != null && type.getPrefix() != null && type.getKeyClass() != null) {
                        // If two types have the same prefix, the one scanned last replaces the
                        // other.
                        types.put(type.getPrefix(), type);
                    }
                } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
                    // not an object type class
                }
            }
            smTypesByPrefix = types;
        }
        return smTypesByPrefix;
    }

    private static List<String> findTypeClassNames() {
        String path = PACKAGE.replace('.', '/');
        List<String> names = new ArrayList<String>();
        try {
            // One URL is returned for each class path location holding this package, such as a jar
            // and a classes directory.
            Enumeration<URL> urls = ObjectKeyHandler.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    // Every entry of the jar is listed, and addTypeClass keeps only the direct
                    // entries of this package.
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        addTypeClass(names, entries.nextElement().getName(), path + "/");
                    }
                } else if ("file".equals(url.getProtocol())) {
                    // list returns null when the URL is not a readable directory, and that case is
                    // treated as empty.
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addTypeClass(names, path + "/" + file, path + "/");
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new SfSystemException("Cannot list the object types", e);
        }
        return names;
    }

    private static void addTypeClass(List<String> names, String entry, String dir) {
        // "com/jalvinex/sf/server/types/BuildDataType.class" becomes
        // "com.jalvinex.sf.server.types.BuildDataType". An entry outside the directory becomes ""
        // and fails the test, and the test also drops subdirectories and nested classes.
        String name = entry.startsWith(dir) ? entry.substring(dir.length()) : "";
        if (name.endsWith("Type.class") && name.indexOf('/') < 0 && name.indexOf('$') < 0) {
            names.add(PACKAGE + "." + name.substring(0, name.length() - ".class".length()));
        }
    }
}
