package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;

import java.io.Serializable;
import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * Contextual meta-data stored for each operation category on an ObjectType, read either from a descriptor
 * file snippet for an operation-category, including its constituent operations, or from the database.
 */

public class OperationCategoryDef implements Serializable {
    private static final long serialVersionUID = -1178894173396232439L;

	private ObjectTypeDef mObjectTypeDef;
    private String mCategoryName;

	/**
	 * Key: operation name
	 * Value: {@link OperationDef}
	 */
    private HashMap /* <String, OperationDef> */ mOperationDefs;

    public static class Tag
    {
        public static final String CATEGORY_NAME = "category-name";
        public static final String OPERATION = "operation";
    }

    /**
     * Read contextual meta-data from a descriptor file as an XML element.
     */
    public void readFromDescriptor(ObjectTypeDef pObjectTypeDef, Element elOperationCategory) {
        mObjectTypeDef = pObjectTypeDef;

        readCategoryNameFromXml(elOperationCategory);
        readOperationsFromXml(elOperationCategory);
    }

    /**
     * Get the object type definition.
     */
    public ObjectTypeDef getObjectTypeDef()
    {
        return mObjectTypeDef;
    }

    /**
     * Get the name of this operation category.
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Get all operation names in this category.
     */
    public String[] getOperationNames() {
        // The operation map is only created by the two read methods. Before either has run, this
        // throws NullPointerException.
        return (String[]) mOperationDefs.keySet().toArray(new String[mOperationDefs.size()]);
    }

    /**
     * Get an operation definition for a given operation name.
     */
    public OperationDef getOperationDef(String pOperationName) {
        return (OperationDef) mOperationDefs.get(pOperationName);
    }

    //
    // private utility methods
    //

    private void readCategoryNameFromXml(Element elOperationCategory) {
        mCategoryName = SfTypeXmlHelper.getChildElementText(elOperationCategory, Tag.CATEGORY_NAME,"SfName");
    }

    private void readOperationsFromXml(Element elOperationCategory) {
        // Each read starts a fresh map. Operations with the same name keep the last one read.
        mOperationDefs = new HashMap();
        for (Element elOperation = XmlHelper.getFirstChildOfType(elOperationCategory, Tag.OPERATION);
             elOperation != null;
             elOperation = XmlHelper.getNextChildOfType(elOperation, Tag.OPERATION)) {
            OperationDef operation = new OperationDef();
            operation.readFromDescriptor(this, elOperation);
            mOperationDefs.put(operation.getOperationName(), operation);
        }
    }

    /**
     * Builds a category named after the given operation, holding that single operation read from the database.
     */
    public void readOperationCategoryFromDb(ObjectTypeDef objectTypeDef, String operationName, String title,String description) {

            // Drops any operations read before. The category then holds exactly one operation, and
            // both the category and the operation take their name from operationName.
            mOperationDefs = new HashMap();

            OperationDef operation = new OperationDef();
            // The owner and name are set before the operation reads, because the operation is
            // handed this category.
            mObjectTypeDef = objectTypeDef;
            mCategoryName = operationName;
            operation.readOperationFromDb(this, operationName, title, description);
            mOperationDefs.put(operationName, operation);
    }
    
    
}
