package com.jalvinex.tools.dogen;

import java.io.File;

/**
 * This abstract class provides the framework for the generation of types descripted in the
 * XML ApplicationDescriptor file
 */
public abstract class ApplicationDescriptorGenerator
{
    /**
     * Generates the code for the described Type
     *
     * @param baseDir the base directory in which the generation should occur
     * @param sourceFileName the name of the source descriptor used to create the descriptors
     * @param lastModified the time of modification to the data descriptor file
     * @param force if <CODE>true</CODE> force generation to occur, <CODE>false</CODE> otherwise
     *
     * @exception DOGeneratorException if any problems are encountered during generation
     */
	public void generate(final File    baseDir,
                         final String  sourceFileName,
                         final long    lastModified,
                         final boolean force )
        throws DOGeneratorException
    {
        String className = getFullyQualifiedClassName();
        // For example, com.jalvinex.sf.server.types.TrackerApplication becomes
        // baseDir/com/jalvinex/sf/server/types/TrackerApplication.java.
        File targetFile = new File(baseDir, className.replace('.', File.separatorChar) + ".java");

        // don't generate if the destination file is already newer than the data descriptor file
        if (targetFile.exists() && (lastModified <= targetFile.lastModified()) && !force)
        {
            // Generation is skipped when the output exists and is at least as new as the
            // descriptor; equal timestamps count as current. Force overrides this check.
            return;
        }
        else
        {
            System.out.println("Generating " + className);
        }

        // make sure that the target directory exists, and if not, create it
        File targetDir = targetFile.getParentFile();
        if (!targetDir.exists())
        {
            // mkdir creates only the final directory, so its parent must already exist.
            targetDir.mkdir();
        }

        // open the code writer object and write the file header
        CodeWriter codeWriter = new CodeWriter(targetFile);
        codeWriter.writeCopyright(sourceFileName);

        // write the package identifier for the class
        String packageName = DOUtils.getClassPackage(className);
        // The package line is written only when a package name is found.
        if (packageName != null)
        {
            codeWriter.writeCode("package " + packageName + ";");
            codeWriter.emptyLine();
        }

        // write the code specific to the dervied object type
        writeCode(codeWriter);

        codeWriter.close();
    }


    /**
     * This is the simple class name, without the package.
     */
    abstract String getClassName();


    /**
     * This name sets both the output path and the package line.
     */
    abstract String getFullyQualifiedClassName();


    abstract void writeCode(final CodeWriter codeWriter);
}
