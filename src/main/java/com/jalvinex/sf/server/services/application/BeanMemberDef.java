package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.xml.XmlHelper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Represents the description according to the application descriptor
 * of a given bean member. This object is intended to be read-only on
 * the service side.
 *
 */
public class BeanMemberDef implements Serializable {
    private static final long serialVersionUID = -4698114061594509002L;

    private String mApplicationName;
    private String mBeanName;

    // The following properties as well as type declare the definition of
    // a given member
    private String mName;
    private String mTableName;
    private String mColumnName;
    private String mForeignApp;
    private String mForeignBean;
    private String mForeignMember;
    private String mDescription;
    private String mSfType;
    private String[] mValidValues;

    private String mType;
    private String mTieTableName;
    private String mTieTableColumnName;

    /**
     * Only the application and bean names are fixed here; everything else comes from
     * readFromDescriptor or the setters.
     */
    public BeanMemberDef(String appName, String beanName) {
        mApplicationName = appName;
        mBeanName = beanName;
    }

    /**
     * Read a member definition from a given XML element. The element is the
     * "member" element, which looks like this:
     * <p/>
     * <member>
     * <member-name>objectType</member-name>
     * <db-info>
     * <table-name>foo</table-name>
     * <column-name>bar</column-name>
     * </db-info>
     * <relation>
     * <application-name>fooapp</application-name>
     * <bean-name>Foo</bean-name>
     * <member-name>bar</member-name>
     * </relation>
     * <description></description>
     * <member-sftype>ObjectType</member-sftype>
     * <member-type>java.lang.String</member-type>
     * </member>
     */
    void readFromDescriptor(Element memberEl) {
        // 1st level subelements are direct children, with information about the definition
        // of the entity member in question, like data type, table name, foreign app, etc.
        setName(XmlHelper.getChildElementText(memberEl, "member-name"));
        // Nothing here rejects a missing child element, so no descriptor field is enforced as
        // required at this level.
        setDescription(XmlHelper.getChildElementText(memberEl, "description"));
        setType(XmlHelper.getChildElementText(memberEl, "member-type"));
        setSfType(XmlHelper.getChildElementText(memberEl, "member-sftype"));

        // The member definition may include a relation (child relationship) to another
        // entity bean or just a scalar value, having a single table/column pair.
        Element relationEl = XmlHelper.getFirstChildOfType(memberEl, "relation");

        // Without a relation element the foreign app, bean and member stay unset, which marks a
        // plain scalar member.
        if (relationEl != null) {
            setForeignApp(XmlHelper.getChildElementText(relationEl, "application-name"));
            setForeignBean(XmlHelper.getChildElementText(relationEl, "bean-name"));
            setForeignMember(XmlHelper.getChildElementText(relationEl, "member-name"));
        }

        Element dbInfoEl = XmlHelper.getFirstChildOfType(memberEl, "db-info");

        // Only the first db-info child is read; any later db-info elements are ignored.
        if (dbInfoEl != null) {
            setTableName(XmlHelper.getChildElementText(dbInfoEl, "table-name"));
            setColumnName(XmlHelper.getChildElementText(dbInfoEl, "column-name"));
        }

        // id-db-info uses the same table-name and column-name children as db-info but fills the
        // tie-table fields instead of the member's own table and column.
        Element idDbInfoEl = XmlHelper.getFirstChildOfType(memberEl, "id-db-info");

        if (idDbInfoEl != null) {
            setTieTableName(XmlHelper.getChildElementText(idDbInfoEl, "table-name"));
            setTieTableColumnName(XmlHelper.getChildElementText(idDbInfoEl, "column-name"));
        }
    }


    public String getApplicationName() {
        return mApplicationName;
    }

    public String getBeanName() {
        return mBeanName;
    }

    public String getName() {
        return mName;
    }

    void setName(String name) {
        mName = name;
    }

    public String getTableName() {
        return mTableName;
    }

    void setTableName(String tableName) {
        mTableName = tableName;
    }

    public String getColumnName() {
        return mColumnName;
    }

    void setColumnName(String columnName) {
        mColumnName = columnName;
    }

    public String getForeignApp() {
        return mForeignApp;
    }

    void setForeignApp(String foreignApp) {
        mForeignApp = foreignApp;
    }

    public String getForeignBean() {
        return mForeignBean;
    }

    void setForeignBean(String foreignBean) {
        mForeignBean = foreignBean;
    }

    public String getForeignMember() {
        return mForeignMember;
    }

    void setForeignMember(String foreignMember) {
        mForeignMember = foreignMember;
    }

    public String getDescription() {
        return mDescription;
    }

    void setDescription(String description) {
        mDescription = description;
    }

    public String getSfType() {
        return mSfType;
    }

    void setSfType(String sfType) {
        mSfType = sfType;
    }

    /**
     * Hands out the internal array itself, so a caller's changes to it are seen by this
     * definition.
     */
    @SuppressFBWarnings ("EI_EXPOSE_REP")
    public String[] getValidValues() {
        return mValidValues;
    }

    /**
     * Splits on each comma without trimming, so "a, b" gives {"a", " b"}. String.split drops
     * trailing empty entries, so "a,b," gives {"a", "b"}. A null argument throws
     * NullPointerException. readFromDescriptor never sets valid values.
     */
    void setValidValues(String validValues) {
        mValidValues = validValues.split(",");
    }

    void setValidValues(String[] validValues) {
        mValidValues = validValues;
    }

    public String getType() {
        return mType;
    }

    void setType(String type) {
        mType = type;
    }

    public String getTieTableColumnName() {
        return mTieTableColumnName;
    }

    public void setTieTableColumnName(String tieTableColumnName) {
        mTieTableColumnName = tieTableColumnName;
    }

    public String getTieTableName() {
        return mTieTableName;
    }

    public void setTieTableName(String tieTableName) {
        mTieTableName = tieTableName;
    }
}
