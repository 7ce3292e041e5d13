/*
 * Builds the definition of one object type from an application descriptor element: its name, a
 * letters-only prefix, title, description, search export handle name, a map of operation
 * categories and an auto-monitoring definition. readFromDescriptor fills these in a fixed order
 * and passes this instance to each OperationCategoryDef and to the AutoMonitoringDef it creates,
 * and each category keeps that reference as its owner. readObjectTypeDefFromDb adds categories
 * from plain values instead of XML. getObjectType resolves the type name to a runtime ObjectType
 * through reflection.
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

public class ObjectTypeDef implements Serializable {

    private static final long serialVersionUID = -393933897700681434L;
    private ApplicationDefIF mApplicationDef;
    private String mObjectTypeName;
    private String mObjectTypePrefix;
    private String mTitle;
    private String mDescription;
    private String mSearchExportHandleName;
    /**
     * Keyed by category name; a later category with the same name replaces the earlier one, and
     * setMOperationCategoryDefs can swap the whole map, including for null.
     */
    private Map<String, OperationCategoryDef> mOperationCategoryDefs = new HashMap<String, OperationCategoryDef>();
    private AutoMonitoringDef mAutoMonitoringDef;

    private static final Logger smLogger = Logger.getLogger(ObjectTypeDef.class);

    /**
     * The application def is stored before any child def is created, so it is already set when
     * this instance is handed to them; an invalid prefix throws from the second step and the
     * remaining fields stay unread.
     */
    public void readFromDescriptor(ApplicationDefIF applicationDef, Element elObjectType) {
        mApplicationDef = applicationDef;
        readObjectTypeNameFromXml(elObjectType);
        readObjectTypePrefixFromXml(elObjectType);
        readTitleFromXml(elObjectType);
        readDescriptionFromXml(elObjectType);
        readSearchExportHandleNameFromXml(elObjectType);
        readOperationsFromXml(elObjectType);
        readAutoMonitoringFromXml(elObjectType);
    }

    public ApplicationDefIF getApplicationDef() {
        return mApplicationDef;
    }

    public void setApplicationDef(ApplicationDefIF def) {
        mApplicationDef = def;
    }

    public void setObjectTypeName(String name) {
        mObjectTypeName = name;
    }

    public String getObjectTypeName() {
        return mObjectTypeName;
    }

    public String getObjectTypePrefix() {
        return mObjectTypePrefix;
    }

    public void setObjectTypePrefix(String objectTypePrefix) {
        this.mObjectTypePrefix = objectTypePrefix;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getSearchExportHandleName() {
        return mSearchExportHandleName;
    }

    public String[] getOperationCategoryNames() {
        // Returns a new array copied from the key set, so changing it does not touch the map; the
        // order follows HashMap iteration and is not defined.
        return mOperationCategoryDefs.keySet().toArray(new String[mOperationCategoryDefs.size()]);
    }

    public OperationCategoryDef getOperationCategoryDef(String categoryName) {
        // Returns null when no category has that name.
        return mOperationCategoryDefs.get(categoryName);
    }

    public AutoMonitoringDef getAutoMonitoringDef() {
        return mAutoMonitoringDef;
    }

    /**
     * Returns the ObjectType instance which this class represents.
     */
    public ObjectType getObjectType() {
        // First, look up the type class in the legacy package
        try {
            String oldPackageName = "com.jalvinex.sf.server.types";
            // The class name is the type name plus "Type", so a name of "Tracker" resolves to
            // com.jalvinex.sf.server.types.TrackerType, whose static no-argument getType is then
            // invoked with a null target.
            Class clazz = Class.forName(oldPackageName + "." + mObjectTypeName + "Type");
            Method method = clazz.getMethod("getType", (Class[]) null);
            return (ObjectType) method.invoke(null, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
            try {
                // Then fall back to the package of ObjectType
                String packageName = ObjectType.class.getPackage().getName();
                Class clazz = Class.forName(packageName + "." + mObjectTypeName + "Type");
                Method method = clazz.getMethod("getType", (Class[]) null);
                return (ObjectType) method.invoke(null, (Object[]) null);
            } catch (Exception e) {
                // Either way, failure is logged with the type name and rethrown wrapped in
                // SfSystemException, so callers never receive null from this method.
                smLogger.error("ObjectType class unavailable: " + mObjectTypeName);
                throw new SfSystemException(e);
            }
        } catch (Exception e) {
            smLogger.error("ObjectType class unavailable: " + mObjectTypeName);
            throw new SfSystemException(e);
        }
    }

    /**
     * This class defines the string XML literals of tags used in xml descriptor file for application.
     */
    public static class Tag {

        public static final String ITEM_TYPE_NAME = "item-type-name";
        public static final String ITEM_TYPE_PREFIX = "item-type-prefix";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String CONTAINER = "container";
        public static final String SEARCH_EXPORT_HANDLE_NAME = "search-export-handle-name";
        public static final String OPERATIONS = "operations";
        public static final String OPERATION_CATEGORY = "operation-category";
    }

    private void readObjectTypeNameFromXml(Element elObjectType) {
        mObjectTypeName =
                SfTypeXmlHelper.getChildElementText(elObjectType, Tag.ITEM_TYPE_NAME,
                        "SfName");
    }

    private void readObjectTypePrefixFromXml(Element elObjectType) {
        // The prefix must be non-empty and made only of letters, so "ABC" passes, while "AB1" or
        // "AB_" throws IllegalArgumentException.
        mObjectTypePrefix = XmlHelper.getChildElementText(elObjectType, Tag.ITEM_TYPE_PREFIX);

        if (StringUtil.isEmpty(mObjectTypePrefix)) {
            throw new IllegalArgumentException("Object type prefix must be specific.");
        }

        char[] ch = mObjectTypePrefix.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // Character.isLetter also accepts letters outside ASCII.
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
        // Only the first operations element is read; when it is absent the category map keeps
        // whatever it held before.
        Element elOperations = XmlHelper.getFirstChildOfType(elObjectType, Tag.OPERATIONS);
        if (null != elOperations) {
            Element elOperationCategory =
                    XmlHelper.getFirstChildOfType(elOperations, Tag.OPERATION_CATEGORY);

            while (null != elOperationCategory) {
                OperationCategoryDef operationCategory = new OperationCategoryDef();
                operationCategory.readFromDescriptor(this, elOperationCategory);
                // The category name is known only after the child has read its own element, so it
                // is added to the map last.
                mOperationCategoryDefs.put(operationCategory.getCategoryName(), operationCategory);

                elOperationCategory =
                        XmlHelper.getNextChildOfType(elOperationCategory, Tag.OPERATION_CATEGORY);
            }
        }
    }

    public void readObjectTypeDefFromDb(String operationName, String title, String description) {
        // The map can be null here after setMOperationCategoryDefs(null), so it is recreated
        // before use.
        if (mOperationCategoryDefs == null) {
            mOperationCategoryDefs = new HashMap<String, OperationCategoryDef>();
        }
        OperationCategoryDef operationCategory = new OperationCategoryDef();
        // The new category takes operationName as its category name and holds a single operation
        // of that name, replacing any existing category with that name.
        operationCategory.readOperationCategoryFromDb(this, operationName, title, description);
        mOperationCategoryDefs.put(operationCategory.getCategoryName(), operationCategory);
    }

    private void readAutoMonitoringFromXml(Element elObjectType) {
        // An AutoMonitoringDef is always created and reads from the object type element itself,
        // even if the descriptor has no monitoring settings.
        mAutoMonitoringDef = new AutoMonitoringDef();
        mAutoMonitoringDef.readFromDescriptor(this, elObjectType);
    }

    public Map getMOperationCategoryDefs() {
        // Returns the live map, not a copy, so changes made through it alter this definition.
        return mOperationCategoryDefs;
    }

    public void setMOperationCategoryDefs(Map operationCategoryDefs) {
        mOperationCategoryDefs = operationCategoryDefs;
    }
}
