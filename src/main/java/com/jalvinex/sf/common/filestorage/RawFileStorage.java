package com.jalvinex.sf.common.filestorage;

import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.EncodingDetector;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.base.util.FileUtil;
import com.jalvinex.sf.server.types.GuidKey;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This class is responsible for storing raw file data to disk. It stores files
 * in the following format: {storageRoot}/a/ab/abc/abcd/{guid}, where abcd is
 * the four-character prefix of the guid.
 * 
 */
public class RawFileStorage {
    /**
     * The directory where all files are stored.
     */
    private File mRootDirectory;
    
    /** The directory that all deleted files will be moved to */
    private File mDeletedFilesDirectory;

    /**
     * Constructs the storage manager.
     * @param aFileStorageRoot file system root directory for file storage
     */
    public RawFileStorage(File aFileStorageRoot) {
        mRootDirectory = aFileStorageRoot;
        if (!mRootDirectory.isDirectory()) {
            boolean creationSuccessful = mRootDirectory.mkdirs();
            if (!creationSuccessful) {
                throw new SfSystemException("Failed to create file storage directory: "
                                + mRootDirectory.getAbsolutePath());
            }
        }
        // The trash directory is a sibling of the storage root, not a child of it. If the root has
        // no parent, it resolves against the working directory.
        mDeletedFilesDirectory = new File(mRootDirectory.getParentFile(), "deleted_files");
        if (!mDeletedFilesDirectory.isDirectory()) {
            boolean success = mDeletedFilesDirectory.mkdirs();
            if (!success) {
                throw new SfSystemException("Failed to create deleted_files directory: "
                                + mDeletedFilesDirectory.getAbsolutePath()); 
            }
        }
    }

    /**
     * Stores a text file
     * @param aText the file contents
     * @return the storage key
     * @throws IOException thrown when write fails
     */
    public GuidKey storeTextFile(String aText) throws IOException {
        return storeTextFile(aText, "utf-8");
    }

    /**
     * Stores a text file
     * @param aText the file text
     * @param anEncoding the file encoding
     * @return the storage key
     * @throws IOException thrown when write fails
     */
    public GuidKey storeTextFile(String aText, String anEncoding)
                    throws IOException {
        char[] prefix = generatePrefix();
        GuidKey storageKey = generateKey(prefix);

        File dir = buildDirectoryPath(mRootDirectory, prefix);
        mkFileStorageDirs(dir);
        File file = new File(dir, storageKey.getGuid());
        
        FileOutputStream fos = new FileOutputStream(file);
        try {
            OutputStreamWriter osw = new OutputStreamWriter(fos, anEncoding);
            try {
                // Even when there is no text, the file is still created, left empty, and its key
                // returned.
                if (!StringUtil.isEmpty(aText)) {
                	osw.write(aText);
                }
            } finally {
                osw.close();
            }
        } finally {
            fos.close();
        }

        return storageKey;
    }

    /**
     * Retrieves the file via its storage key.
     * @param aStorageKey the storage key
     * @return the file
     * @param prefix the 4-character prefix used to generate aStorageKey
     * @throws IOException thrown when read fails
     */
    public File getFile(GuidKey aStorageKey, char[] prefix) throws IOException {
        File dir = buildDirectoryPath(mRootDirectory, prefix);
        // Creates the directory chain even though nothing is written here, so the returned file's
        // parent directory always exists.
        mkFileStorageDirs(dir);
        return new File(dir, aStorageKey.getGuid());
    }

    /**
     * Stores an input stream.
     * @param anInputStream the input stream
     * @return the storage key
     * @throws IOException thrown when write fails
     */
    public GuidKey storeInputStream(InputStream anInputStream)
                    throws IOException {
        char[] prefix = generatePrefix();
        GuidKey storageKey = generateKey(prefix);
        return storeInputStream(mRootDirectory, storageKey, anInputStream);
    }

    /**
     * Writes the input stream to the file storage directory with the given key
     * @param rootDirectory the root directory to store the file in
     * @param aStorageKey the desired storage key
     * @param anInputStream the input stream
     * @return the storage key
     * @throws IOException thrown if there is a problem writing to the file system
     */
    private GuidKey storeInputStream(File rootDirectory, GuidKey aStorageKey,
                    InputStream anInputStream) throws IOException {
        // The directory comes from the first four characters of the guid. It matches the prefix
        // path only when the key begins with its prefix. A guid shorter than four characters
        // throws StringIndexOutOfBoundsException.
        File dir = buildDirectoryPath(rootDirectory, aStorageKey.getGuid()
                        .substring(0, 4).toCharArray());
        mkFileStorageDirs(dir);

        File file = new File(dir, aStorageKey.getGuid());

        byte[] buf = new byte[4096];
        BufferedInputStream bis = new BufferedInputStream(anInputStream, 4096);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(file));
            try {
                for (;;) {
                    int byteCount = bis.read(buf, 0, buf.length);
                    if (byteCount == -1) {
                        break;
                    }
                    bos.write(buf, 0, byteCount);
                }
            } finally {
                bos.close();
            }
        } finally {
            bis.close();
        }

        return aStorageKey;
    }

    /**
     * Creates the (parent) directories to a file storage directory.  
     * 
     * @param dir the directory which may not exists. If the directory does
     *  not exist, the necessary directories are created.
     * @throws SfSystemException thrown if the directory could not be created
     *  in 4 tries.
     */
    private void mkFileStorageDirs(File dir) {
        final int MAX_MKDIR_TRIES = 4;
        // Checking exists() on each pass also succeeds when another thread or process created the
        // directory while mkdirs was failing. The method gives up after four passes.
        for (int i = 0; i < MAX_MKDIR_TRIES; i++) {
            if (dir.exists() || dir.mkdirs())
                return;
        }

        throw new SfSystemException(
                        "Unable to create file storage directories "
                                        + dir.getAbsolutePath());
    }

    /**
     * Deletes a stored file, or rather, moves it to the directory for deleted
     * files. Deleted files are stored to the same directory substructure as
     * normal files. If the corresponding directory does not exist under the
     * trash can, it will be created.
     * 
     * @param storageKey the storage key of the file to delete
     * @throws FileNotFoundException thrown if the file can't be found
     */
    public void deleteStoredFile(GuidKey storageKey)
            throws FileNotFoundException {
        // Checking first means a missing file throws FileNotFoundException before any trash
        // directory is created.
        File originalFile = fetchStoredFile(storageKey);
        // The trash copy keeps the same a/ab/abc/abcd layout as the storage root, so
        // fileInDeletedFiles can find it with the same key.
        File deletedDir = buildDirectoryPath(mDeletedFilesDirectory, storageKey
                .getGuid().substring(0, 4).toCharArray());
        mkFileStorageDirs(deletedDir);
        File deletedFile = new File(deletedDir, storageKey.getGuid());
        if (!FileUtil.renameTo(originalFile, deletedFile)) {
            throw new SfSystemException("Failed to move file ("
                    + originalFile.getAbsolutePath() + ") to trash can ("
                    + deletedFile.getAbsolutePath() + ")");
        }
    }

    /**
     * Checks to make sure a file already exists.
     * @param storageKey the storage key
     * @return the file object
     * @throws FileNotFoundException thrown if the file can't be found
     */
    public File fetchStoredFile(GuidKey storageKey)
                    throws FileNotFoundException {
        return fetchStoredFile(mRootDirectory, storageKey.getGuid());
    }

    /**
     * Copies an existing file to a different location with the given key.
     * Creates the parent directories in the file system.
     * @param storageKey the source storage key
     * @return the new storage key
     * @throws java.io.IOException if there is a problem reading/writing the new file
     */
    public GuidKey copyStoredFile(GuidKey storageKey) throws java.io.IOException {
        File existingFile = fetchStoredFile(storageKey);
        char[] prefix = generatePrefix();
        // The copy gets a fresh random prefix, so it may land in a different directory than the
        // source.
        GuidKey newStorageKey = generateKey(prefix);
        File dir = buildDirectoryPath(mRootDirectory, prefix);
        mkFileStorageDirs(dir);
        File file = new File(dir, newStorageKey.getGuid());

        java.io.FileInputStream fis = new java.io.FileInputStream(existingFile);
        try {
            java.io.FileOutputStream fos = new java.io.FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                for (;;) {
                    int byteCount = fis.read(buf, 0, buf.length);
                    if (byteCount == -1) {
                        break;
                    }
                    fos.write(buf, 0, byteCount);
                }
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }

        return newStorageKey;
    }

    /**
     * Checks to make sure a file already exists.
     * 
     * @param rootDirectory The directory in the file storage where stored files
     *                self are kept
     * @param storageString A string specifying the location of the file in the
     *                file storage
     * @return the stored file
     * @throws FileNotFoundException thrown if the file is not a readable file
     */
    private File fetchStoredFile(File rootDirectory, String storageString)
            throws FileNotFoundException {
        File dir = buildDirectoryPath(rootDirectory, storageString.substring(0,
                4).toCharArray());

        File file = new File(dir, storageString);
        // Directories and unreadable files are treated the same as missing ones.
        if (!file.canRead() || !file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }

        return file;
    }

    /**
     * Writes the contents of a stored file to the given stream.
     * @param storageString the storage key string of the file
     * @param outputStream the stream to write to
     * @throws FileNotFoundException thrown if the file can't be found
     * @throws IOException thrown if reading or writing fails
     */
    public void outputFile(String storageString, OutputStream outputStream)
            throws FileNotFoundException, IOException {
        File document = fetchStoredFile(mRootDirectory, storageString);
        FileInputStream in = new FileInputStream(document);
        try {
            byte[] byteBuffer = new byte[1024];
            int length;
            while ((length = in.read(byteBuffer)) != -1) {
                outputStream.write(byteBuffer, 0, length);
            }
        } finally {
            in.close();
        }
    }

    /**
     * Writes the contents of a stored file to the given stream.
     * @param storageKey the storage key of the file
     * @param outputStream the stream to write to
     * @throws FileNotFoundException thrown if the file can't be found
     * @throws IOException thrown if reading or writing fails
     */
    public void outputFile(GuidKey storageKey, OutputStream outputStream)
            throws FileNotFoundException, IOException {
        outputFile(storageKey.getGuid(), outputStream);
    }

    /**
     * Builds the nested directory path for a prefix, one level per prefix
     * length (a/ab/abc/abcd).
     * @param rootDirectory the directory to build the path under
     * @param prefix the storage prefix
     * @return the directory for the prefix
     */
    private File buildDirectoryPath(File rootDirectory, char[] prefix) {
        // Adds one level per prefix length under the root. Example: prefix "abcd" under /store
        // gives /store/a/ab/abc/abcd. An empty prefix gives the root itself.
        StringBuffer path = new StringBuffer(rootDirectory.getAbsolutePath());
        for (int i = 0; i < prefix.length; i++) {
            path.append(File.separatorChar);
            path.append(prefix, 0, i + 1);
        }
        return new File(path.toString());
    }

    /**
     * Generates a random, four-character storage prefix.
     * @return the storage prefix
     */
    @SuppressFBWarnings("DM_NEXTINT_VIA_NEXTDOUBLE")
    public char[] generatePrefix() {
        char[] prefix = new char[4];
        for (int i = 0; i < prefix.length; i++) {
            // Math.random() is in [0,1), so each character is one of the 26 lowercase letters 'a'
            // to 'z'.
            prefix[i] = (char) (97 + (int) (Math.random() * 26));
        }

        return prefix;
    }

    /**
     * Generates a new storage key starting with the given prefix.
     * @param prefix the storage prefix
     * @return the new storage key
     */
    public GuidKey generateKey(char[] prefix) {
        return new GuidKey(com.galroto.ctf.base.GuidGenerator
                .newGuid(new String(prefix)));
    }

    /**
     * Writes the given stored files as a zip archive to the stream.
     * @param fileDescriptors the files to archive
     * @param outputStream the stream to write to
     * @throws IOException thrown if reading or writing fails
     */
    public void outputArchive(RawFileDescriptor[] fileDescriptors, OutputStream outputStream) throws IOException {
        ZipOutputStream zipOutput = new ZipOutputStream(outputStream);
        try {
            for (int i = 0; i < fileDescriptors.length; i++) {
                RawFileDescriptor fileDescriptor = fileDescriptors[i];
                // Each entry is named after the descriptor's filename. Two descriptors with the
                // same name make ZipOutputStream throw ZipException.
                ZipEntry entry = new ZipEntry(fileDescriptor.getFilename());
                zipOutput.putNextEntry(entry);
                // outputFile never closes the stream it is given, which lets further entries
                // follow in the same zip.
                outputFile(fileDescriptor.getKey(), zipOutput);
                zipOutput.closeEntry();
            }
            zipOutput.finish();
        } finally {
            // Closing the zip stream also closes the caller's output stream.
            zipOutput.close();
        }
    }

    /**
     * Returns the file size for the given GuidKey.
     *
     * @param fileKey The key for the file whose size is to be retrieved.
     * @return The size of the given file.
     * @throws FileNotFoundException Throws this exception if the file can't be found on
     * disk.
     */
    public long getFileSize(GuidKey fileKey) throws FileNotFoundException {
        File storedFile = fetchStoredFile(fileKey);
        if (storedFile.exists()) {
            return storedFile.length();
        } else {
            throw new FileNotFoundException(storedFile.getPath());
        }
    }

    /**
     * Returns the text content for the file.
     *
     * @param fileKey The key of the file whose text is to be retrieved.
     * @param fileEncoding The encoding of the file whose text is to be retrieved.
     * @return The text content of the given file using the given encoding.
     * @throws FileNotFoundException Throws this exception if the file can't be found on
     * disk.
     * @throws IOException Throws this exception if there is a problem reading the file.
     * @throws UnsupportedEncodingException Throws this exception if the encoding is not
     * valid.
     */
    public String getFileText(GuidKey fileKey, String fileEncoding)
            throws FileNotFoundException, IOException, UnsupportedEncodingException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // The whole file is held in memory before it is decoded.
            outputFile(fileKey, stream);
            return stream.toString(fileEncoding);
        } finally {
            stream.close();
        }
    }
    
    /**
     * Attempts to detect the text encoding of the given stored file using the
     * EncodingDetector.
     * 
     * @param storageKey the storage key of the file whose text encoding we want to determine
     * @return the detected encoding
     * @throws IOException thrown if the file can't be found or read
     */
    public String detectFileEncoding(GuidKey storageKey) throws IOException {
        String storageString = storageKey.getGuid();
        File document = fetchStoredFile(mRootDirectory, storageString);
        FileInputStream in = new FileInputStream(document);
        try {
            EncodingDetector encodingDetector = new EncodingDetector();
            // The detector reads from the stream, and the file is closed afterwards whatever it
            // returns.
            return encodingDetector.detectEncoding(in);
        } finally {
            in.close();
        }
    }

	/**
	 * Reads up to length bytes of a stored file starting at offset; returns
	 * null if nothing is left to read.
	 */
	public byte[] read(GuidKey fileKey, long offset, int length)
			throws IOException {
		// Locks on this GuidKey instance, so only callers sharing the same key object are
		// serialized.
		synchronized (fileKey) {
			File file = fetchStoredFile(fileKey);
			FileInputStream fis = new FileInputStream(file);
			// The channel shares its position with the stream. Setting the position here makes the
			// later fis.read start at offset. A negative offset is rejected by position().
			FileChannel fc = fis.getChannel();
			try {
				fc.position(offset);
				long fileSize = fc.size();
				if (offset >= fileSize) {
					return null;
				}
				// Clips the request to the bytes left. Example: size 100, offset 90, length 50
				// reads 10 bytes. A zero length is not clipped and returns an empty array, not
				// null.
				if (length > fileSize - offset) {
					length = (int) (fileSize - offset);
					if (length == 0) {
						return null;
					}
				}
				byte[] bf = new byte[length];
				int amountRead = 0;
				int result;
				// A single read may return fewer bytes than asked, so reads repeat until the
				// buffer is full or end of file is reached.
				while ((result = fis.read(bf, amountRead, length - amountRead)) != -1) {
					amountRead += result;
					if (amountRead >= length) {
						break;
					}
				}
				// Getting fewer bytes than the size computed above means the file got shorter
				// during the read. That is reported as an error, not as a short array.
				if (amountRead != length) {
					throw new SfSystemException("Read " + amountRead
							+ " bytes when expected to read " + length
							+ " from " + fileKey.getGuid());
				}
				return bf;
			} finally {
				fc.close();
				fis.close();
			}
		}
	}

	private File getTempRootDirectory() {
		// The temp area sits inside the storage root. Its name cannot clash with a first-level
		// prefix directory, which is always a single lowercase letter.
		return new File(mRootDirectory, "TEMP");
	}

	/** Creates a new empty file in the temp storage area. */
	public GuidKey createTempFile() throws IOException {
		char[] prefix = generatePrefix();
		GuidKey storageKey = generateKey(prefix);
		File dir = buildDirectoryPath(getTempRootDirectory(), prefix);
		mkFileStorageDirs(dir);
		File file = new File(dir, storageKey.getGuid());
		// createNewFile refuses to replace an existing file, so a key clash fails here instead of
		// silently reusing that file.
		if (!file.createNewFile()) {
			throw new IOException("Failed to create temp file at "
					+ file.getAbsolutePath());
		}
		return storageKey;
	}

	public void appendToTempFile(GuidKey fileKey, byte[] data)
			throws IOException {
		// Appends only to a file that already exists in the temp area, usually one made by
		// createTempFile. A missing file gives FileNotFoundException.
		synchronized (fileKey) {
			File file = fetchStoredFile(getTempRootDirectory(), fileKey
					.getGuid());
			OutputStream fos = new FileOutputStream(file, true);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
		}
	}

	/** Stores an input stream in the temp storage area. */
	public GuidKey storeTempInputStream(InputStream inputStream)
			throws IOException {
		char[] prefix = generatePrefix();
		GuidKey storageKey = generateKey(prefix);
		return storeInputStream(getTempRootDirectory(), storageKey, inputStream);
	}

	public void storeSymLink(String symLinkName, String symLinkPath,
			GuidKey targetKey) {
		try {
			File target = fetchStoredFile(targetKey);
			Path linkPath = Paths.get(symLinkPath);
			// Creates the directory that will hold the link, including any missing parents.
			Files.createDirectories(linkPath);
			Files.createSymbolicLink(Paths.get(symLinkPath,
					symLinkName), Paths.get(target.getAbsolutePath()));
		} catch (IOException e) {
			throw new SfSystemException("Failed to create symbolic link "
					+ symLinkName + " in " + symLinkPath + ": " + e);
		}
	}

	public void deleteSymLink(String symLinkPath) {
		try {
			Files.deleteIfExists(Paths.get(symLinkPath));
		} catch (IOException e) {
		}

	}

	/** Copies a temp file into the regular storage area. */
	public GuidKey copyTempFile(GuidKey fileKey) throws IOException {
		File tempFile = fetchStoredFile(getTempRootDirectory(), fileKey
				.getGuid());
		FileInputStream fis = new FileInputStream(tempFile);
		try {
			// The copy gets a new key and prefix in the regular root. The temp file is left in
			// place.
			return storeInputStream(fis);
		} finally {
			fis.close();
		}
	}

	@SuppressFBWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
	public void deleteTempFile(GuidKey fileKey) throws IOException {
		File file = fetchStoredFile(getTempRootDirectory(), fileKey.getGuid());
		file.delete();
	}

	public boolean fileExists(GuidKey fileId) {
		try {
			// Looks only in the regular storage root. Temp files and trashed files are reported as
			// absent.
			fetchStoredFile(fileId);
			return true;
		} catch (FileNotFoundException e) {
			// The file definitely does not exist since we cannot read it
			return false;
		}
	}

	public boolean fileInDeletedFiles(GuidKey fileId) {
		try {
			fetchStoredFile(mDeletedFilesDirectory, fileId.getGuid());
			return true;
		} catch (FileNotFoundException e) {
			// The file definitely does not exist in deleted files since we
			// cannot read it
			return false;
		}
	}
}
