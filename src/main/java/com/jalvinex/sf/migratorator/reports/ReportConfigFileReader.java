/*
 * Loads a classpath resource as one string, trimming each line and joining the lines with nothing
 * between them, and returns null when the resource cannot be read.
 */
package com.jalvinex.sf.migratorator.reports;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * File reader class to fetch the configuration for flux report.
 */
class ReportConfigFileReader
{
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public static String getReportConfig(String filePath)
    {
        Scanner scanner = null;
        InputStream is = null;
        // A null path or a missing resource surfaces as an exception from getResourceAsStream or
        // the Scanner and becomes a null result.
        try
        {
            is = ReportConfigFileReader.class.getResourceAsStream(filePath);
            StringBuilder strBdr = new StringBuilder();
            scanner = new Scanner(is);
            while (scanner.hasNext())
            {
                // Lines are joined with no separator, so the lines {, then "a": 1 with leading
                // spaces, then } yield {"a": 1}.
                strBdr.append(scanner.nextLine().trim());
            }
            return strBdr.toString();
        }
        catch (Exception ex)
        {
            // Missing or unreadable configuration yields null
            return null;
        }
        finally
        {
            if (scanner != null)
            {
                scanner.close();
            }
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException ignore)
            {
                // ignored
            }
        }
    }
}
