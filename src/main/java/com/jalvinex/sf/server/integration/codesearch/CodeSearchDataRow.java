package com.jalvinex.sf.server.integration.codesearch;

import com.jalvinex.sf.server.services.core.CustomDataRow;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One code search hit. Column ids 0 to 6 are the values that CodeSearchDataList and
 * getColumnDataById switch on. The ids and column names here must stay in step with the mappings
 * in both places.
 */
public class CodeSearchDataRow extends CustomDataRow
    implements Serializable
{
    /** Project Name column */
    public static final int PROJECTNAME = 0;
    /** File Name column */
    public static final int FILENAME = 1;
    /** Snippet column */
    public static final int SNIPPET = 2;
    /** Project Path column */
    public static final int PROJECTPATH = 3;
    /** Repository Path column */
    public static final int REPOSITORYPATH = 4;
    /* File Locations column */
    public static final int FILELOCATION = 5;
    /*SCM Adapter Name column */
    public static final int SCMADAPTERNAME = 6;

    /** Project Name */
    private String mProjectName;
    /** File Name */
    private String mFileName;
    /** Contents having keyword list */
    private List<String> mSnippet;
    /** list of file Locations */
    private List<String> mFileLocation;
    /** Project Path */
    private String mProjectPath;
    /* Repository Path */
    private String mRepositoryPath;
    /* SCM adapter name */
    private String mScmAdapterName;
    
    /**
     * CodeSearchDataList matches these names case-insensitively, so two names that differ only in
     * case would collide.
     */
    public static final String PROJECT_COLUMNNAME =  "ProjectName";
    public static final String FILENAME_COLUMNNAME = "FileName";
    public static final String SNIPPET_COLUMNNAME =  "Snippet";
    public static final String PROJECTPATH_COLUMNNAME =   "ProjectPath";
    public static final String FILELOCATION_COLUMNNAME =   "FileLocation";
    public static final String REPOPATH_COLUMNNAME =   "RepositoryPath";
    public static final String SCMADAPTER_COLUMNNAME =   "ScmAdapter";


    /**
     * No-argument constructor; every field starts as null.
     */
    public CodeSearchDataRow()
	{
    }

    /**
     * Returns the project name for row of data.
     *
     * @return the project name.
     */
    public String getProjectName() {
        return mProjectName;
    }

    /**
     * Method set project name value for row of data.
     *
     * @param projectName the project Name  for project.
     */
    public void setProjectName(String projectName) {
        this.mProjectName = projectName;
    }

    /**
     * Returns the file name for row of data.
     *
     * @return the file name.
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * Method set file name value for row of data.
     *
     * @param fileName the file Name  for project.
     */
    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * Returns the contents having key word list for row of data.
     *
     * @return the Snippet list.
     */
    public List<String> getSnippet() {
        return mSnippet;
    }

    /**
     * Method set snippet list value for row of data.
     *
     * @param snippet the Snippet  for project.
     */
    public void setSnippet(List<String> snippet) {
        this.mSnippet = snippet;
    }

    /**
     * Returns the project path for row of data.
     *
     * @return the project path.
     */
    public String getProjectPath() {
        return mProjectPath;
    }

    /**
     *  Method will set the project path value for row of data.
     *  @param projectPath the Project Path for the row of Data.
     */
    public void setProjectPath(String projectPath) {
        this.mProjectPath = projectPath;
    }

    /**
     * Returns the repository path for row of data.
     *
     * @return the repository path.
     */
    public String getRepositoryPath() {
        return mRepositoryPath;
    }

   /**
     *  Method will set the repository path value for row of data.
     *  @param repoPath the Repository Path for the row of Data.
     */
    public void setRepositoryPath(String repoPath) {
        this.mRepositoryPath = repoPath;       
    }


   /**
    * Method will Returns the List of file Locations associate with each file.
    * @return the File Location list.
    */
    public List getFileLocations() { return mFileLocation; }

   /**
    *  Method will set the File Location list value for row of data.
    * @param fileLocns FileLocation to be set.
    */
    public void setFileLocations(List fileLocns) { this.mFileLocation = fileLocns; }


    /**
     * Returns the SCM adapter name for row of data.
     *
     * @return the scm adapter name.
     */
    public String getScmAdapterName() {
        return mScmAdapterName;
    }

    /**
     *  Method will set the scm adapter name for row of data.
     *  @param adapterName the SCM adapter name for the row of Data.
     */
    public void setScmAdapterName(String adapterName) {
        this.mScmAdapterName = adapterName;
    }



    /**
     * Returns the field for a column id. An unknown id returns "" rather than null, so callers
     * cannot tell it apart from a field that holds an empty string.
     */
    public Object getColumnDataById(int columnId)
    {
        switch (columnId) {
            case PROJECTNAME:
                return mProjectName;
            case FILENAME:
                return mFileName;
            case SNIPPET:
                return mSnippet;
            case PROJECTPATH:
                return mProjectPath;
            case REPOSITORYPATH:
                return mRepositoryPath;
            case FILELOCATION:
                return mFileLocation;
            case SCMADAPTERNAME:
                return mScmAdapterName;
            default:
                return "";
        }
    }


    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CodeSearchDataRow)) {
            return false;
        }
        CodeSearchDataRow other = (CodeSearchDataRow) object;
        return Objects.equals(mProjectName, other.mProjectName)
            && Objects.equals(mFileName, other.mFileName)
            && Objects.equals(mSnippet, other.mSnippet)
            && Objects.equals(mProjectPath, other.mProjectPath)
            && Objects.equals(mRepositoryPath, other.mRepositoryPath)
            && Objects.equals(mFileLocation, other.mFileLocation)
            && Objects.equals(mScmAdapterName, other.mScmAdapterName);
    }

    public int hashCode() {
        return Objects.hash(mProjectName, mFileName, mSnippet, mProjectPath,
            mRepositoryPath, mFileLocation, mScmAdapterName);
    }


}
