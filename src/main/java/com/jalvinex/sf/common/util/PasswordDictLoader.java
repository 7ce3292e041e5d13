package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.configuration.SfPaths;
import com.jalvinex.sf.common.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

import org.solinger.cracklib.Packer;

/**The PasswordDictLoader retrieves the system dict files packed by the cracklib Packer,
 * building them from the system word list when they do not exist yet.
 */
public class PasswordDictLoader {

    /**
     * Created eagerly when the class loads, so the null check in getInstance is only a fallback.
     * Every caller shares this one instance and its cached packer.
     */
    private static PasswordDictLoader  smPwdDictLoader = new PasswordDictLoader();
    private Packer                     mPacker         = null;

    private static final Logger        smLogger        = Logger.getLogger(PasswordDictLoader.class);

/**Gets the singleton instance of PasswordDictLoader.
 * @return PasswordDictLoader singleton instance
*/
    public static PasswordDictLoader getInstance()
    {
        if(smPwdDictLoader == null)
        {
            smPwdDictLoader = new PasswordDictLoader();
        }
        return smPwdDictLoader;
    }

    /**
     * @return the cracklib packer
     * @throws Exception if there is a problem accessing the cracklib files
     */
    public final Packer getPacker() throws Exception
    {
        // The packer is built or opened once and cached. Later calls return the same object.
        if (mPacker == null)
        {
            // The locale is fixed to US, so the dictionary directory works out to
            // dataDir/cracklib/packer.en-us.
            Locale locale = Locale.US;
            String cracklibSubdir = SfPaths.dataDir() + File.separator + "cracklib" + File.separator;
            // Search for a system word list file by locale.
            String baseWordsFileName = "words";
            File wordFile = findLocalizedFileInDir
                    (baseWordsFileName, cracklibSubdir, locale);
            if (wordFile == null)
            {
                throw new Exception("Could not locate system word list " +
                        cracklibSubdir + baseWordsFileName + " for locale " +
                        locale);
            }
            // Found, go build a dict from it.
            String dictBasePath = cracklibSubdir + "packer";
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // The suffix is added only for a non-blank language, and the country only after a
            // language. For example, en with US gives ".en-us", and a blank language gives plain
            // "packer".
            if (language != null && !language.equals("") && language.trim().length() > 0)
            {
                language = "." + language;

                if (country != null && !country.equals("") && country.trim().length() > 0) // Language specific password dict.
                {
                    language = language + "-" + country.toLowerCase();
                }
            }
            File dictDir = new File(dictBasePath + language);
            String dictPath = dictDir.getAbsolutePath() + File.separator + "packer";
            // The dictionary is built only when its directory is missing. An existing directory is
            // opened as is and the word list is not read again.
            if (!dictDir.exists())
            {
                // creates password dict directories recursively.
                dictDir.mkdirs();
                Packer newCracklibPacker = new Packer(dictPath, "rw");
                BufferedReader r = null;
                boolean built = false;
                try
                {
                    r = new BufferedReader(new FileReader(wordFile));
                    String line = null;
                    while ((line = r.readLine()) != null)
                    {
                        // Only lines longer than four characters are packed, lowercased first.
                        // "Apple" becomes "apple", while "word" is skipped.
                        if (line.length() > 4)
                        {
                            line = line.toLowerCase();
                            try
                            {
                                newCracklibPacker.put(line);
                            }
                            catch (IllegalArgumentException e)
                            {
                                // Skip entries the packer rejects.
                            }
                        }
                    }
                    built = true;

                }
                catch (Exception e)
                {
                    // Read errors are logged and thrown. The partial dictionary is removed so
                    // that a later call builds it again.
                    smLogger.error(e.getMessage(), e);
                    throw e;
                }
                finally
                {
                    // close previous Packer and start a new one to the same location.  This
                    // is so that it can be used in read-only mode.
                    newCracklibPacker.close();
                    if (!built)
                    {
                        File[] partial = dictDir.listFiles();
                        if (partial != null)
                        {
                            for (File f : partial)
                            {
                                f.delete();
                            }
                        }
                        dictDir.delete();
                    }
                    if (r != null)
                    {
                        r.close();
                    }
                }
            }
            // Dict built, go create the packer object.
            mPacker = new Packer(dictPath, "r");
        }
        return mPacker;
    }

    /**Given a file name and a directory, this method returns the generic file
     * if it exists, otherwise a localized name for it (language-country first,
     * then language).
     * @param name file name
     * @param dir path
     * @param locale Java locale used for the i18N
     * @return File
     */
    private File findLocalizedFileInDir
        (
                String name,
                String dir,
                Locale locale
        )
    {
        File match = null;
        // The generic and localized names are all checked for existence, so with a non-null
        // locale the result is null when none of them exists.
        File mostGeneric = new File(dir, name);
        String language = null;
        String country = null;
        if(locale != null)
        {
            language = locale.getLanguage();
            country = locale.getCountry();
        }
        try
        {
            if (mostGeneric.exists())
            {
                match = mostGeneric;
            }
            // An empty country skips this form. For Locale.US with name "words" this gives
            // "words.en-us".
            if (match == null && // search for NAME.lang-country
                    language != null && country != null && !country.equals(""))
            {
                match = new File(dir, name + "." + language + "-" + country.toLowerCase());
                if (!match.exists())
                {
                    match = null;
                }
            }
            if (match == null && language != null)
            {
                match = new File(dir, name + "." + language);
                if (!match.exists())
                {
                    match = null;
                }
            }
            // Applies only with a null locale. It returns the generic path even though that file
            // was found not to exist.
            if (match == null && locale == null)
            {
                match = new File(dir, name);
            }
        }
        catch (Exception e)
        {
            smLogger.error(e.getMessage(), e);
        }
        return match;
    }
}
