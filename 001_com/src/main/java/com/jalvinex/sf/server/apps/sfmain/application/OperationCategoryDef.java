/*
 * Holds one named group of operations inside an object type and keeps a reference back to the
 * ObjectTypeDef that owns it. It is filled either from an operation-category element, where each
 * operation child becomes an OperationDef keyed by its name, or from plain values, which give one
 * operation whose name also serves as the category name. The operation map exists only after one
 * of these two read methods has run.
 */
package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;

import java.io.Serializable;
import java.util.HashMap;

import org.w3c.dom.Element;

public class OperationCategoryDef implements Serializable {

    private static final long serialVersionUID = -1178894173396232439L;
    private ObjectTypeDef mObjectTypeDef;
    private String mCategoryName;
    private HashMap<String, OperationDef> mOperationDefs;

    public void readFromDescriptor(ObjectTypeDef objectTypeDef, Element elOperationCategory) {
        mObjectTypeDef = objectTypeDef;
        readCategoryNameFromXml(elOperationCategory);
        readOperationsFromXml(elOperationCategory);
    }

    public ObjectTypeDef getObjectTypeDef() {
        return mObjectTypeDef;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String[] getOperationNames() {
        return mOperationDefs.keySet().toArray(new String[mOperationDefs.size()]);
    }

    public OperationDef getOperationDef(String operationName) {
        return mOperationDefs.get(operationName);
    }

    public static class Tag {

        public static final String CATEGORY_NAME = "category-name";
        public static final String OPERATION = "operation";
    }

    private void readCategoryNameFromXml(Element elOperationCategory) {
        mCategoryName =
                SfTypeXmlHelper.getChildElementText(elOperationCategory, Tag.CATEGORY_NAME,
                                                    "SfName");
    }

    private void readOperationsFromXml(Element elOperationCategory) {
        // The map is recreated on each read, so reading a second element discards the operations
        // of the first; a later operation with a duplicate name replaces the earlier one.
        mOperationDefs = new HashMap<String, OperationDef>();
        Element elOperation =
                XmlHelper.getFirstChildOfType(elOperationCategory, Tag.OPERATION);

        while (null != elOperation) {
            OperationDef operation = new OperationDef();
            operation.readFromDescriptor(this, elOperation);
            mOperationDefs.put(operation.getOperationName(), operation);

            elOperation =
                    XmlHelper.getNextChildOfType(elOperation, Tag.OPERATION);
        }
    }

    public void readOperationCategoryFromDb(ObjectTypeDef objectTypeDef, String operationName,
            String title, String description) {
        // The owner and the category name are set before the operation is read, so the
        // OperationDef receives a fully set this; for operationName "approve" both the category
        // and its only operation are named "approve".
        mOperationDefs = new HashMap<String, OperationDef>();
        OperationDef operation = new OperationDef();
        mObjectTypeDef = objectTypeDef;
        mCategoryName = operationName;
        operation.readOperationFromDb(this, operationName, title, description);
        mOperationDefs.put(operationName, operation);
    }
}
