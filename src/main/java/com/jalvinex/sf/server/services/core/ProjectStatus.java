package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.EnumeratedType;

import java.util.Collection;
import java.util.HashSet;

/**
 * The status of the project.
 * <p/>
 * Types: Active: Normal active project. TEMPLATE_DISABLED: Active projects, template is not datamined.
 */
public class ProjectStatus
        extends EnumeratedType
{
    private static final long serialVersionUID = -2108909893499497411L;
    /**
     * This is declared above the constants: static fields initialize in textual order, so the set
     * exists before ACTIVE and TEMPLATE_DISABLED are built. The capacity of 2 matches the two
     * statuses.
     */
    private static Collection smOptions = new HashSet(2);

    /** Status is Active */
    public static final ProjectStatus ACTIVE = new ProjectStatus("Active");

    /** Status is Active, template is not data mined */
    public static final ProjectStatus TEMPLATE_DISABLED = new ProjectStatus("Template_Disabled");

    protected ProjectStatus(String value)
    {
        super(value);
    }

    public ProjectStatus()
    {
    }

    protected Collection optionsCollection()
    {
        return smOptions;
    }


}
