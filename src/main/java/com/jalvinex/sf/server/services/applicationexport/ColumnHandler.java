package com.jalvinex.sf.server.services.applicationexport;

import java.util.Map;

/**
 * Turns the text of one exported column into the value written inside its field-value element,
 * and names the attributes that element carries.
 */
public interface ColumnHandler {

    /**
     * @param inputData the column data as text
     * @return the value to write, already escaped for XML
     */
    public String getTranslatedValue(String inputData);

    /**
     * @return attribute names and values for the field-value element; empty for none
     */
    public Map getColumnAttributes();

}
