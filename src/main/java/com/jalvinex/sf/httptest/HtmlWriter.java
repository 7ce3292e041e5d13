package com.jalvinex.sf.httptest;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.HTMLEncoder;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes an HTML page, such as the summary of a test, element by element; text and attribute values
 * are encoded. It keeps what it has written, so that the summary of a running test can be shown.
 */
public class HtmlWriter {

    private final PrintWriter mOut;

    private final StringBuffer mText = new StringBuffer();

    public HtmlWriter(Writer out) {
        mOut = out instanceof PrintWriter ? (PrintWriter) out : new PrintWriter(out);
    }

    private void write(String html) {
        mText.append(html);
        mOut.print(html);
    }

    /**
     * Starts the page: its head with the title, and its body.
     */
    public void writeHeader(String title) {
        write("<html><head><title>" + HTMLEncoder.encode(title) + "</title></head><body>\n");
    }

    /**
     * Ends the body and the page.
     */
    public void writeFooter() {
        write("</body></html>\n");
    }

    /**
     * Opens an element; the arguments after the tag are its attributes, name and value in turn.
     */
    public void startTag(String tag, String... attributes) {
        StringBuilder html = new StringBuilder("<").append(tag);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            html.append(' ').append(attributes[i]).append("=\"").append(HTMLEncoder.encode(attributes[i + 1]))
                    .append('"');
        }
        write(html.append('>').toString());
    }

    public void endTag(String tag) {
        write("</" + tag + ">\n");
    }

    /**
     * Writes the text (nothing for null).
     */
    public void writeText(String text) {
        if (text != null) {
            write(HTMLEncoder.encode(text));
        }
    }

    /**
     * Writes an element holding only the text.
     */
    public void writeTextElement(String tag, String text) {
        startTag(tag);
        writeText(text);
        endTag(tag);
    }

    public void writeSeparator() {
        write("<hr>\n");
    }

    /**
     * @return everything written so far
     */
    public String getTestSummary() {
        return mText.toString();
    }

    public void close() {
        mOut.close();
    }

    /**
     * @return the content of a page written to the file
     */
    public static String readOutputFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SfSystemException(e);
        }
    }
}
