/*
 * Holds one object type's metadata, filled either from an XML element by readFromDescriptor or
 * piecemeal through setters and readObjectTypeDefFromDb. readFromDescriptor reads the name,
 * prefix, title, description, search export handle name, operation categories and auto-monitoring,
 * in that order. It builds one OperationCategoryDef for each operation-category element and one
 * AutoMonitoringDef for the element. Categories are kept in a map keyed by category name, and each
 * one gets this object as its parent. getObjectType resolves the runtime ObjectType by reflection
 * from the type name.
 */
package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Keeps object type metadata, including its operation categories and auto monitoring metadata.
 */
public class ObjectTypeDef implements Serializable {
    private static final long serialVersionUID = -393933897700681434L;

	private ApplicationDefIF mApplicationDef;
    private String mObjectTypeName;
    private String mObjectTypePrefix;

    private String mTitle;
    private String mDescription;
    private String mSearchExportHandleName;

    /**
     * Key: category-name
     * Value: {@link OperationCategoryDef}
     */
    private Map /* <String, OperationCategoryDef> */ mOperationCategoryDefs = new HashMap();
    /**
     * Created during readFromDescriptor; it stays null for an instance filled only through setters
     * or readObjectTypeDefFromDb.
     */
    private AutoMonitoringDef mAutoMonitoringDef;
    private static final Logger smLogger = Logger.getLogger(ObjectTypeDef.class);

    /**
     * Child element names looked up under the object type element.
     */
    public static class Tag
    {
        public static final String ITEM_TYPE_NAME = "item-type-name";
        public static final String ITEM_TYPE_PREFIX = "item-type-prefix";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String CONTAINER = "container";
        public static final String SEARCH_EXPORT_HANDLE_NAME = "search-export-handle-name";
        public static final String OPERATIONS = "operations";
        public static final String OPERATION_CATEGORY = "operation-category";
    }

    /**
     * Read contextual meta-data from a descriptor file as an XML element.
     */
    public void readFromDescriptor(ApplicationDefIF pApplicationDef, Element elObjectType) {
        // The parent is stored first. The prefix check can then throw IllegalArgumentException
        // partway through, which leaves the title, description, categories and auto-monitoring
        // unread.
        mApplicationDef = pApplicationDef;

        readObjectTypeNameFromXml(elObjectType);
        readObjectTypePrefixFromXml(elObjectType);
        readTitleFromXml(elObjectType);
        readDescriptionFromXml(elObjectType);
        readSearchExportHandleNameFromXml(elObjectType);
        // Categories are put into the existing map without clearing it, so a second call merges
        // with earlier entries, and a repeated name replaces the older one.
        readOperationsFromXml(elObjectType);
        // Always installs a new AutoMonitoringDef, even when the element has no auto-monitoring
        // child; in that case its getters return null.
        readAutoMonitoringFromXml(elObjectType);
    }

    public ApplicationDefIF getApplicationDef() {
        return mApplicationDef;
    }
        
    public void setApplicationDef(ApplicationDefIF pApplicationDef) {
        mApplicationDef = pApplicationDef;
    }

    public void setObjectTypeName(String objectTypeName) {
    	mObjectTypeName = objectTypeName;
    }
    
    public String getObjectTypeName() {
        return mObjectTypeName;
    }
    
    public String getObjectTypePrefix() {
        return mObjectTypePrefix;
    }
    /**
     * Set the object type prefix.
     */

    public void setObjectTypePrefix(String objectTypePrefix) {
    	mObjectTypePrefix = objectTypePrefix;
    }
       
    /**
     * Get the singular title of the Object Type, for display only.
     */
    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Get the search export handle name associated with this object type.
     * 
     */
    public String getSearchExportHandleName() {
        return mSearchExportHandleName;
    }

    /**
     * Get a String array with operation category names.
     * 
     */
    public String[] getOperationCategoryNames()
    {
        // The order follows the HashMap key set, not the XML order, and an empty map gives an
        // empty array.
        return (String[]) mOperationCategoryDefs.keySet().toArray(new String[mOperationCategoryDefs.size()]);
    }

    public OperationCategoryDef getOperationCategoryDef(String pCategoryName) {
        // Returns null for a name that has no category.
        return (OperationCategoryDef) mOperationCategoryDefs.get(pCategoryName);
    }

    public AutoMonitoringDef getAutoMonitoringDef() {
        return mAutoMonitoringDef;
    }

    /**
     * Get the <code>ObjectType</code> of this object type definition, from type package.
     */
    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        // Loads the class named mObjectTypeName plus "Type" from the fixed package and calls its
        // static no-argument getType. For example, name Foo loads
        // com.jalvinex.sf.server.types.FooType.
        try {
            String oldPackageName = "com.jalvinex.sf.server.types";
            Class clazz = Class.forName(oldPackageName + "." + mObjectTypeName + "Type");
            Method method = clazz.getMethod("getType", (Class[]) null);
            return (com.jalvinex.sf.server.types.ObjectType) method.invoke(null, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
            // Only a ClassNotFoundException leads to this second try, which builds the class name
            // from the package of the imported ObjectType class.
            try {
            	String packageName = ObjectType.class.getPackage().getName();
                Class clazz = Class.forName(packageName + "." + mObjectTypeName + "Type");
                Method method = clazz.getMethod("getType", (Class[]) null);
                return (com.jalvinex.sf.server.types.ObjectType) method.invoke(null, (Object[]) null);
            } catch (Exception ex) {
                smLogger.error("ObjectType class unavailable: " + mObjectTypeName);
                // A failed retry is logged and rethrown as SfSystemException wrapping the retry's
                // own exception, not the first one.
                throw new SfSystemException(ex);
            }
        } catch (Exception ex) {
            smLogger.error("ObjectType class unavailable: " + mObjectTypeName);
            // Any other first-try failure, such as a missing getType method or an exception thrown
            // inside it, is logged and wrapped the same way without a retry.
            throw new SfSystemException(ex);
        }
    }

    //
    // private utility methods
    //

    private void readObjectTypeNameFromXml(Element elObjectType) {
        mObjectTypeName = SfTypeXmlHelper.getChildElementText(elObjectType, Tag.ITEM_TYPE_NAME,"SfName");
    }
        
    private void readObjectTypePrefixFromXml(Element elObjectType) {
        mObjectTypePrefix = XmlHelper.getChildElementText(elObjectType, Tag.ITEM_TYPE_PREFIX);
        // A missing or empty prefix is rejected before any character is checked.
        if (StringUtil.isEmpty(mObjectTypePrefix)) {
            throw new IllegalArgumentException("Object type prefix must be specific.");
        }
        char[] ch = mObjectTypePrefix.toCharArray();
        // Every character must pass Character.isLetter, so "ab" is accepted while "a1" or "a-b"
        // throws. Letters outside ASCII also pass.
        for (int i=0; i<ch.length; i++) {
            char c = ch[i];
            if (!Character.isLetter(c)) {
                throw new IllegalArgumentException("Object type prefix invalid: non-alpha characters found.");
            }
        }
    }

    private void readTitleFromXml(Element elObjectType) {
        mTitle = XmlHelper.getChildElementText(elObjectType, Tag.TITLE);
    }

    private void readDescriptionFromXml(Element elObjectType) {
        mDescription = XmlHelper.getChildElementText(elObjectType, Tag.DESCRIPTION);
    }

    private void readSearchExportHandleNameFromXml(Element elObjectType) {
        mSearchExportHandleName = XmlHelper.getChildElementText(elObjectType, Tag.SEARCH_EXPORT_HANDLE_NAME);
    }

    private void readOperationsFromXml(Element elObjectType) {
        Element elOperations = XmlHelper.getFirstChildOfType(elObjectType, Tag.OPERATIONS);
        // Without an operations element the category map is left as it was.
        if (elOperations == null)
            return;
        for (Element elOperationCategory = XmlHelper.getFirstChildOfType(elOperations, Tag.OPERATION_CATEGORY);
             elOperationCategory != null;
             elOperationCategory = XmlHelper.getNextChildOfType(elOperationCategory, Tag.OPERATION_CATEGORY)) {
            OperationCategoryDef operationCategory = new OperationCategoryDef();
            operationCategory.readFromDescriptor(this, elOperationCategory);
            // Each category is keyed by its own name, so two categories with the same name leave
            // only the last one read.
            mOperationCategoryDefs.put(operationCategory.getCategoryName(), operationCategory);
        }
    }

    /**
     * Adds an operation category for this object type from operation data read from the database.
     */
    public void readObjectTypeDefFromDb(String operationName, String title,String description) {

        // Recreates the map if setMOperationCategoryDefs stored null.
        if (mOperationCategoryDefs == null)
            mOperationCategoryDefs = new HashMap();

        OperationCategoryDef operationCategory = new OperationCategoryDef();
        // The new category takes operationName as its name and holds that single operation, so it
        // replaces any category already stored under that name.
        operationCategory.readOperationCategoryFromDb(this, operationName, title, description);
        mOperationCategoryDefs.put(operationCategory.getCategoryName(), operationCategory);
    }

    private void readAutoMonitoringFromXml(Element elObjectType) {
        mAutoMonitoringDef = new AutoMonitoringDef();
        mAutoMonitoringDef.readFromDescriptor(this, elObjectType);
    }
    
    /**
     * Returns the live map, so changes a caller makes show up in getOperationCategoryNames and
     * getOperationCategoryDef.
     */
    public Map getMOperationCategoryDefs() {
		return mOperationCategoryDefs;
	}
    
    public void setMOperationCategoryDefs(Map operationCategoryDefs) {
		// Stores the given map reference. If it is null, getOperationCategoryNames and
		// getOperationCategoryDef throw NullPointerException until readObjectTypeDefFromDb
		// recreates an empty map.
		mOperationCategoryDefs = operationCategoryDefs;
	}
}
