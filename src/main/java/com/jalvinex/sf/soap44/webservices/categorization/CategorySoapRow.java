package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

/**
 * Adds no fields beyond FolderSoapRow. registerTypeMappings is static, so a superclass method of
 * the same name is hidden rather than overridden. Each class's mappings are registered by naming
 * that class.
 */
public class CategorySoapRow extends FolderSoapRow
{

    //  //////////////////////////////  CONSTRUCTORS  //////////////////////////////

    public CategorySoapRow()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    //  //////////////////////////////  STATIC METHODS  //////////////////////////////

    /**
     * Registers the list of type mappings for this class.
     * 
     * @param call the Axis {@link Call} object.
     */
    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
