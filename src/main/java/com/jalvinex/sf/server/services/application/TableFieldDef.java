package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.galroto.ctf.registry.service.RestrictedRegistryService;
import com.jalvinex.sf.server.services.registry.DuplicateKeyException;
import com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException;
import com.jalvinex.sf.server.types.InvalidRegPathException;
import com.jalvinex.sf.server.types.RegPath;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class encapsulates the field information for a custom table
 */
public class TableFieldDef implements Serializable {

    private static final long serialVersionUID = 7766933917401825981L;
    private String mTableName;
    private String mName;
    private String mDescription;
    private String mNullable;
    private String mType;
    private String mSize;
    /**
     * Starts empty so addDbAttribute works before any read. readFromRegistry replaces this map
     * outright, while readFromDescriptor adds into it.
     */
    private Map mDbAttributes = new HashMap();
    /**
     * Starts empty, and both read methods append to it. Reading twice into one instance therefore
     * duplicates every valid value.
     */
    private List mValidValueList = new LinkedList();
    /**
     * Stays null after readFromDescriptor when the field has no foreign-key element.
     * readFromRegistry always sets a non-null definition.
     */
    private TableForeignKeyDef mForeignKeyDef;

    /**
     * Reads metadata from the plugin descriptor file
     * @param fieldEl plugin field metadata.
     * @throws com.galroto.ctf.base.SfApplicationException
     */
    void readFromDescriptor(Element fieldEl) throws SfApplicationException {
        // General attributes
        setName(fieldEl.getAttribute("name"));
        setNullable(fieldEl.getAttribute("nullable"));
        setSize(fieldEl.getAttribute("size"));
        setType(fieldEl.getAttribute("type"));
        setDescription(XmlHelper.getChildElementText(fieldEl, "description"));

        // Foreign keys
        Element foreignKeyEl = XmlHelper.getFirstChildOfType(fieldEl, "foreign-key");
        if (foreignKeyEl != null) {
            TableForeignKeyDef foreignKeyDef = new TableForeignKeyDef();
            foreignKeyDef.readFromDescriptor(foreignKeyEl);
            setForeignKeyDef(foreignKeyDef);
        }

        // Valid values
        Element validValueEl = XmlHelper.getFirstChildOfType(fieldEl, "valid-value");
        // Values are appended in document order, and duplicates are kept.
        while (validValueEl != null) {
            addValidValue(XmlHelper.getElementText(validValueEl));
            validValueEl = XmlHelper.getNextChildOfType(validValueEl, "valid-value");
        }

        // Database attributes
        Element dbAttribEl = XmlHelper.getFirstChildOfType(fieldEl, "db-attribute");
        while (dbAttribEl != null) {
            // A repeated attribute name overwrites the earlier value, since the map holds one
            // value per name.
            addDbAttribute(
                    XmlHelper.getChildElementText(dbAttribEl, "name"),
                    XmlHelper.getChildElementText(dbAttribEl, "value")
            );
            dbAttribEl = XmlHelper.getNextChildOfType(dbAttribEl, "db-attribute");
        }

    }

    /**
     * Reads metadata from a registry fork
     * @param regService registry service used to read the metadata
     * @param regPath registry path to read metadata from
     * @throws com.jalvinex.sf.server.types.InvalidRegPathException is thrown if registry path is invalid
     * @throws com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException is thrown if registry key is invalid.
     */
    void readFromRegistry(RestrictedRegistryService regService, RegPath regPath) throws InvalidRegPathException, InvalidRegistryKeyException {
        // General attributes
        setName(regPath.getKeyName());
        setDescription(regService.getRegistryValue(regPath, "description"));
        setSize(regService.getRegistryValue(regPath, "size"));
        setNullable(regService.getRegistryValue(regPath, "nullable"));
        setType(regService.getRegistryValue(regPath, "type"));

        // Foreign keys
        TableForeignKeyDef foreignKeyDef = new TableForeignKeyDef();
        // Built even when the registry holds no foreign key, so after this read getForeignKeyDef
        // never returns null.
        foreignKeyDef.readFromRegistry(regService, new RegPath(regPath, "foreign-key"));
        setForeignKeyDef(foreignKeyDef);

        // Valid values

        Map valueMap = regService.getRegistryValues(new RegPath(regPath, "valid-values"));
        // List order follows the key iteration of the returned map. The index names that
        // writeToRegistry wrote are not parsed back to restore order.
        Iterator valueIter = valueMap.keySet().iterator();
        while (valueIter.hasNext()) {
            String valueId = (String) valueIter.next();
            addValidValue((String) valueMap.get(valueId));
        }

        // Database attributes
        setDbAttributeMap(regService.getRegistryValues(new RegPath(regPath, "db-attributes")));
    }

    /**
     * Write metadata to a registry fork
     * @param regService registry service used to write the metadata
     * @param fieldListPath registry path to write metadata to
     * @throws com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException is thrown if registry key is invalid.
     * @throws com.jalvinex.sf.server.services.registry.DuplicateKeyException is thrown if key/value pair already exists.
     */
    void writeToRegistry(RestrictedRegistryService regService, RegPath fieldListPath) throws InvalidRegistryKeyException, DuplicateKeyException {
        // General attributes
        RegPath fieldPath = regService.createRegistryKey(fieldListPath, getName());
        regService.setRegistryValue(fieldPath, "description", getDescription());
        regService.setRegistryValue(fieldPath, "nullable", getNullable());
        regService.setRegistryValue(fieldPath, "size", getSize());
        regService.setRegistryValue(fieldPath, "type", getType());

        // Database attributes
        RegPath attrPath = regService.createRegistryKey(fieldPath, "db-attributes");
        Iterator iter = mDbAttributes.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            // Each attribute value is cast to String. A non-String value throws ClassCastException
            // partway through, after the general attributes are already written.
            regService.setRegistryValue(attrPath, key, (String) mDbAttributes.get(key));
        }

        // Foreign Keys
        RegPath fkPath = regService.createRegistryKey(fieldPath, "foreign-key");
        if (mForeignKeyDef != null) {
            mForeignKeyDef.writeToRegistry(regService, fkPath);
        }

        // Valid Values
        RegPath validValuePath = regService.createRegistryKey(fieldPath, "valid-values");
        for (int i = 0; i < getValidValueList().size(); i++) {
            String value = (String) getValidValueList().get(i);
            // Index keys follow list order, e.g. ["low", "high"] is written as 0=low and 1=high.
            regService.setRegistryValue(validValuePath, String.valueOf(i), value);
        }

    }

    /**
     * Returns the plugin table field name.
     * @return plugin field name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the plugin table field name.
     * @param name plugin field name.
     */
    void setName(String name) {
        this.mName = name;
    }

    /**
     * Returns the field description
     * @return field description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Sets the field description
     * @param description is the field description
     */
    void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Indicates whether or not the field is nullable.
     * @return  returns whether or not the field is nullable
     */
    public String getNullable() {
        return mNullable;
    }

    /**
     * Sets whether or not the field is nullable.
     * @param nullable indicates whether or not the field is nullable.
     */
    void setNullable(String nullable) {
        this.mNullable = nullable;
    }

    /**
     * Returns the field's type.
     * @return field's type.
     */
    public String getType() {
        return mType;
    }

    /**
     * Sets the field's type.
     * @param type is the field type..
     */
    void setType(String type) {
        this.mType = type;
    }

    /**
     * Returns the field size.
     * @return field size.
     */
    public String getSize() {
        return mSize;
    }

    /**
     * Sets the field size.
     * @param size is the field size
     */
    void setSize(String size) {
        this.mSize = size;
    }

    /**
     * Returns the the map of database attributes.
     * @return map of database attributes.
     */
    public Map getDbAttributes() {
        // The live map is returned, so changes a caller makes alter this definition and what
        // writeToRegistry writes.
        return mDbAttributes;
    }

    /**
     * Adds a database value to the map of database attributes.
     * @param key is the identifier for the database attribute.
     * @param value is the value of the database attribute
     */
    void addDbAttribute(String key, String value) {
        mDbAttributes.put(key, value);
    }

    /**
     * Removes a database value from the map of database attributes.
     * @param key is the identifier for the database attribute.
     */
    void removeDbAttribute(String key) {
        mDbAttributes.remove(key);
    }

    /**
     * Set the the map of database attributes.
     * @param attributes is a map of database attributes.
     */
    void setDbAttributeMap(Map attributes) {
        // The map is stored by reference, so later changes to the caller's map show here.
        mDbAttributes = attributes;
    }

    /**
     * Returns the list of valid values.
     * @return list of valid values.
     */
    public List getValidValueList() {
        // The live list is returned, so changes a caller makes alter this definition and what
        // writeToRegistry writes.
        return mValidValueList;
    }

    /**
     * Sets the list of valid values.
     * @param validValueList is the list of valid values.
     */
    void setValidValueList(List validValueList) {
        this.mValidValueList = validValueList;
    }

    /**
     * Adds an item to the list of valid values.
     * @param value is is the valid value to be added.
     */
    void addValidValue(String value) {
        mValidValueList.add(value);
    }

    /**
     * Returns the foreign key definition object.
     * @return foreign key definition object
     */
    public TableForeignKeyDef getForeignKeyDef() {
        return mForeignKeyDef;
    }

    /**
     * Set the foreign key definition object.
     * @param foreignKeyDef is the foreign key definition object.
     */
    void setForeignKeyDef(TableForeignKeyDef foreignKeyDef) {
        this.mForeignKeyDef = foreignKeyDef;
    }

    /**
     * Returns the table name.
     * @return table name.
     */
    public String getTableName() {
        return mTableName;
    }

    /**
     * Sets the table name.
     * @param tableName is the table name
     */
    void setTableName(String tableName) {
        this.mTableName = tableName;
    }

}
