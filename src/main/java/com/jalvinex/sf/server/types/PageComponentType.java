/*
 * Object type for page components in the Page application, kept as a single instance and extending
 * ItemType. Its only operation category is view, and that category's one operation is also entered
 * in the name map that findOperationByName searches.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PageComponentType extends ItemType implements Serializable
{
    private static final long serialVersionUID = -702861339347524192L;

    /**
     * Declared before CATEGORY_VIEW, so it is already set when the category's VIEW operation is
     * built during static initialization; declared below it, that operation would get a null type.
     */
    private static ObjectType smType = new PageComponentType();

    private PageComponentType()
    {
        super("Page", "PageComponent");
    }

    protected PageComponentType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "pagec";
    }

    public Class getKeyClass()
    {
        return PageComponentKey.class;
    }

    /**
     * Category for show operations
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = 171179536848695039L;

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Registered in the map as view.view, which joins the category name with the operation
         * name.
         */
        public final Operation VIEW = new Operation (
            smType, "view", "view", "View Page Component",
            "View a page component.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{VIEW};
        }
    }

    /**
     * Various operations for this class
     */
    private static HashMap mOperationMap = new HashMap();

    static
    {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    }

    /**
     * Find an operation based on its operation name
     */
    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        // Only the exact string view.view succeeds; a bare view or any other name throws.
        // this.getType() is a static call bound to PageComponentType, so the exception names the
        // PageComponent type.
        Operation operation = (Operation)mOperationMap.get(operationName);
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
        return "com.jalvinex.sf.server.fields.page.PageComponentFields";
    }
}
