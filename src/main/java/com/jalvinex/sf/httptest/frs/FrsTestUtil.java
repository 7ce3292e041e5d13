package com.jalvinex.sf.httptest.frs;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.frs.service.FrsService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FrsApplication;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import junit.framework.TestCase;

/**
 * Provides utility methods for test data creation and validation.
 *
 */

public class FrsTestUtil {

    /**
     * Creates a package.
     *
     * @param projectPath which will hold packages
     * @return the package data object
     */
    public static PackageDO createPackage(ProjectPath projectPath) {
        // Delegates with isPublished set to false, so packages made through this overload start
        // unpublished.
        return createPackage(projectPath, false);
    }

    /**
     * Creates a package.
     *
     * @param projectPath which will hold packages
     * @param isPublished true if the package must be published
     * @return the package data object
     */
    public static PackageDO createPackage(ProjectPath projectPath, boolean isPublished) {
        // Every checked failure from the service calls is rethrown as SfSystemException, so test
        // callers need no throws clauses.
        try {
            FrsService frs = HttpTestUtil.getFrsService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

            String title = HttpTestUtil.generateName("Package");
            // The generated title can hold characters a folder name may not, so the folder name is
            // derived from it while the title itself is kept for display.
            String folderName = com.jalvinex.sf.server.types.SfNameHandler.convertToValidSfName(title);

            // Uniqueness is checked against the project's FRS application folder, because packages
            // are created directly under it.
            FolderKey appFolderId = getCoreService().getFolderKey(FrsApplication.getApplicationFolder(projectPath), sessionKey);
            // A unique folder name keeps repeated runs from clashing with packages left by earlier
            // runs.
            folderName = getCoreService().makeUniqueFolderName(appFolderId, folderName, sessionKey);

            // Status is fixed to "active". The timestamp in the description tells apart packages
            // made by different runs.
            return frs.createPackage(projectPath, folderName, HttpTestUtil.createInputString(title),
                HttpTestUtil.createInputString("Created via API on: " + HttpTestUtil.getTimeStamp() + " as a part of HttpTest"),
                "active", isPublished, HttpTestUtil.getSessionKey());
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a release.
     *
     * @param packageDO for which a release will be created
     * @return the release data object
     */
    public static ReleaseDO createRelease(PackageDO packageDO, String status,
        String maturity) {
        try {
            FrsService frs = HttpTestUtil.getFrsService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

            String title = HttpTestUtil.generateName("Release");
            String desc =
                "Created via API on: " + HttpTestUtil.getTimeStamp() + " , as a part of HttpTest";

            // The release folder name must be unique only among siblings under the given package,
            // so the package key is the scope.
            String folderName =
                getCoreService().makeUniqueFolderName(packageDO.key(), title, HttpTestUtil.getSessionKey());

            // Status and maturity are passed through unchecked. A value the service rejects comes
            // back as InvalidFieldValueException and is wrapped below.
            return frs.createRelease(packageDO.getPath(), folderName, HttpTestUtil.createInputString(title),
                HttpTestUtil.createInputString(desc),
                status, maturity, sessionKey);
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (InvalidNameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (InvalidFieldValueException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a file.
     *
     * @param releaseDO for which a file will be created
     * @return the file data object
     */
    public static FrsFileDO createFile(ReleaseDO releaseDO, String status, String mimeType, String content) {

        try {
            FrsService frs = HttpTestUtil.getFrsService();

            String title = HttpTestUtil.generateName("File");
            String desc =
                "Created via API on: " + HttpTestUtil.getTimeStamp() + " , as a part of HttpTest";
            String fileName = HttpTestUtil.generateName("Filename");

            // A null content gets a timestamped default, so callers who do not care about the
            // bytes can pass null.
            if (content == null) {
                content =
                    HttpTestUtil.createInputString("File content created on: ") +
                    HttpTestUtil.getTimeStamp() + " , as a part of HttpTest";
            }

            RawFileStorage fileStorage =
                new RawFileStorage(new File(SfMainTestUtil.getConfiguration().
                    getFileStorageLocation()));

            // getBytes() uses the platform default charset, so the stored bytes depend on the JVM
            // that runs the test.
            InputStream uploadFile = new java.io.ByteArrayInputStream(content.getBytes());
            // The bytes must be stored before the FRS file is created, because the returned
            // GuidKey is what ties the file record to its content.
            GuidKey contentKey = fileStorage.storeInputStream(uploadFile);

            // The size passed is the count of the bytes stored above.
            return frs.createFrsFile(releaseDO.getPath(),
                HttpTestUtil.createInputString(title),
                HttpTestUtil.createInputString(desc),
                mimeType,
                HttpTestUtil.createInputString(fileName),
                content.getBytes().length,
                contentKey,
                status,
                HttpTestUtil.getSessionKey());
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (IOException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a file.
     *
     * @param releaseDO for which a file will be created
     * @return the file data object
     */
    public static FrsFileDO createTextFile(ReleaseDO releaseDO, String status, String mimeType,
        String content, String encoding) {

        try {
            FrsService frs = HttpTestUtil.getFrsService();

            String title = HttpTestUtil.generateName("File");
            String desc =
                "Created via API on: " + HttpTestUtil.getTimeStamp() + " , as a part of HttpTest";
            String fileName = HttpTestUtil.generateName("Filename");

            // Unlike createFile, the default text and the title, description and file name here
            // are used as plain strings, not passed through createInputString.
            if (content == null) {
                content =
                    "File content created on: " + HttpTestUtil.getTimeStamp() +
                    " , as a part of HttpTest";
            }

            RawFileStorage fileStorage =
                new RawFileStorage(new File(SfMainTestUtil.getConfiguration().
                    getFileStorageLocation()));

            // Text is stored in the caller's encoding, so the charset of the stored bytes is set
            // by the encoding argument.
            GuidKey contentKey = fileStorage.storeTextFile(content, encoding);

            return frs.createFrsFile(releaseDO.getPath(),
                title, desc, mimeType, fileName,
                content.getBytes(encoding).length,
                contentKey,
                status, HttpTestUtil.getSessionKey());
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (IOException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Verifies if the stream contains a ZIP file with the contents with the
     * same name and the content string as specified in contents.
     *
     * @param stream   for which ZIP file will be opened and content
     *                 will be verified
     * @param contents which specifies file names and file content
     *                 (filename as a key and content of the file as a value)
     */
    public static void validateZipFile(InputStream stream, Map contents)
        throws IOException {
        // Each entry name must be a key of contents, and values must be Strings. An extra entry
        // fails at once, and the final count check catches missing ones, as long as no name
        // repeats in the ZIP.
        ZipInputStream zipStream = new ZipInputStream(stream);

        int filesInZip = 0;
        ZipEntry zipEntry;
        while ((zipEntry = zipStream.getNextEntry()) != null) {
            String zipFilename = zipEntry.getName();

            if (contents.containsKey(zipFilename)) {
                // This reads the current entry to its end. The next getNextEntry call then moves
                // on to the following entry.
                validateZipFileContent(zipStream, (String) contents.
                    get(zipFilename));
            } else {
                // assertFalse with true always fails. It is used to report the unexpected name.
                TestCase.assertFalse("Unexpected file in ZIP: " + zipFilename, true);
            }
            filesInZip++;
        }

        // Equal counts mean every expected file was seen, because each counted entry was already
        // matched to a key.
        TestCase.assertEquals(contents.size(), filesInZip);
    }

    /**
     * Verifies if the zip stream contains a file content equal to the content string.
     * This method should be used in combination with the ZipInputStream.getNextEntry method
     * to get a stream positioned at the beginning of the content block.
     *
     * @param zs      ZIP file stream for a specific file in a ZIP file.
     * @param content expected content for the file positioned in the stream zs.
     */
    private static void validateZipFileContent(ZipInputStream zs,
        String content) throws IOException {
        // Entry bytes are decoded as UTF-8, so expected strings must describe UTF-8 content. The
        // reader is left open, because closing it would close the ZipInputStream and end the
        // iteration in validateZipFile.
        InputStreamReader in = new InputStreamReader(zs, "utf-8");

        // read the file contents and then compare them with the expected content
        StringBuffer strBuf = new StringBuffer();
        char[] buf = new char[1];

        int length = 0;
        // Returns -1 at the end of the current entry, not at the end of the whole archive.
        while (in.read(buf, 0, 1) != -1) {
            // Counts chars, so a supplementary character adds 2, the same as String.length().
            length++;
            strBuf.append(buf[0]);
        }

        // Comparing lengths first gives a clearer failure when the entry is truncated or padded.
        TestCase.assertEquals(content.length(), length);
        TestCase.assertEquals(content, strBuf.toString());
    }

    /**
     * Deletes a package.
     *
     * @param folderPath which refers to the package
     */
    public static void deletePackage(FolderPath folderPath) {
        try {
            FrsService frs = HttpTestUtil.getFrsService();
            frs.deletePackage(folderPath, HttpTestUtil.getSessionKey());
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Gets the file data for the specified file path.
     *
     * @param filePath specifies the path for which file data will be retrieved
     * @return the file data object
     */
    public static FrsFileDO getFrsFileData(ItemPath filePath) {
        try {
            FrsService frs = HttpTestUtil.getFrsService();
            return frs.getFrsFileData(filePath, HttpTestUtil.getSessionKey());
        } catch (PermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    private static CoreService getCoreService() {
        return HttpTestUtil.getCoreService();
    }
}
