package com.jalvinex.sf.phoenix.search;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.tika.detect.DefaultDetector;
import org.apache.tika.detect.Detector;
import org.apache.tika.extractor.ParsingEmbeddedDocumentExtractor;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.pkg.CompressorParser;
import org.apache.tika.parser.pkg.PackageParser;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Parses embedded documents as Tika's own extractor does, but skips every embedded document that
 * is an archive (zip, tar, 7z, gzip, ...), so nothing inside such an archive is extracted.
 */
public class CustomParsingEmbeddedDocumentExtractor extends ParsingEmbeddedDocumentExtractor {

    /** The types Tika parses as archives or compressed files. */
    private static final Set<MediaType> smArchiveTypes = new HashSet<MediaType>();

    private static final Detector smDetector = new DefaultDetector();

    static {
        ParseContext context = new ParseContext();
        smArchiveTypes.addAll(new PackageParser().getSupportedTypes(context));
        smArchiveTypes.addAll(new CompressorParser().getSupportedTypes(context));
    }

    public CustomParsingEmbeddedDocumentExtractor(ParseContext context) {
        super(context);
    }

    public void parseEmbedded(InputStream stream, ContentHandler handler, Metadata metadata, boolean outputHtml)
            throws SAXException, IOException {
        // A TikaInputStream can be read for detection and then parsed from its start.
        TikaInputStream tikaStream = TikaInputStream.get(stream);
        if (!smArchiveTypes.contains(smDetector.detect(tikaStream, metadata).getBaseType())) {
            super.parseEmbedded(tikaStream, handler, metadata, outputHtml);
        }
    }
}
