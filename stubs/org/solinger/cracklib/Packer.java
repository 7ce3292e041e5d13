package org.solinger.cracklib;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the cracklib dictionary packer (org.solinger.cracklib), which is not served by
 * Maven Central. Only the members PasswordDictLoader and PasswordUtil call are here. A dictionary
 * is one file, PATH.pwd, holding its words sorted, one per line: mode "rw" collects words and
 * writes the file on close, mode "r" loads it for look-ups.
 */
public class Packer {

    private final File mFile;

    private final TreeSet<String> mPending;

    private String[] mWords;

    public Packer(String path, String mode) throws IOException {
        mFile = new File(path + ".pwd");
        if ("rw".equals(mode)) {
            mPending = new TreeSet<String>();
        } else if ("r".equals(mode)) {
            mPending = null;
            List<String> words = new ArrayList<String>();
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(mFile), StandardCharsets.UTF_8));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    words.add(line);
                }
            } finally {
                in.close();
            }
            mWords = words.toArray(new String[words.size()]);
        } else {
            throw new IllegalArgumentException("Unknown mode: " + mode);
        }
    }

    /**
     * Adds a word to a dictionary opened with "rw".
     *
     * @throws IllegalArgumentException for an empty word or one holding white space
     */
    public void put(String word) {
        if (mPending == null) {
            throw new IllegalStateException("Dictionary " + mFile + " is open read-only");
        }
        if (word == null || word.isEmpty() || !word.equals(word.replaceAll("\\s", ""))) {
            throw new IllegalArgumentException("Not a dictionary word: '" + word + "'");
        }
        mPending.add(word);
    }

    /**
     * @return the index of the word in the dictionary, or -1 if it is not there
     */
    public int find(String word) {
        if (mWords == null) {
            throw new IllegalStateException("Dictionary " + mFile + " is not open for reading");
        }
        int index = Arrays.binarySearch(mWords, word);
        return index < 0 ? -1 : index;
    }

    /**
     * Writes the collected words of a dictionary opened with "rw".
     */
    public void close() throws IOException {
        if (mPending == null) {
            return;
        }
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mFile), StandardCharsets.UTF_8));
        try {
            for (String word : mPending) {
                out.write(word);
                out.newLine();
            }
        } finally {
            out.close();
        }
        mWords = mPending.toArray(new String[mPending.size()]);
    }
}
