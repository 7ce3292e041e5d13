/*
 * Object type for page component settings in the Page application, held as one shared instance. It
 * extends ObjectType directly, uses the pgcs key prefix, marks its keys as not user friendly and
 * defines no operation categories.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PageComponentSettingType extends ObjectType implements Serializable
{
    private static final long serialVersionUID = 7356411188815636711L;

    /**
     * Shared instance returned by getType; ObjectType.findObjectType reaches it by reflection for
     * PageComponentSetting or Page.PageComponentSetting.
     */
    private static ObjectType smType = new PageComponentSettingType();

    private PageComponentSettingType()
    {
        super("Page", "PageComponentSetting");
    }

    protected PageComponentSettingType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "pgcs";
    }

    /**
     * ObjectType.testKey calls this class's String constructor with pgcs plus five random digits.
     */
    public Class getKeyClass()
    {
        return PageComponentSettingKey.class;
    }

    public boolean isKeyUserFriendly()
    {
        return false;
    }

    /**
     * Various operations for this class
     */
    private static HashMap mOperationMap = new HashMap();


    /**
     * Find an operation based on its operation name.
     * Page component settings register no operations of their own, so only
     * names in the operation map are accepted.
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException
    {
        // Nothing is ever put into the map, so any name, view.view included, throws
        // NoSuchOperationException naming this type.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null)
        {
            throw new NoSuchOperationException(operationName, this.getType());
        }
        else
        {
            return operation;
        }
    }

    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.page.PageComponentSettingFields";
    }
}
