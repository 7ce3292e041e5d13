package com.jalvinex.tools.dogen;

import java.util.HashMap;
import java.util.Map;

/**
 * The <code>MarshalerMap</code> class contains a map of types to marshalers. It is used to
 * keep track of the exceptions so that SoapMarshalers know what class do be constructed.
 */
public class MarshalerMap {
    /**
     * Maps server-side class names to SOAP marshaler class names. It is filled once in the static
     * block and has no other writer here. Every value is a String, so the cast in getSoapMarshaler
     * always holds.
     */
    private static Map mMarshalers;

    // static constructor
    static {
        mMarshalers = new HashMap();

        // add marshalers for the object representations
        mMarshalers.put("com.jalvinex.sf.server.types.ProjectPath",
                        "com.jalvinex.sf.soap.types.ProjectPathMarshaler");
        mMarshalers.put("com.jalvinex.sf.server.types.FolderPath",
                        "com.jalvinex.sf.soap.types.FolderPathMarshaler");
        mMarshalers.put("com.jalvinex.sf.server.types.ItemPath",
                        "com.jalvinex.sf.soap.types.ItemPathMarshaler");
        mMarshalers.put("com.jalvinex.sf.server.services.core.ProjectStatus",
                        "com.jalvinex.sf.soap.webservices.sfmain.ProjectStatusMarshaler");
        mMarshalers.put("com.jalvinex.sf.server.types.NamedValues",
                        "com.jalvinex.sf.soap.types.NamedValuesMarshaler");
        mMarshalers.put("com.jalvinex.sf.server.services.field.FieldDisplayType",
                        "com.jalvinex.sf.soap.webservices.sfmain.FieldDisplayTypeMarshaler");
        mMarshalers.put("com.jalvinex.sf.server.services.user.UserStatus",
                        "com.jalvinex.sf.soap.webservices.sfmain.UserStatusMarshaler");

        // And java.util.Locale
        mMarshalers.put("java.util.Locale",
                        "com.jalvinex.sf.soap.marshaling.LocaleMarshaler");
    }

    /**
     * Returns the fully qualified classname for the soap marshaler to handle the given
     * rmi class.
     *
     * @param rmiClass  Remote class name
     * @return fully qualified soap marshaler class name. Null if none has been defined.
     */
    public static String getSoapMarshaler(String rmiClass) {
        // Any class not listed above, including null, gives null, and the caller has to handle
        // that case.
        return (String) mMarshalers.get(rmiClass);
    }
}
