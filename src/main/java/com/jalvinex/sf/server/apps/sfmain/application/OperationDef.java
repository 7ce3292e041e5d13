package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Contextual meta-data stored for each operation on an ObjectType, read either from a descriptor file snippet
 * for an operation, including its constituent resources, or from the database.
 */

public class OperationDef implements Serializable {
    private static final long serialVersionUID = 7815849522043784451L;

	private OperationCategoryDef mOperationCategoryDef;
    private String mOperationName;
    private String mTitle;
    private String mDescription;
    
	/**
	 * Key: resource name
	 * Value: {@link ResourceDef}
	 */
    private Map /* <String, ResourceDef> */ mResourceDefs = new HashMap();

    public static class Tag
    {
        public static final String OPERATION_NAME = "operation-name";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String RESOURCE = "resource";
        public static final String RESOURCES = "resources";
    }

    /**
     * Read contextual meta-data from a descriptor file as an XML element.
     */
    public void readFromDescriptor(OperationCategoryDef pOperationCategoryDef, Element elOperation) {
        mOperationCategoryDef = pOperationCategoryDef;

        readOperationNameFromXml(elOperation);
        readTitleFromXml(elOperation);
        readDescriptionFromXml(elOperation);
        readResourcesFromXml(elOperation);
    }

    /**
     * Sets up this operation from data read from the database.
     */
    public void readOperationFromDb(OperationCategoryDef pOperationCategoryDef, String operationName, String title,String description) {
        mOperationCategoryDef = pOperationCategoryDef;
        mOperationName = operationName;
        mTitle = title;
        mDescription = description;
        // Unlike the XML path, this does not clear earlier resources. Calling it again adds or
        // replaces entries by resource name.
        readResourcesFromDb();
    }

    /**
     * Get the operation category definition.
     */
    public OperationCategoryDef getCategoryDef()
    {
        return mOperationCategoryDef;
    }

    /**
     * Get the name of this operation. This name identifies this operation in the context of
     * its object type category.
     */
    public String getOperationName() {
        return mOperationName;
    }

    /**
     * Get the display title for the operation.
     */
    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Get all resource names in this operation.
     */
    public String[] getResourceNames() {
        // Names come from the HashMap key set, so their order is not fixed.
        return (String[]) mResourceDefs.keySet().toArray(new String[mResourceDefs.size()]);
    }

    public ResourceDef getResourceDef(String pResourceName) {
        // Returns null for an unknown resource name.
        return (ResourceDef) mResourceDefs.get(pResourceName);
    }

    //
    // private utility methods
    //

    private void readOperationNameFromXml(Element elOperation) {
        mOperationName = SfTypeXmlHelper.getChildElementText(elOperation, Tag.OPERATION_NAME,"SfName");
    }

    private void readTitleFromXml(Element elOperation) {
        mTitle = XmlHelper.getChildElementText(elOperation, Tag.TITLE);
    }

    private void readDescriptionFromXml(Element elOperation) {
        mDescription = XmlHelper.getChildElementText(elOperation, Tag.DESCRIPTION);
    }

    private void readResourcesFromXml(Element elOperation) {
        Element elResources = XmlHelper.getFirstChildOfType(elOperation, Tag.RESOURCES);
        // Without a resources element, the resource map stays empty.
        if (elResources == null)
            return;
        for (Element elResource = XmlHelper.getFirstChildOfType(elResources, Tag.RESOURCE);
             elResource != null;
             elResource = XmlHelper.getNextChildOfType(elResource, Tag.RESOURCE)) {
            ResourceDef resource = new ResourceDef();
            resource.readFromDescriptor(this, elResource);
            // Resources with the same name overwrite earlier ones, so the last one wins.
            mResourceDefs.put(resource.getResourceName(), resource);
        }
    }
    
    private void readResourcesFromDb() {
    	ResourceDef resource = new ResourceDef();
        resource.readResourcesFromDb(this);
        // The key is read only after readResourcesFromDb has run, so the resource's name must be
        // set by that call.
        mResourceDefs.put(resource.getResourceName(), resource);
    }
}
