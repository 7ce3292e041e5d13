package com.galroto.ctf.base.text;

import org.apache.tika.parser.txt.CharsetDetector;
import org.apache.tika.parser.txt.CharsetMatch;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Guesses the character encoding of text content (Tika's statistical charset detector).
 */
public class EncodingDetector {
    /** Encoding reported when the detector finds no match. */
    public static final String DEFAULT_ENCODING = "ISO-8859-1";

    /**
     * @return the name of the encoding of the given bytes
     */
    public String detectEncoding(byte[] content) {
        CharsetDetector detector = new CharsetDetector();
        detector.setText(content);
        return name(detector.detect());
    }

    /**
     * Reads the stream (the caller closes it) and returns the name of its encoding.
     */
    public String detectEncoding(InputStream in) throws IOException {
        CharsetDetector detector = new CharsetDetector();
        detector.setText(in.markSupported() ? in : new BufferedInputStream(in));
        return name(detector.detect());
    }

    private static String name(CharsetMatch match) {
        return match == null ? DEFAULT_ENCODING : match.getName();
    }
}
