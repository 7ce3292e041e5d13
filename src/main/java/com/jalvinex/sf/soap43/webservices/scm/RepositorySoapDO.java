package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * Class that represents a repository detailed representation, for use with a SOAP/Axis interface.
 */
public class RepositorySoapDO extends FolderSoapDO
{
    // The identifier for the repository with the SCM system's own identifiers.
    private String systemId;

    // The title of the repository in the SCM system.
    private String systemTitle;

    // The directory where the repository is located.
    private String repositoryDirectory;

    // The URL for the web viewer of the repository.
    private String scmViewerUrl;

    // The name of the SCM adapter for this repository.
    private String scmAdapterName;

    // A flag denoting whether an ID is required to be entered on commit.
    private boolean idRequiredOnCommit;

    // A flag denoting whether the repository is on a managed SCM server.
    private boolean isOnManagedScmServer;

    /**
     * Creates an uninitialized instance.
     */
    public RepositorySoapDO()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved to a type\n\tSfQName cannot be resolved\n\tFolderSoapDO cannot be resolved\n");
    }

    /**
     * Returns the identifier for the repository with the SCM system's own identifiers.
     *
     * @return the identifier for the repository with the SCM system's own identifiers.
     */
    public String getSystemId()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the identifier for the repository with the SCM system's own identifiers.
     *
     * @param systemId the identifier for the repository with the SCM system's own identifiers.
     */
    public void setSystemId(String systemId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the title of the repository in the SCM system.
     *
     * @return the title of the repository in the SCM system.
     */
    public String getSystemTitle()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the title of the repository in the SCM system.
     *
     * @param systemTitle the title of the repository in the SCM system.
     */
    public void setSystemTitle(String systemTitle)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the directory where the repository is located.
     *
     * @return the directory where the repository is located.
     */
    public String getRepositoryDirectory()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the directory where the repository is located.
     *
     * @param repositoryDirectory the directory where the repository is located.
     */
    public void setRepositoryDirectory(String repositoryDirectory)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the URL for the web viewer of the repository.
     *
     * @return the URL for the web viewer of the repository.
     */
    public String getScmViewerUrl()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the URL for the web viewer of the repository.
     *
     * @param scmViewerUrl the URL for the web viewer of the repository.
     */
    public void setScmViewerUrl(String scmViewerUrl)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the name of the SCM adapter for this repository.
     *
     * @return the name of the SCM adapter for this repository.
     */
    public String getScmAdapterName()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the name of the SCM adapter for this repository.
     *
     * @param scmAdapterName the name of the SCM adapter for this repository.
     */
    public void setScmAdapterName(String scmAdapterName)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns a flag denoting whether an ID is required to be entered on commit.
     *
     * @return a flag denoting whether an ID is required to be entered on commit.
     */
    public boolean getIdRequiredOnCommit()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets a flag denoting whether an ID is required to be entered on commit.
     *
     * @param idRequiredOnCommit flag denoting whether an ID is required to be entered on commit.
     */
    public void setIdRequiredOnCommit(boolean idRequiredOnCommit)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns a flag denoting whether the repository is on a managed SCM server.
     *
     * @return a flag denoting whether the repository is on a managed SCM server.
     */
    public boolean getIsOnManagedScmServer()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets a flag denoting whether the repository is on a managed SCM server.
     *
     * @param isOnManagedScmServer flag denoting whether the repository is on a managed SCM server.
     */
    public void setIsOnManagedScmServer(boolean isOnManagedScmServer)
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
        throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tFolderSoapDO cannot be resolved\n");
    }
}
