package com.jalvinex.sf.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvinex.sf.common.configuration.SfPaths;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Passwords are checked against the site rules and, through the cracklib destructor rules,
 * against the dictionary packed from the word list of the data directory.
 */
public class PasswordUtilTest {

    @ClassRule
    public static TemporaryFolder smDataDir = new TemporaryFolder();

    private static String smOldDataDir;

    @BeforeClass
    public static void writeWordList() throws Exception {
        File cracklib = smDataDir.newFolder("cracklib");
        Files.write(new File(cracklib, "words").toPath(), Arrays.asList("Dragon", "sunshine", "monkey", "cat"));
        smOldDataDir = System.setProperty(SfPaths.DATA_DIR_PROPERTY, smDataDir.getRoot().getPath());
    }

    @AfterClass
    public static void restoreDataDir() {
        if (smOldDataDir == null) {
            System.clearProperty(SfPaths.DATA_DIR_PROPERTY);
        } else {
            System.setProperty(SfPaths.DATA_DIR_PROPERTY, smOldDataDir);
        }
    }

    @Test
    public void refusesDictionaryWordsBehindCommonDecorations() {
        assertTrue(PasswordUtil.isDictionaryWord("Dragon1", true, false));
        assertTrue(PasswordUtil.isDictionaryWord("5un5hine", true, false));
        assertTrue(PasswordUtil.isDictionaryWord("yeknom", true, false));
        assertFalse(PasswordUtil.isDictionaryWord("xq7#Lm9p", true, false));
        // words of four letters or less are not packed
        assertFalse(PasswordUtil.isDictionaryWord("cat", true, false));
        // the check is off without password security, or with dictionary words allowed
        assertFalse(PasswordUtil.isDictionaryWord("Dragon1", false, false));
        assertFalse(PasswordUtil.isDictionaryWord("Dragon1", true, true));
    }

    @Test
    public void appliesTheSiteRules() {
        assertTrue(PasswordUtil.isValidPassword("Xy7#pass", true, true, true, "secret", 8));
        assertFalse(PasswordUtil.isValidPassword("xy7#pass", true, true, true, "secret", 8));
        assertFalse(PasswordUtil.isValidPassword("Xyz#pass", true, true, true, "secret", 8));
        assertFalse(PasswordUtil.isValidPassword("Xy7apass", true, true, true, "secret", 8));
        assertFalse(PasswordUtil.isValidPassword("Xy7#SeCrEt", true, true, true, "secret words", 8));
        // two spaces between the forbidden words forbid no empty word
        assertTrue(PasswordUtil.isValidPassword("Xy7#pass", true, true, true, "secret  words", 8));
        assertFalse(PasswordUtil.isValidPassword("Xy7#p", true, true, true, "secret", 8));
    }
}
