package com.jalvinex.sf.phoenix.search;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.apache.avalon.framework.logger.Logger;

/**
 * A <code>reader</code> that provides indexing input: the full text first, followed by the content of each
 * converted file, separated by a single space. Closing the reader deletes the converted files.
 */
public class ExportReader extends Reader {
    /**
     * Written between the full text and each converted file, so the last word of one part never
     * runs into the first word of the next.
     */
    private static final String SPACE = " ";
    private Logger mLogger;
    private List mConvertedFileList;
    private int mFileIndex = -1;
    private Reader mCurrentReader;
    private String mFullText;

    /**
     * The converted files are deleted by close(), so this reader takes over responsibility for
     * removing them.
     */
    public ExportReader(Logger logger, String fullText, List convertedFileList) {
        mCurrentReader = null;
        mLogger = logger;
        mConvertedFileList = convertedFileList;
        mFullText = fullText;
        // Builds the first reader over the full text, with the file index set before the first
        // file.
        reset();
    }

    /**
     * Each file that cannot be deleted is logged and then marked for deletion when the JVM exits.
     */
    public void close() throws IOException {
        mCurrentReader.close();
        for (Iterator iterator = mConvertedFileList.iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            if (!file.delete()) {
                mLogger.error("Unable to delete temporary file: " + file.getAbsolutePath());
                file.deleteOnExit();
            }
        }

    }

    public int read(char cbuf[], int off, int len) throws IOException {
        int result = mCurrentReader.read(cbuf, off, len);
        // When the current source runs out, this call opens the next file and returns only the
        // single space. The file's content comes on the following calls. After the last file, -1
        // is passed through.
        if (result == -1) {
            mFileIndex++;
            if (mFileIndex < mConvertedFileList.size()) {
                // The exhausted reader is closed before it is replaced, so at most one file is
                // held open at a time.
                mCurrentReader.close();
                File nextFile = (File) mConvertedFileList.get(mFileIndex);

                mCurrentReader = new BufferedReader(new FileReader(nextFile));
                
                StringReader delimiterReader = new StringReader(SPACE);
                result = delimiterReader.read(cbuf, off, len);
                try {
                    delimiterReader.close();
                } catch (Exception ex) {
                    // Do nothing
                }
            }
        }

        return result;
    }

    public void reset() {
        if (mCurrentReader != null) {
            try {
                mCurrentReader.close();
            } catch (IOException ioe) {
                // Don't need to do anything from here.
            }
        }

        // Reading starts over from the full text. Index -1 means the first end of text moves on to
        // file 0.
        mFileIndex = -1;
        mCurrentReader = new BufferedReader(new StringReader(mFullText));
    }

    /**
     * Perform a read of the reader and write out to a temporary file for debugging. This
     * method should be used very carefully, only when debugging because it can have severe
     * performance impacts.
     */
    public void writeAllInformation() {
        // First, reset reader
        reset();

        try {
            File outputFile = File.createTempFile("indexingInput-", ".out");
            // Wrapping this reader makes every read go through read(), so the dump contains the
            // full text and each file, with the spaces between them.
            BufferedReader reader = new BufferedReader(this);
            java.io.FileWriter writer = new java.io.FileWriter(outputFile);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    writer.write(line + "\n");
                }
            } finally {
                writer.close();
            }
            mLogger.info("Wrote indexing information: " + outputFile.getAbsolutePath());

        } catch (java.io.IOException e) {
            mLogger.warn("Unable to writeout indexing information.");
        }

        // Finally, reset reader again
        reset();
    }

}
