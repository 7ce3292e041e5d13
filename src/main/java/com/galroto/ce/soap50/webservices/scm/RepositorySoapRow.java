/*
 * A bean row that adds a repository path and an int commit count to the folder row fields. Its
 * static hook registers Axis bean serializer and deserializer factories for this class on a Call,
 * then calls FolderSoapRow's registration.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapRow;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One row of a repository list. It adds the path and the week's commit count to the folder row fields.
 */
public class RepositorySoapRow extends FolderSoapRow {
    private String mRepositoryPath;
    /**
     * Stays 0 until the setter or deserialization supplies a value.
     */
    private int mCommitsThisWeek;

    public String getRepositoryPath() {
        return mRepositoryPath;
    }

    public void setRepositoryPath(String repositoryPath) {
        mRepositoryPath = repositoryPath;
    }

    public int getCommitsThisWeek() {
        return mCommitsThisWeek;
    }

    public void setCommitsThisWeek(int commitsThisWeek) {
        mCommitsThisWeek = commitsThisWeek;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RepositorySoapRow.class;
        QName qn = SfQName.getQName(myClass);
        // Both factories use the same QName, so a value serialized under it is read back into this
        // class.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapRow.registerTypeMappings(call);
    }
}
