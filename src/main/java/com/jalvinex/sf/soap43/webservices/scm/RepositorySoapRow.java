package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

/**
 * Class that represents a repository's data in a list, for use with a SOAP/Axis interface.
 */
public class RepositorySoapRow extends FolderSoapRow
{
    // The hierarchical path, using repository/folder/file names, for the repository.
    private String repositoryPath;

    // The number of commits to the repository this week.
    private int commitsThisWeek;

    /**
     * Creates an uninitialized instance.
     */
    public RepositorySoapRow()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    /**
     * Returns the hierarchical path, using repository/folder/file names, for the repository.
     *
     * @return the hierarchical path, using repository/folder/file names, for the repository.
     */
    public String getRepositoryPath()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the hierarchical path, using repository/folder/file names, for the repository.
     *
     * @param repositoryPath the hierarchical path, using repository/folder/file names, for the repository.
     */
    public void setRepositoryPath(String repositoryPath)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the number of commits to the repository this week.
     *
     * @return the number of commits to the repository this week.
     */
    public int getCommitsThisWeek()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the number of commits to the repository this week.
     *
     * @param commitsThisWeek the number of commits to the repository this week.
     */
    public void setCommitsThisWeek(int commitsThisWeek)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Registers object type mappings with a <code>org.apache.axis.client.Call</code> object. This method implements the
     * mapping from the SourceForge Java type, to the XML Schema type and vice versa.
     *
     * @param call the client-side <code>org.apache.axis.client.Call</code> object
     */
    public static void registerTypeMappings(Call call)
    {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
