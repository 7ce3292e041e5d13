package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.xml.XmlHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The definition of a database table: its name and its fields, read from a table descriptor,
 * {@code <table name="..."><field name="..." type="..." .../>...</table>}.
 */
public class TableSchemaDef implements Serializable {

    private static final long serialVersionUID = -6214450036880390911L;

    private String mTableName;
    private final Map mFields = new LinkedHashMap();

    public void readFromDescriptor(Element tableEl) throws SfApplicationException {
        mTableName = tableEl.getAttribute("name");
        Element fieldEl = XmlHelper.getFirstChildOfType(tableEl, "field");
        while (fieldEl != null) {
            TableFieldDef field = new TableFieldDef();
            field.readFromDescriptor(fieldEl);
            field.setTableName(mTableName);
            mFields.put(field.getName(), field);
            fieldEl = XmlHelper.getNextChildOfType(fieldEl, "field");
        }
    }

    public String getTableName() {
        return mTableName;
    }

    /** @return the field with the name, or null */
    public TableFieldDef getField(String name) {
        return (TableFieldDef) mFields.get(name);
    }

    /** @return the fields in the order of the descriptor */
    public Collection getFields() {
        return Collections.unmodifiableCollection(mFields.values());
    }
}
