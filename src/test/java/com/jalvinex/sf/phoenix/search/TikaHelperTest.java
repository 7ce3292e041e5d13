/*
 * Checks the flag of TikaHelper.process that suppresses archive sub-documents: the outer zip holds
 * a text entry and a nested zip with a text entry of its own, and only the nested words must
 * disappear when the flag is set.
 */
package com.jalvinex.sf.phoenix.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TikaHelperTest {

    @Rule
    public TemporaryFolder mDir = new TemporaryFolder();

    @Test
    public void suppressingArchiveSubDocsSkipsOnlyArchivesInside() throws Exception {
        File zip = mDir.newFile("outer.zip");
        // The inner zip is built first and added as the bytes of the entry inner.zip.
        Files.write(zip.toPath(), zip("readme.txt", "outer words".getBytes(), "inner.zip", zip("inner.txt", "nested words".getBytes())));
        assertTrue(extract(zip, false).contains("nested"));
        String text = extract(zip, true);
        assertTrue(text.contains("outer"));
        assertFalse(text.contains("nested"));
    }

    private String extract(File file, boolean suppressArchiveSubDocs) throws Exception {
        TikaHelper tikaHelper = new TikaHelper();
        tikaHelper.enableLogging(new ConsoleLogger());
        // Each call uses a new TikaHelper and a new output file; the text of the returned file is
        // read as UTF-8.
        File out = tikaHelper.process(file, suppressArchiveSubDocs, mDir.newFile());
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    /** @return a zip of the given name and content pairs */
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Entries come as alternating names and contents; an odd count would fail at entries[i
            // + 1].
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                zip.write((byte[]) entries[i + 1]);
            }
        }
        return bytes.toByteArray();
    }
}
