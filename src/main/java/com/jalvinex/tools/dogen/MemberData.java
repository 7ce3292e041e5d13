/*
 * Reads the item type name and the view and modify permissions from the child elements of a member
 * element into fields at construction.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

public class MemberData {
    private String mObjectType;
    private String mViewPermission;
    private String mModifyPermission;

    public MemberData(Element elMember) throws DOGeneratorException {
        mObjectType = DOUtils.getChildElementText(elMember, "item-type-name");
        mViewPermission = DOUtils.getChildElementText(elMember, "view-permission");
        mModifyPermission = DOUtils.getChildElementText(elMember, "modify-permission");
    }
}
