/*
 * An Axis bean for one repository entry in a list: the folder row fields plus the repository path
 * and this week's commit count. The bean factories map it through its getters and setters under
 * SOAP_REPOSITORY_ROW_WS. registerTypeMappings also registers the folder row mapping, so the
 * inherited fields serialize as well.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class RepositorySoapRow extends FolderSoapRow {
    private String repositoryPath;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int commitsThisWeek;

    public RepositorySoapRow() {
    }

    public String getRepositoryPath() {
        return repositoryPath;
    }

    public void setRepositoryPath( String repositoryPath ) {
        this.repositoryPath = repositoryPath;
    }

    public int getCommitsThisWeek() {
        return commitsThisWeek;
    }

    public void setCommitsThisWeek( int commitsThisWeek ) {
        this.commitsThisWeek = commitsThisWeek;
    }

    public static void registerTypeMappings( Call call ) {
        call.registerTypeMapping( RepositorySoapRow.class,
                                  SfQName.SOAP_REPOSITORY_ROW_WS,
                                  new BeanSerializerFactory( RepositorySoapRow.class,
                                                             SfQName.SOAP_REPOSITORY_ROW_WS ),
                                  new BeanDeserializerFactory( RepositorySoapRow.class,
                                                               SfQName.SOAP_REPOSITORY_ROW_WS ) );
        // Registers the parent row type right after this one, so one call covers the whole row
        // hierarchy.
        FolderSoapRow.registerTypeMappings( call );
    }

}
