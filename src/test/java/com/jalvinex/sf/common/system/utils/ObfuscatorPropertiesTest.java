package com.jalvinex.sf.common.system.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.StringReader;
import java.util.Properties;

import org.junit.Test;

/**
 * Settings files hold obfuscated values, written with ObfuscatorData, that ObfuscatorProperties
 * reads back as plain values.
 */
public class ObfuscatorPropertiesTest {

    private static ObfuscatorProperties load(String text) throws Exception {
        Properties raw = new Properties();
        raw.load(new StringReader(text));
        return new ObfuscatorProperties(raw);
    }

    @Test
    public void readsObfuscatedValuesAsPlainValues() throws Exception {
        String obfuscated = new ObfuscatorData().obfuscate("s3cret pass");
        assertNotEquals("s3cret pass", obfuscated);

        ObfuscatorProperties props = load("database.password=" + obfuscated + "\ndatabase.user=sf\n");

        assertEquals("s3cret pass", props.getProperty("database.password"));
        // a value that is not obfuscated comes back unchanged
        assertEquals("sf", props.getProperty("database.user"));
    }

    @Test
    public void usesTheKeyAndPrefixOfTheFile() throws Exception {
        String obfuscated = new ObfuscatorData("another-key-42", "{X}").obfuscate("token");

        ObfuscatorProperties props = load("obfuscation.key=another-key-42\nobfuscation.prefix={X}\n"
                + "api.token=" + obfuscated + "\n");

        assertEquals("token", props.getProperty("api.token"));
        // the key itself is never taken for an obfuscated value
        assertEquals("another-key-42", props.getProperty("obfuscation.key"));
    }

    @Test(expected = ObfuscatorException.class)
    public void rejectsAKeyShorterThanEightBytes() throws Exception {
        load("obfuscation.key=short\n");
    }
}
