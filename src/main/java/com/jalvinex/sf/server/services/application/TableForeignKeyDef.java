/*
 * Holds the table name and field name that one table field refers to. The values can be read from
 * a descriptor element's table and field attributes, or from registry values under a path.
 * writeToRegistry stores them under the same two value names readFromRegistry reads, so the values
 * round-trip.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.registry.service.RestrictedRegistryService;
import com.jalvinex.sf.server.services.registry.DuplicateKeyException;
import com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException;
import com.jalvinex.sf.server.types.RegPath;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * The table and field a table field refers to, {@code <foreign-key table="..." field="..."/>}.
 */
public class TableForeignKeyDef implements Serializable {

    private static final long serialVersionUID = 2883025910373870184L;

    private String mTable;
    private String mField;

    void readFromDescriptor(Element foreignKeyEl) {
        mTable = foreignKeyEl.getAttribute("table");
        mField = foreignKeyEl.getAttribute("field");
    }

    /**
     * Reads both values under the one path, table first; if the first read throws, mField keeps
     * its previous value.
     */
    void readFromRegistry(RestrictedRegistryService regService, RegPath regPath) throws InvalidRegistryKeyException {
        mTable = regService.getRegistryValue(regPath, "table");
        mField = regService.getRegistryValue(regPath, "field");
    }

    void writeToRegistry(RestrictedRegistryService regService, RegPath regPath)
            throws InvalidRegistryKeyException, DuplicateKeyException {
        // Table is written before field, so if the first write throws, the field value is never
        // written.
        regService.setRegistryValue(regPath, "table", mTable);
        regService.setRegistryValue(regPath, "field", mField);
    }

    /** @return the referred table, or null when the field refers to none */
    public String getTable() {
        return mTable;
    }

    public String getField() {
        return mField;
    }
}
