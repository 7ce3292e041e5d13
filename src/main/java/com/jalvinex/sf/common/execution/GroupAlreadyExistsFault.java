package com.jalvinex.sf.common.execution;

import com.jalvinex.sf.common.AbstractIntegrationFault;

import javax.xml.namespace.QName;

/**
 * The group already exists on the external system.
 */
public class GroupAlreadyExistsFault extends AbstractIntegrationFault {

    private static final long serialVersionUID = 1L;

    public static final QName FAULT_CODE = getQName(GroupAlreadyExistsFault.class);

    /**
     * @param groupName the group that exists
     */
    public GroupAlreadyExistsFault(String groupName) {
        super(FAULT_CODE, "Group already exists: " + groupName, null, null);
    }

    @Override
    protected QName getClassFaultCode() {
        return FAULT_CODE;
    }
}
