/*
 * Carries a commit as a SOAP bean. It extends the item type with a commit message, the creator's
 * full name and a list of SCM files, and it registers its XML type mapping with an Axis call.
 * CommitSoapDOMarshaler fills it from CommitDO and copies it back. The filter constants name the
 * fields a caller can filter commits on.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class CommitSoapDO
        extends ItemSoapDO {

    /** Filter field for filtering on attribute Commit.CreatedAfter */
    public static final String FILTER_CREATED_AFTER = "createdAfter";

    /** Filter field for filtering on attribute Commit.CreatedBefore */
    public static final String FILTER_CREATED_BEFORE = "createdBefore";

    /** Filter field for filtering on attribute Commit.CreatedBy */
    public static final String FILTER_CREATED_BY = "createdBy";

    private String commitMessage;
    private String createdByFullname;
    private ScmFileSoapList files;

    public CommitSoapDO() {
    }

    public String getCommitMessage() {
        return commitMessage;
    }

    /**
     * Stores what SoapSafeString.makeSafe returns for the input, with false as its second
     * argument, so the getter can return something other than the value passed in.
     * createdByFullname, by contrast, is stored unchanged.
     */
    public void setCommitMessage(String commitMessage) {
        this.commitMessage = SoapSafeString.makeSafe(commitMessage, false);
    }

    public String getCreatedByFullname() {
        return createdByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        this.createdByFullname = createdByFullname;
    }

    public ScmFileSoapList getFiles() {
        return files;
    }

    public void setFiles(ScmFileSoapList files) {
        this.files = files;
    }

    /**
     * Maps this class to its qualified name in the SFEE namespace, using Axis bean serializer and
     * deserializer factories that read and write it through its getter and setter pairs. It then
     * has ItemSoapDO register the base type, so both types are known to the call.
     */
    public static void registerTypeMappings(Call call) {
        QName qname;
        Class clazz;
        Class serializerFactoryClass;
        Class deserializerFactoryClass;

        // FIXME: do namespaces below need to match WSDL?
        String namespace = WebServiceConstants.SFEE_NAMESPACE_URI;

        qname = new SfQName(namespace, WebServiceConstants.COMMIT_SOAP_DO_TYPE_NAME);
        clazz = CommitSoapDO.class;
        serializerFactoryClass = BeanSerializerFactory.class;
        deserializerFactoryClass = BeanDeserializerFactory.class;
        call.registerTypeMapping(clazz, qname, serializerFactoryClass, deserializerFactoryClass);

        // Register the base class mappings as well.
        ItemSoapDO.registerTypeMappings(call);
    }
}
