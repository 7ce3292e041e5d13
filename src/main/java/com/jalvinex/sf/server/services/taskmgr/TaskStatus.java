/*
 * Holds the fixed set of task status names as string constants, offered both as an ordered array
 * and as a read-only set built from that array for membership checks.
 */
package com.jalvinex.sf.server.services.taskmgr;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class TaskStatus implements Serializable {
    private static final long serialVersionUID = -6380509477180856459L;

    public static final String STATUS_NOT_STARTED = "NotStarted";

    public static final String STATUS_OK = "OK";

    public static final String STATUS_WARNING = "Warning";

    public static final String STATUS_ALERT = "Alert";

    public static final String STATUS_COMPLETE = "Complete";

    @SuppressFBWarnings(value = "MS_PKGPROTECT", justification = "Used outside package")
    public static final String[] STATUS_ARRAY = {
            STATUS_ALERT, STATUS_WARNING, STATUS_OK, STATUS_NOT_STARTED, STATUS_COMPLETE
    };


    /**
     * Built once when the class loads; the HashSet copies the array's elements, and the wrapper
     * makes add or remove throw UnsupportedOperationException.
     */
    public static final Set<String> STATUS_SET = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(STATUS_ARRAY)));

}
