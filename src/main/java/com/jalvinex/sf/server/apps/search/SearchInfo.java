/*
 * Carries the parameters of a search, such as the keyword, the app name, the flags for
 * attachments, comments and documents, and a list of selected projects, as a serializable bean
 * with getters and setters. registerTypeMappings must be called on an Axis Call before it sends or
 * receives this class, so that Axis maps it to its XML type name and converts it as a bean through
 * these accessors.
 */
package com.jalvinex.sf.server.apps.search;

import java.io.Serializable;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class SearchInfo implements Serializable {

    private static final long serialVersionUID = 2492038333050011309L;
    private String mPlugAppName;
    private String mKeyWord;
    /**
     * Boolean wrappers let each flag stay null when it was never set, alongside true and false.
     */
    private Boolean mAttachment;
    private Boolean mComment;
    private Boolean mDocument;
    private List mSelectProject;

    public List getSelectProject() {
        return mSelectProject;
    }

    public void setSelectProject(List selectProject) {
        this.mSelectProject = selectProject;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public Boolean getAttachment() {
        return mAttachment;
    }

    public void setAttachment(Boolean attachment) {
        this.mAttachment = attachment;
    }

    public Boolean getComment() {
        return mComment;
    }

    public void setComment(Boolean comment) {
        this.mComment = comment;
    }

    public Boolean getDocument() {
        return mDocument;
    }

    public void setDocument(Boolean document) {
        this.mDocument = document;
    }

    public String getPlugAppName() {
        return mPlugAppName;
    }

    public void setPlugAppName(String appName) {
        this.mPlugAppName = appName;
    }

    /**
     * Registers the Axis bean serializer and deserializer for this class.
     * @param call  org.apache.axis.client.Call
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = SearchInfo.class;
        // The namespace is "qSearchInfo" and the local part is the full class name; a service must
        // use the same QName for the mapping to match.
        QName qn = new QName("qSearchInfo", "com.jalvinex.sf.server.apps.search.SearchInfo");

        // The bean factories convert the object through its getter and setter pairs.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
