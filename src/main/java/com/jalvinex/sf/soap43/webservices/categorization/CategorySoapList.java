/*
 * Carries a list of categories for SOAP transfer as an array of CategorySoapRow. It extends
 * FolderSoapList, exposes the rows through getDataRows and setDataRows, and offers a static
 * registerTypeMappings that takes an Apache Axis client Call.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

/**
 * List of CategorySoapRows.
 *
 */
public class CategorySoapList extends FolderSoapList {
     /**
      * The field has package-private access rather than private, so other classes in this package
      * can reach the row array without going through the accessors.
      */
     CategorySoapRow[] mDataRows;

    public CategorySoapList() {
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
                + "\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n"
                + "\tSfQName cannot be resolved\n");
    }

    /**
     * Get the dataRows for the CategorySoapList object.
     */
    public CategorySoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Set the dataRows for the CategorySoapList object.
     */
    public void setDataRows(CategorySoapRow[] rows) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n"
                + "\tSfQName cannot be resolved\n");
    }

}
