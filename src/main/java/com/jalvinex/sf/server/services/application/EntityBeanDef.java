/*
 * Parses one entity bean's XML descriptor into a name, description, package, an ordered map of
 * member definitions and a checked primary key. readFromDescriptor must run before the getters
 * return data; each member element becomes a BeanMemberDef tagged with this bean's application and
 * bean name.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.InvalidValueException;

import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents the definition of an entity bean as read from its XML
 * descriptor, including its members and primary key.
 *
 */
public class EntityBeanDef implements Serializable {
	private static final long serialVersionUID = 4842308871002280556L;

	private String mApplicationName;
    private String mDescription;
    private String mName;
    private String mPrimaryKey;
    private String mPackageName;

    /**
     * Keyed by member name; insertion order is kept, so getMemberNames lists members in descriptor
     * order.
     */
    private Map mMemberMap = new LinkedHashMap();

    public EntityBeanDef(String applicationName) {
        mApplicationName = applicationName;
    }

    public void readFromDescriptor(URL xmlUrl) throws XmlException {
        Document tableDoc = XmlHelper.parseXml(xmlUrl);
        Element beanEl = tableDoc.getDocumentElement();

        setName(XmlHelper.getChildElementText(beanEl, "bean-name"));
        setDescription(XmlHelper.getChildElementText(beanEl, "description"));
        setPackageName(XmlHelper.getChildElementText(beanEl, "bean-package"));

        // Walks sibling "member" elements in document order; setName has already run, so each
        // member receives this bean's name.
        for (Element memberEl = XmlHelper.getFirstChildOfType(beanEl, "member"); memberEl != null;
             memberEl = XmlHelper.getNextChildOfType(memberEl, "member")) {
            BeanMemberDef memberDef = new BeanMemberDef(getApplicationName(), getName());
            memberDef.readFromDescriptor(memberEl);
            addMember(memberDef);
        }

        // Must come after the member loop, because setPrimaryKey rejects any name not already in
        // the member map.
        setPrimaryKey(XmlHelper.getChildElementText(beanEl, "primary-key"));
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getDescription() {
        return mDescription;
    }

    void setDescription(String description) {
        mDescription = description;
    }

    public String getName() {
        return mName;
    }

    void setName(String name) {
        mName = name;
    }

    public String getPrimaryKey() {
        return mPrimaryKey;
    }

    void setPrimaryKey(String primaryKey) {
        // For example, primary-key "id" passes only if some member element had member-name "id";
        // otherwise an InvalidValueException naming this bean is thrown.
        if (mMemberMap.containsKey(primaryKey)) {
            mPrimaryKey = primaryKey;
        } else {
            throw new InvalidValueException("EntityBeanDef primary-key is not valid for definition of " + getName());
        }
    }

    public String getPackageName() {
        return mPackageName;
    }

    void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String[] getMemberNames() {
        return (String[]) mMemberMap.keySet().toArray(new String[0]);
    }

    public BeanMemberDef getMember(String memberName) {
        return (BeanMemberDef) mMemberMap.get(memberName);
    }

    void addMember(BeanMemberDef memberDef) {
        // A second member with the same name replaces the first, which keeps its original position
        // in the order.
        mMemberMap.put(memberDef.getName(), memberDef);
    }
}
