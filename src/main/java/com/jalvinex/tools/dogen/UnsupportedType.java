/*
 * Holds a member name and a Java type name as a plain mutable pair; the constructor's
 * dataFieldName and javaType become them, and nothing checks or interprets either value.
 */
package com.jalvinex.tools.dogen;

public class UnsupportedType
{
    private String mMemberName;
    private String mMemberType;

    public UnsupportedType(String dataFieldName, String javaType)
    {
        mMemberName = dataFieldName;
        mMemberType = javaType;
    }

    public String getMemberName()
    {
        return mMemberName;
    }

    public void setMemberName(String memberName)
    {
        mMemberName = memberName;
    }

    public String getMemberType()
    {
        return mMemberType;
    }

    public void setMemberType(String memberType)
    {
        mMemberType = memberType;
    }
}
