package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object class for multiple CommitSoapDO objects.
 */
public class CommitSoapList {

    /**
     * List of data objects.
     */
    CommitSoapRow[] mDataRows;

    /**
     * Constructor. Creates an uninitialized instance.
     */
    public CommitSoapList() {
        super();
    }

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Gets the contents of the data rows property.  This is a list of
     * <code>CommitSoapRow</code> objects.
     *
     * @return The value of data rows or null if not set.
     *
     * @see #setDataRows(CommitSoapRow[])
     */
    public CommitSoapRow[] getDataRows() {
        // Returns the stored array itself, not a copy.
        return this.mDataRows;
    }

    /**
     * Sets the contents of the data rows property.  This is a list of
     * <code>CommitSoapRow</code> objects.
     *
     * @param value Value to set (can be null).
     *
     * @see #getDataRows()
     */
    public void setDataRows(CommitSoapRow[] value) {
        // Keeps the given reference. Null is allowed, and CommitSoapListMarshaler reads it as zero
        // rows.
        this.mDataRows = value;
    }

    /**
     * Convenience method for marshaling functionality.
     *
     * @param call SOAP call.
     */
    public static void registerTypeMappings(Call call) {
        // Register mappings...
        call.registerTypeMapping(CommitSoapList.class,
                SfQName.getQName(CommitSoapList.class),
                new BeanSerializerFactory(CommitSoapList.class,
                    SfQName.getQName(CommitSoapList.class)),
                new BeanDeserializerFactory(CommitSoapList.class,
                    SfQName.getQName(CommitSoapList.class)));

        // Register subordinate mappings...
        CommitSoapRow.registerTypeMappings(call);

    }
}
