package com.jalvinex.sf.phoenix.search;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.tika.detect.DefaultDetector;
import org.apache.tika.detect.Detector;
import org.apache.tika.exception.TikaException;
import org.apache.tika.extractor.EmbeddedDocumentExtractor;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.apache.tika.sax.BodyContentHandler;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * This class provides text extraction using Tika for the search
 * and indexing functions
 *
 */
public class TikaHelper extends AbstractLogEnabled {

    /**
     * One context, parser and Metadata are kept for the helper's life and reused on every process
     * call. State set on them carries over between files, and concurrent calls share it.
     */
    private ParseContext mContext = null;
    private Detector mDetector = null;
    private Parser mParser = null;
    private Metadata mMetadata = null;

    public TikaHelper() {
        // Instantiate Tika and other configuration items for use repeatedly
        mContext = new ParseContext();
        mDetector = new DefaultDetector();
        mParser = new AutoDetectParser(mDetector);
        // Registering the parser in the context lets Tika parse embedded documents with the same
        // AutoDetectParser.
        mContext.set(Parser.class, mParser);
        mMetadata = new Metadata();
    }

    /**
     * Take input file and extract text from it,
     * writing out to the output file specified
     * @param inputFile file to extract text from
     * @param suppressArchiveSubDocs Whether or not to skip archive files embedded in the document.
     * @param outputFile file the extracted text is written to
     * @return File containing text inside of the input file
     * @throws IOException
     * @throws TikaExtractionFailedException
     */
    public File process(File inputFile, boolean suppressArchiveSubDocs, File outputFile) throws IOException,
            TikaExtractionFailedException {
        TikaInputStream stream = null;
        InputStream inputstream = null;
        OutputStream outputstream = null;
        URL url = null;

        // Opening through a URL lets TikaInputStream record details of the source in the shared
        // mMetadata.
        url = inputFile.toURI().toURL();
        stream = TikaInputStream.get(url, mMetadata);

        // create the output file
        outputstream = new FileOutputStream(outputFile);

        // Create content handler for bodytext of file being processed
        BodyContentHandler handler = new BodyContentHandler(outputstream);

        // When archive sub-documents are suppressed, use the custom embedded document
        // extractor, which skips archive files
        if (suppressArchiveSubDocs) {
            // Once set, this extractor stays in the shared context, so later calls with
            // suppressArchiveSubDocs false still use it.
            mContext.set(EmbeddedDocumentExtractor.class, new CustomParsingEmbeddedDocumentExtractor(mContext));
        }

        // Now do the actual Tika processing against the main document and any embedded elements
        try {
            mParser.parse(stream, (ContentHandler) handler, mMetadata, mContext);

        } catch (SAXException sex) {
            LogUtil.error(getLogger(), "SAXException In Tika Processing: " + sex.getMessage());
            // SAX and Tika errors are logged and rethrown as TikaExtractionFailedException. An
            // IOException from parsing propagates unchanged. The finally block closes both streams
            // in every case.
            throw new TikaExtractionFailedException ("SAXException In Tika Processing:", sex);
        } catch (TikaException tex) {
            LogUtil.error(getLogger(), "Exception in Tika processing: " + tex.getMessage());
            throw new TikaExtractionFailedException ("Exception in Tika processing:", tex);
        }
        finally {
            try {
                if (stream != null)
                    stream.close();
                if (outputstream != null)
                    outputstream.close();
            } catch (IOException e) {
                LogUtil.error(getLogger(), "Tika exception while closing streams: " + e.getMessage());
            }
        }

        // Returns the same File that was passed in.
        return outputFile;
    }
}
