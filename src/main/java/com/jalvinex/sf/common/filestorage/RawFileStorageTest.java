/*
 * Exercises RawFileStorage against a fixed directory under the system temp location. setUp removes
 * any leftover copy of that directory, recreates it and builds the storage over it, and tearDown
 * deletes it again, so each test starts from an empty store. Each test stores text, keeps the
 * returned GuidKey, and reads the content back through fetchStoredFile, outputFile or
 * outputArchive. The ZIP written by outputArchive is reopened with java.util.zip and checked entry
 * by entry.
 */
package com.jalvinex.sf.common.filestorage;

import com.jalvinex.sf.server.types.GuidKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import junit.framework.TestCase;

/**
 * This test class assumes that the JVM has permission to read / write / delete
 * to the temp dir in question.
 * 
 */
public class RawFileStorageTest extends TestCase {

    private RawFileStorage mFileStorage;

    private File mTempDir;

    public RawFileStorageTest(String inTestName) {
        super(inTestName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // The temp file is created only to learn the platform temp directory from its parent, and
        // it is deleted right after.
        File tempFile = File.createTempFile("foo", "bar");
        mTempDir = new File(tempFile.getParentFile(), "titan-test-filestorage");
        tempFile.delete();
        // A directory left from an earlier run is cleared first, so stored files and their
        // contents come only from the current test.
        if (mTempDir.exists()) {
            recursiveRmDir(mTempDir);
        }
        mTempDir.mkdir();
        assertTrue("Temp dir exists and is a directory", mTempDir.isDirectory());
        mFileStorage = new RawFileStorage(mTempDir);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        recursiveRmDir(mTempDir);
    }

    public void testStoreTextFile() throws Exception {
        String text = "Sample Text";
        GuidKey storageKey = mFileStorage.storeTextFile(text);
        File storedFile = mFileStorage.fetchStoredFile(storageKey);
        // For "Sample Text" (11 ASCII chars) the stored file should be 11 bytes long; matching
        // chars to bytes holds only for single-byte text like this.
        assertEquals("Check file size", text.length(), storedFile.length());
        FileReader fr = new FileReader(storedFile);
        char[] bf = new char[text.length()];
        fr.read(bf);
        fr.close();
        String storedText = new String(bf);
        assertEquals("Check stored text", text, storedText);
    }

    public void testRetrieveTextfile() throws Exception {
        String text = "Sample text";
        GuidKey storageKey = mFileStorage.storeTextFile(text);

        // outputFile writes to any OutputStream, so an in-memory stream lets the bytes be compared
        // with the original string, decoded with the platform default charset.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        mFileStorage.outputFile(storageKey, outputStream);
        assertEquals("files are equal", outputStream.toString(), text);
    }

    public void testArchiveDownload() throws Exception {
        String text1 = "Text 1";
        String text2 = "Text 2";
        String filename1 = "file1.foo";
        String filename2 = "file2.foo";

        GuidKey file1 = mFileStorage.storeTextFile(text1);
        GuidKey file2 = mFileStorage.storeTextFile(text2);

        // Each descriptor pairs a storage key with the name its entry should carry inside the
        // archive.
        RawFileDescriptor descriptor1 = new RawFileDescriptor(file1, filename1);
        RawFileDescriptor descriptor2 = new RawFileDescriptor(file2, filename2);
        ArrayList fileList = new ArrayList();
        fileList.add(descriptor1);
        fileList.add(descriptor2);
        File tempFile = File.createTempFile("foo", "bar");

        try {

            FileOutputStream outputStream = new FileOutputStream(tempFile);
            // toArray with a typed zero-length array returns a RawFileDescriptor[] sized to the
            // list, two elements here.
            RawFileDescriptor[] fileDescriptors = (RawFileDescriptor[]) fileList.toArray(new RawFileDescriptor[0]);
            mFileStorage.outputArchive(fileDescriptors, outputStream);
            outputStream.flush();
            // The stream is closed before ZipFile opens the temp file, so the archive is fully on
            // disk when it is read.
            outputStream.close();

            ZipFile zipFile = new ZipFile(tempFile);
            try {
            assertTrue("File is not zero size", zipFile.size() > 0);

            // Entries are counted by walking the enumeration; exactly 2 are expected, one per
            // descriptor.
            Enumeration zipEntries = zipFile.entries();
            int i = 0;
            while (zipEntries.hasMoreElements()) {
                zipEntries.nextElement();
                i++;
            }

            assertEquals("Zip file has 2 entries", 2, i);
            ZipEntry entry1 = zipFile.getEntry(filename1);
            ZipEntry entry2 = zipFile.getEntry(filename2);
            assertTrue("Zip file has filename1 inside", entry1 != null);
            assertTrue("Zip file has filename2 inside", entry2 != null);
            InputStream data1 = zipFile.getInputStream(entry1);
            InputStream data2 = zipFile.getInputStream(entry2);
            String retrievedText1 = readStreamAsString(data1);
            String retrievedText2 = readStreamAsString(data2);
            data1.close();
            data2.close();
            assertTrue("Filename1 content is correct", retrievedText1.equals(text1));
            assertTrue("Filename2 content is correct", retrievedText2.equals(text2));
            }
            finally {
                zipFile.close();
            }
        }
        finally {
            // The archive file is deleted even when an assertion above fails.
            tempFile.delete();
        }

    }

    /**
     * Reads in 2048-byte chunks until read returns -1 and decodes each chunk as US-ASCII, which
     * maps every byte of the ASCII sample texts to one char.
     */
    private String readStreamAsString(InputStream in) throws IOException {
        StringBuffer s = new StringBuffer();

        byte[] chunk = new byte[2048];
        int size = 0;

        while ((size = in.read(chunk)) != -1) {
            s.append(new String(chunk, 0, size, "US-ASCII"));
        }

        return s.toString();
    }

    /**
     * Deletes depth first, children before their parent, because File.delete does not remove a
     * non-empty directory; a plain file is simply deleted.
     */
    private void recursiveRmDir(File file) {
        if (file.isDirectory()) {
            String[] subFiles = file.list();
            for (int i = 0; i < subFiles.length; i++) {
                recursiveRmDir(new File(file, subFiles[i]));
            }
        }
        file.delete();
    }

}
