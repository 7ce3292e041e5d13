/*
 * Holds one operation of an operation category, with its name, title, description and a map of
 * resource definitions keyed by resource name, plus a reference back to its category.
 * readFromDescriptor fills it from an operation element, taking each resource child of the first
 * resources element in document order. readOperationFromDb takes the name, title and description
 * as given and adds exactly one ResourceDef, which reads its own values with this operation as its
 * owner.
 */
package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class OperationDef implements Serializable {

    private static final long serialVersionUID = 7815849522043784451L;
    private OperationCategoryDef mOperationCategoryDef;
    private String mOperationName;
    private String mTitle;
    private String mDescription;
    /**
     * Created with the instance, so the resource getters work even when no resources were read; a
     * resource with a duplicate name replaces the earlier one.
     */
    private Map<String, ResourceDef> mResourceDefs = new HashMap<String, ResourceDef>();

    public void readFromDescriptor(OperationCategoryDef operationCategoryDef, Element elOperation) {
        mOperationCategoryDef = operationCategoryDef;
        readOperationNameFromXml(elOperation);
        readTitleFromXml(elOperation);
        readDescriptionFromXml(elOperation);
        readResourcesFromXml(elOperation);
    }

    public void readOperationFromDb(OperationCategoryDef operationCategoryDef, String operationName,
            String title, String description) {
        mOperationCategoryDef = operationCategoryDef;
        mOperationName = operationName;
        mTitle = title;
        mDescription = description;
        readResourcesFromDb();
    }

    public OperationCategoryDef getCategoryDef() {
        return mOperationCategoryDef;
    }

    public String getOperationName() {
        return mOperationName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String[] getResourceNames() {
        // Returns a new array copied from the key set, in an undefined HashMap order.
        return mResourceDefs.keySet().toArray(new String[mResourceDefs.size()]);
    }

    public ResourceDef getResourceDef(String resourceName) {
        // Returns null when no resource has that name.
        return mResourceDefs.get(resourceName);
    }

    public static class Tag {

        public static final String OPERATION_NAME = "operation-name";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String RESOURCE = "resource";
        public static final String RESOURCES = "resources";
    }

    private void readOperationNameFromXml(Element elOperation) {
        mOperationName =
                SfTypeXmlHelper.getChildElementText(elOperation, Tag.OPERATION_NAME,
                        "SfName");
    }

    private void readTitleFromXml(Element elOperation) {
        mTitle = XmlHelper.getChildElementText(elOperation, Tag.TITLE);
    }

    private void readDescriptionFromXml(Element elOperation) {
        mDescription = XmlHelper.getChildElementText(elOperation, Tag.DESCRIPTION);
    }

    private void readResourcesFromXml(Element elOperation) {
        Element elResources = XmlHelper.getFirstChildOfType(elOperation, Tag.RESOURCES);
        // Without a resources element the operation simply ends up with no resources.
        if (elResources != null) {
            Element elResource = XmlHelper.getFirstChildOfType(elResources, Tag.RESOURCE);

            while (null != elResource) {
                ResourceDef resource = new ResourceDef();
                resource.readFromDescriptor(this, elResource);
                mResourceDefs.put(resource.getResourceName(), resource);

                elResource =
                        XmlHelper.getNextChildOfType(elResource, Tag.RESOURCE);
            }
        }
    }

    private void readResourcesFromDb() {
        // The resource is put into the map only after reading, since its name is known only then.
        ResourceDef resource = new ResourceDef();
        resource.readResourcesFromDb(this);
        mResourceDefs.put(resource.getResourceName(), resource);
    }
}
