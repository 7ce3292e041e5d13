package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * List of RoleSoapRow's.
 *
 */
public class RoleSoapList {
    // ------------------------------------------------------------------------
    // Package Data
    // ------------------------------------------------------------------------
    RoleSoapRow[] mDataRows;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Gets the contents of the dataRow property.
     *
     * @return The value of dataRow or null if not set.
     *
     * @see #setDataRows(RoleSoapRow[])
     */
    public RoleSoapRow[] getDataRows() {
        // Returns the stored array itself, not a copy, so changes to its elements show up in this
        // list.
        return this.mDataRows;
    }

    /**
     * Sets the contents of the dataRow property.
     *
     * @param value Value to set (can be null).
     *
     * @see #getDataRows()
     */
    public void setDataRows(RoleSoapRow[] value) {
        // Keeps the given reference. Null is allowed, and the list marshalers read it as zero
        // rows.
        this.mDataRows = value;
    }

    public static void registerTypeMappings(Call call) {
        // Register mappings...
        call.registerTypeMapping(RoleSoapList.class,
                new SfQName("urn:soap.sf.jalvinex.com", "RoleSoapList"),
                new BeanSerializerFactory(RoleSoapList.class,
                    new SfQName("urn:soap.sf.jalvinex.com", "RoleSoapList")),
                new BeanDeserializerFactory(RoleSoapList.class,
                    new SfQName("urn:soap.sf.jalvinex.com", "RoleSoapList")));
        // The row type is registered along with the list, so each RoleSoapRow element in the array
        // also has a mapping when the list is written or read.
        RoleSoapRow.registerTypeMappings(call);
    }

    /**
     * Constructor. Creates an uninitialized instance.
     */
    public RoleSoapList() {
        super();
    }
}
