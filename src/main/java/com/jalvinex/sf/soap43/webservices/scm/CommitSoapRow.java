package com.jalvinex.sf.soap43.webservices.scm;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * Class that represents the data for a commit in a list, for use with a SOAP/Axis interface.
 */
public class CommitSoapRow
{
    // The unique identifier for this commit.
    private String id;

    // The hierarchical path to the project the commit belongs to.
    private String projectPathString;

    // The human-readable title of the project.
    private String projectTitle;

    // The identifier of the project.
    private String projectId;

    // The hierarchical path (using folder/filenames) to the folder that was committed.
    private String folderPathString;

    // The file that was committed.
    private String title;

    // The username of the user creating the commit.
    private String createdBy;

    // The full name of the user creating the commit.
    private String createdByFullname;

    // The date of the commit.
    private Date dateCreated;

    // The message entered for the commit.
    private String commitMessage;

    /**
     * Creates an uninitialized instance.
     */
    public CommitSoapRow()
    {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    /**
     * Returns the unique identifier for this commit.
     *
     * @return the unique identifier for this commit.
     */
    public String getId()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the unique identifier for this commit.
     *
     * @param id the unique identifier for this commit.
     */
    public void setId(String id)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Gets the hierarchical path to the project the commit belongs to.
     *
     * @return the hierarchical path to the project the commit belongs to.
     */
    public String getProjectPathString()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the hierarchical path to the project the commit belongs to.
     *
     * @param projectPathString the hierarchical path to the project the commit belongs to.
     */
    public void setProjectPathString(String projectPathString)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Gets the human-readable title of the project.
     *
     * @return Project human-readable title.
     */
    public String getProjectTitle()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the human-readable title of the project.
     *
     * @param projectTitle Project human-readable title.
     */
    public void setProjectTitle(String projectTitle)
    {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    /**
     * Gets the identifier of the project.
     *
     * @return Project identifier.
     */
    public String getProjectId()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the identifier of the project.
     *
     * @param projectId Project identifier.
     */
    public void setProjectId(String projectId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Gets the hierarchical path (using folder/filenames) to the folder that was committed.
     *
     * @return hierarchical path (using folder/filenames) to the folder that was committed.
     */
    public String getFolderPathString()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the hierarchical path (using folder/filenames) to the folder that was committed.
     *
     * @param folderPathString hierarchical path (using folder/filenames) to the folder that was committed.
     */
    public void setFolderPathString(String folderPathString)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the file that was committed.
     *
     * @return the file that was committed.
     */
    public String getTitle()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the file that was committed.
     *
     * @param title the file that was committed.
     */
    public void setTitle(String title)
    {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    /**
     * Returns the username of the user creating the commit.
     *
     * @return the username of the user creating the commit.
     */
    public String getCreatedBy()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the username of the user creating the commit.
     *
     * @param createdBy the username of the user creating the commit.
     */
    public void setCreatedBy(String createdBy)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the full name of the user creating the commit.
     *
     * @return the full name of the user creating the commit.
     */
    public String getCreatedByFullname()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the full name of the user creating the commit.
     *
     * @param createdByFullname the full name of the user creating the commit.
     */
    public void setCreatedByFullname(String createdByFullname)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the date of the commit.
     *
     * @return the date of the commit.
     */
    public Date getDateCreated()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the date of the commit.
     *
     * @param dateCreated the date of the commit.
     */
    public void setDateCreated(Date dateCreated)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the message entered for the commit.
     *
     * @return the message entered for the commit.
     */
    public String getCommitMessage()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets the message entered for the commit.
     *
     * @param commitMessage the message entered for the commit.
     */
    public void setCommitMessage(String commitMessage)
    {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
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
