package com.jalvinex.sf.migratorator.descriptors;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.tools.schemerator.Schema;

import java.io.IOException;
import java.sql.Connection;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

/**
 * A sequence to be built using a descriptor file.
 */
public class SequenceDescriptor {

    private String name;
    private String description;
    private String start;
    private String incrDecrValue;
    private String maxmin;
    private String maxMinValue;
    private String cycleNocycle;

    /**
     * Constructs a new <code>SequenceDescriptor</code> from a XML reference.
     * @param name A reference to the XML sequence specification
     * @return A new sequence descriptor
     */
    public static SequenceDescriptor loadFromDescription(String name) 
        throws IOException, SAXException {
        // Uses the same rules file as TableDescriptor. The root object those rules build must be a
        // SequenceDescriptor, or the cast below throws ClassCastException.
        Digester digester = DigesterLoader.createDigester(
            TableDescriptor.class.getClassLoader().getResource(
            "com/jalvinex/sf/migratorator/descriptors/descriptorDigesterRules.xml"));
        // Makes the digester load the classes named in the rules through this class's loader.
        digester.setClassLoader(SequenceDescriptor.class.getClassLoader());
        return (SequenceDescriptor) digester.parse(Schema.loadTableDefinition(name));
    }

    /**
     * Gets name of this sequence
     * @return name of this sequence
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name of this sequence
     * @param name name of this sequence
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets Maxmin. Specifies whether a <tt>SEQUENCE</tt> 
     * sequence has a max or min value.
     * @return The maxmin of this sequence
     */
    public String getMaxmin() {
        return maxmin;
    }

    /**
     * Sets maxmin
     * @param maxmin Nomax or Min.
     */
    public void setMaxmin(String maxmin) {
        this.maxmin = maxmin;
    }

    /**
     * Gets Cycle
     * @return Cycle or nocycle
     */
    public String getCycleNocycle() {
        return cycleNocycle;
    }

    /**
     * Sets Cycle
     * @param cycleNocycle Cycle or nocycle.
     */
    public void setCycleNocycle(String cycleNocycle) {
        this.cycleNocycle = cycleNocycle;
    }

    /**
     * Gets start number of this sequence
     * @return start number of this sequence
     */
    public String getStart() {
        return start;
    }

    /**
     * Sets start number
     * @param start
     */
    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Gets increment/decrement value
     * @return The incrDecr value.
     */
    public String getIncrDecrValue() {
        return incrDecrValue;
    }

    /**
     * Sets the increment/decrement value
     * @param incrDecrValue increment or decrement number
     */
    public void setIncrDecrValue(String incrDecrValue) {
        this.incrDecrValue = incrDecrValue;
    }

    /**
     * Gets max/min value
     * @return the max/min value.
     */
    public String getMaxMinValue() {
        return maxMinValue;
    }

    /**
     * Sets max/min value.
     * @param maxMinValue
     */
    public void setMaxMinValue(String maxMinValue) {
        this.maxMinValue = maxMinValue;
    }

    /**
     * Get the description.
     * @return The description of this sequence 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets description
     * @param description The description of this sequence
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Creates this sequence with the provided database connection.
     * @param dbConnection The database connection in which to create a sequence
     */
    public void createSequence(DatabaseUtil databaseUtil,
                               Connection dbConnection) throws MigrationException {
        
        // A missing increment defaults to 1. A value that is present must parse as an int,
        // otherwise NumberFormatException is thrown.
        int incrDecrVal = 1;
        if (getIncrDecrValue() != null)
           incrDecrVal = Integer.parseInt(getIncrDecrValue());
        
        boolean cycle = false;

        // cycleNocycle must be set by the descriptor. Only the exact, case-sensitive string
        // "cycle" enables cycling.
        cycle = getCycleNocycle().equals("cycle");
        // start is required and must parse as an int. The null argument and the values of maxmin
        // and maxMinValue are not used when creating the sequence.
        databaseUtil.createSequence(dbConnection, getName(),
                                Integer.parseInt(getStart()), incrDecrVal,
                                null, cycle); 
    }
}
