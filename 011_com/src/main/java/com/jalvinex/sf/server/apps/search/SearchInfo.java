/*
 * Carries the inputs for one search as a serializable bean: a keyword, an app name, three Boolean
 * flags for attachments, comments and documents, and a raw list of selected projects. Every field
 * starts null, and no getter supplies a default. registerTypeMappings binds the class to a
 * qualified name on an Axis Call using bean serializer and deserializer factories. A client calls
 * it on each Call before passing or receiving an instance.
 */
package com.jalvinex.sf.server.apps.search;

import java.io.Serializable;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Container for information required to execute a search operation on an object type or app.
 */
public class SearchInfo implements Serializable {
    private static final long serialVersionUID = 2492038333050011309L;
    private String mPlugAppName;
    private String mKeyWord;
    /**
     * These are Boolean wrappers, so a flag that was never set is null rather than false, and
     * callers must check before unboxing.
     */
    private Boolean mAttachment;
    private Boolean mComment;
    private Boolean mDocument;
    private List mSelectProject;

    @SuppressWarnings("rawtypes")
	public List getSelectProject() {
        return mSelectProject;
    }

    public void setSelectProject(List selectProject) {
        mSelectProject = selectProject;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public Boolean getAttachment() {
        return mAttachment;
    }

    public void setAttachment(Boolean attachment) {
        mAttachment = attachment;
    }

    public Boolean getComment() {
        return mComment;
    }

    public void setComment(Boolean comment) {
        mComment = comment;
    }

    public Boolean getDocument() {
        return mDocument;
    }

    public void setDocument(Boolean document) {
        mDocument = document;
    }

    public String getPlugAppName() {
        return mPlugAppName;
    }

    public void setPlugAppName(String appName) {
        mPlugAppName = appName;
    }

    /**
     * Register complex type mappings to support axis client
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = SearchInfo.class;
        // The namespace URI is "qSearchInfo" and the local part is the full class name; the other
        // side must map the same pair for the bean to round-trip.
        QName qn = new QName("qSearchInfo", "com.jalvinex.sf.server.apps.search.SearchInfo");
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
