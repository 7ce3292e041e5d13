/*
 * Looks up TypeHandler instances by type name and caches them in a shared static map. The static
 * block preloads ProjectStatus and the three path names. A name not yet cached is resolved through
 * reflection by getHandlerInstance, stored, and then returned. Resolution tries, in order: a
 * "<Name>Handler" class in two fixed packages; then the type class itself, through a static
 * typeHandler() factory or a no-arg constructor; then the type's superclass, by its simple name.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.server.services.core.ProjectStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides access to type handlers for SourceForge.
 *
 */
public class SfType {
    private static final transient Logger smLogger =
            Logger.getLogger(SfType.class);
    
    /**
     * Each individual map call is synchronized. getHandler's containsKey and put are separate
     * calls.
     */
    private static Map smTypeHandlerMap = Collections.synchronizedMap(new HashMap());

    public static final String PROJECT_PATH = "ProjectPath";
    public static final String FOLDER_PATH = "FolderPath";
    public static final String ITEM_PATH = "ItemPath";
    public static final String INTEGER = "Integer";
    public static final String LONG = "Long";
    public static final String BOOLEAN = "Boolean";
    public static final String STRING = "String";
    public static final String DATE = "Date";
    public static final String NUMBER = "Number";
    public static final String LOCALE = "Locale";
    public static final String TIMEZONE = "TimeZone";
    public static final String SF_NAME = "SfName";
    public static final String SF_PROJECT_NAME = "SfProjectName";
    public static final String SF_USER = "SfUser";

    static {
        // ProjectStatus is registered as its own handler instance.
        smTypeHandlerMap.put("ProjectStatus", new ProjectStatus());
        smTypeHandlerMap.put(PROJECT_PATH, new PathHandler());
        // Each path name gets its own PathHandler instance. Any one of them parses all three path
        // kinds.
        smTypeHandlerMap.put(FOLDER_PATH, new PathHandler());
        smTypeHandlerMap.put(ITEM_PATH, new PathHandler());
    }

    /**
     * Returns the handler for the specified type.  Will throw a SfSystemException
     * if handler not found.
     *
     * @param typeName Name of SF type.
     * @return Handler for type.  Will never return null.
     */
    public static TypeHandler getHandler(String typeName) {
        // Lookup uses the exact, case-sensitive name.
        if (!smTypeHandlerMap.containsKey(typeName)) {
            TypeHandler handler = getHandlerInstance(typeName);
            if (handler == null) {
                smLogger.error("Cannot locate type handler for: " + typeName);
                throw new SfSystemException("Cannot locate type handler for: " + typeName);
            }
            // Caching means the reflective search runs at most once per name after it succeeds. A
            // failed lookup is not cached and is retried on every call.
            smTypeHandlerMap.put(typeName, handler);
        }

        return (TypeHandler) smTypeHandlerMap.get(typeName);
    }

    private static TypeHandler getHandlerInstance(String typeName) {
        Class handlerClass = null;
        try {
            // Check for exact class
            handlerClass = getHandlerClass(typeName);
            // A handler class that exists but does not implement TypeHandler is skipped, and the
            // search moves on to the type class.
            if ((handlerClass != null) && TypeHandler.class.isAssignableFrom(handlerClass)) {
                return (TypeHandler) handlerClass.newInstance();
            }
        } catch (ClassNotFoundException e) {
            // Ignore
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        }

        Class typeClass = null;
        try {
            // No need to try handler if typeClass does not even implement TypeHandler
            typeClass = getTypeClass(typeName);
            if ((typeClass != null) && TypeHandler.class.isAssignableFrom(typeClass)) {
                try {
                    // Passing null parameter types finds a public no-arg typeHandler method. It is
                    // invoked with a null target, so it is expected to be static.
                    Method method = typeClass.getMethod("typeHandler", (Class[]) null);
                    return (TypeHandler) method.invoke(null, (Object[]) null);
                } catch (NoSuchMethodException e) {
                    // With no factory method, the type itself becomes the handler through its
                    // public no-arg constructor.
                    return (TypeHandler) typeClass.newInstance();
                } catch (InvocationTargetException e) {
                    throw new SfSystemException(e);
                }
            }
        } catch (ClassNotFoundException e) {
            // Ignore
        } catch (InstantiationException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        }

        // Fall back to the handler of the type's superclass
        if (typeClass != null) {
            Class superClass = typeClass.getSuperclass();
            if (superClass != null) {
                String superName = superClass.getName();
                return getHandlerInstance(superName.substring(superName.lastIndexOf('.') + 1));
            }
        }

        return null;
    }

    /**
     * The first package takes priority. If neither package has the class, the first lookup's
     * exception is rethrown.
     */
    private static Class getHandlerClass(String className) throws ClassNotFoundException {
        try {
            return Class.forName("com.jalvinex.sf.server.types."
                    + className + "Handler");
        } catch (ClassNotFoundException cnfe) {
            try {
                return Class.forName("com.galroto.ctf.metamodel.type."
                        + className + "Handler");
            } catch (ClassNotFoundException cnfe2) {
                throw cnfe;
            }
        }
    }

    private static Class getTypeClass(String className) throws ClassNotFoundException {
        try {
            return Class.forName("com.jalvinex.sf.server.types."
                    + className);
        } catch (ClassNotFoundException cnfe) {
            try {
                return Class.forName("com.galroto.ctf.metamodel.type."
                        + className);
            } catch (ClassNotFoundException cnfe2) {
                throw cnfe;
            }
        }
    }

    /**
     * Package-level access to the live cache map itself, not a copy.
     */
    static Map getHandlerMap() {
        return smTypeHandlerMap;
    }
}
