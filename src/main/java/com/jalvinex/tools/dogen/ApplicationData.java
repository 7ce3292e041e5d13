package com.jalvinex.tools.dogen;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * This class implements an object that represents an application.
 */
public class ApplicationData
    extends ApplicationDescriptorGenerator
{
    private String mName;
    private String mTitle;
    private String mDescription;
    private String mFolder;


    public ApplicationData(final String name,
                           final String title,
                           final String description,
                           final String folder)
    {
        mName        = name;
        mTitle       = title;
        // Newlines become spaces so the description fits the single-line string literal emitted by
        // writeCode. A null description throws NullPointerException here.
        mDescription = description.replace('\n', ' ');
        mFolder      = folder;
    }


    public String getName()
    {
        return mName;
    }


    public void setName(final String name)
    {
        mName = name;
    }


    public String getTitle()
    {
        return mTitle;
    }


    public void setTitle(final String title)
    {
        mTitle = title;
    }


    public String getDescription()
    {
        return mDescription;
    }


    public void setDescription(final String description)
    {
        // Like the constructor, newlines become spaces for the single-line string literal.
        mDescription = (description == null) ? null : description.replace('\n', ' ');
    }


    public String getFolder()
    {
        return mFolder;
    }


    public void setFolder(final String folder)
    {
        mFolder = folder;
    }


    @Override
    String getClassName()
    {
        // For example, the name Tracker gives TrackerApplication in
        // com.jalvinex.sf.server.types.
        return getName() + "Application";
    }


    @Override
    String getFullyQualifiedClassName()
    {
        return "com.jalvinex.sf.server.types." + getClassName();
    }


    @Override
    void writeCode(final CodeWriter codeWriter)
    {
        // write the name of the class
        codeWriter.writeCode("public class " + getClassName());
        // Every value below is inserted between double quotes. The title and description get their
        // quotes and backslashes escaped; no value is expected to contain a newline.
        codeWriter.startBlock();

        // write the getName() method
        codeWriter.writeCode("public static String getName()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + getName() + "\";");
        codeWriter.endBlock();

        // write the getTitle() method
        codeWriter.writeCode("public static String getTitle()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + StringEscapeUtils.escapeJava(getTitle()) + "\";");
        codeWriter.endBlock();

        // write the getDescription() method
        codeWriter.writeCode("public static String getDescription()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + StringEscapeUtils.escapeJava(getDescription()) + "\";");
        codeWriter.endBlock();

        // write the getApplicationFolderPathAsString() method
        codeWriter.writeCode("public static String getApplicationFolderPathAsString()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + getFolder() + "\";");
        codeWriter.endBlock();

        // write the getApplicationFolderName() method
        codeWriter.writeCode("public static String getApplicationFolderName()");
        codeWriter.startBlock();
        // The folder name and the folder path both return the same stored folder string.
        codeWriter.writeCode("return \"" + getFolder() + "\";");
        codeWriter.endBlock();

        // write the getApplicationFolder() method
        codeWriter.writeCode("public static FolderPath getApplicationFolder(ProjectPath projectPath)");
        codeWriter.startBlock();
        codeWriter.writeCode("return new FolderPath(projectPath, \"" + getFolder() + "\");");
        codeWriter.endBlock();

        // and close the application class
        codeWriter.endBlock();
    }
}
