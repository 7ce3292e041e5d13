package com.jalvinex.sf.server.fields;

import com.galroto.ctf.base.SfSystemException;

/**
 * Creates the fields of an object type from the class name the type gives.
 */
public final class FieldsUtil {

    private FieldsUtil() {
    }

    public static AbstractFields getFields(String className) {
        try {
            return (AbstractFields) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SfSystemException(e);
        }
    }
}
