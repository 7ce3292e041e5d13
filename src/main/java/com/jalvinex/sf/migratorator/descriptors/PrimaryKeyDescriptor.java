package com.jalvinex.sf.migratorator.descriptors;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered list of columns read from a descriptor file: the primary key of a table, and
 * the base of an index.
 */
public class PrimaryKeyDescriptor {
    private String name;
    private final List<String> fields = new ArrayList<String>();

    /**
     * Gets the constraint (or index) name.
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the constraint (or index) name.
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adds a column, after those added before.
     * @param field the column name
     */
    public void addField(String field) {
        fields.add(field);
    }

    /**
     * Lists the columns in declaration order.
     * @return the column names
     */
    public List<String> getFields() {
        return fields;
    }

    /**
     * Tells if a column belongs to this key, ignoring case as the database does.
     * @param field the column name
     * @return true if the column is one of the key's columns
     */
    public boolean contains(String field) {
        for (String f : fields) {
            if (f.equalsIgnoreCase(field)) {
                return true;
            }
        }
        return false;
    }
}
