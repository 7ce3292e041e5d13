package com.jalvinex.sf.migratorator.descriptors;

import com.galroto.ctf.base.xml.EmptyDtdResolver;
import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.tools.schemerator.Schema;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

/**
 * A table to be built using a descriptor file.
 */
public class TableDescriptor {
    private String description;
    private String name;
    private List<FieldDescriptor> fields = new ArrayList<FieldDescriptor>();
    private List<IndexDescriptor> indexes = new ArrayList<IndexDescriptor>();
    private PrimaryKeyDescriptor pk;

    /**
     * Constructs a new <code>TableDescriptor</code> from a XML reference,
     * ignoring any referenced DTD.
     * @param name A reference to the XML table specification
     * @return A new table descriptor
     */
    public static TableDescriptor loadFromDescription(String name) 
        throws IOException, SAXException {
        // Digester rules come from the classpath and drive which objects the descriptor XML
        // builds.
        Digester digester = DigesterLoader.createDigester(
            TableDescriptor.class.getClassLoader().getResource(
            "com/jalvinex/sf/migratorator/descriptors/descriptorDigesterRules.xml"));
        // Resolves any DTD reference in the descriptor to empty content, so parsing does not try
        // to fetch the DTD.
        digester.setEntityResolver(new EmptyDtdResolver());
        digester.setClassLoader(TableDescriptor.class.getClassLoader());
        // The root object the rules build must be a TableDescriptor, or this cast throws
        // ClassCastException.
        return (TableDescriptor) digester.parse(Schema.loadTableDefinition(name));
    }

    /**
     * Get the description.
     * @return The description of this table 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets description
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get primary key.
     * @return The primary key of this table or null if there is none.
     */
    public PrimaryKeyDescriptor getPrimaryKey() {
        return pk;
    }

    /**
     * Sets the primary key named.
     * @param pk descriptor of the primary key
     */
    public void setPrimaryKey(PrimaryKeyDescriptor pk) {
        this.pk = pk;
    }

    /**
     * Adds a field to this table.
     * @param field descriptor of the column
     */
    public void addField(FieldDescriptor field) {
        fields.add(field);
    }

    /**
     * Adds an index to this table
     * @param index A new index
     */
    public void addIndex(IndexDescriptor index) {
        indexes.add(index);
    }

    /**
     * Creates this table with the provided database connection.
     * @param databaseUtil The database utilities used to create the table.
     * @param dbConnection The database connection in which to create a table
     */
    public void createTable(DatabaseUtil databaseUtil,
                            Connection dbConnection) throws MigrationException {
        // A column is marked as a key column only when a primary key exists and lists that field's
        // name.
        List<ColumnDescriptor> columns = new ArrayList<ColumnDescriptor>();
        for (FieldDescriptor fd : fields) {
            ColumnDescriptor column = new ColumnDescriptor(
                fd.getName(), fd.getCTFType(),
                pk != null && pk.contains(fd.getName()));
            column.setNullable(fd.isNullable());
            // A negative size means no size was given, so the column keeps its type's default.
            if (fd.getSize() >= 0) {
                column.setSize(fd.getSize());
            }
            columns.add(column);
        }
        // When no primary key is declared, null is passed as the primary key name.
        databaseUtil.createTable(dbConnection, getName(), columns.toArray(new ColumnDescriptor[0]),
                pk == null ? null : pk.getName());
    }

    /**
     * Lists all indexes in this table.
     * @return A list of actual indexes in this table
     */
    public List<IndexDescriptor> listIndexes() {
        // Returns the live list, so callers that change it also change which indexes this table
        // creates.
        return indexes;
    }

    /**
     * Gets name of this table
     * @return name of this table
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name of this table
     * @param name name of this table
     */
    public void setName(String name) {
        this.name = name;
    }

}
