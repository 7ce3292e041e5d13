package com.galroto.ctf.base.util;

import com.galroto.ctf.base.logging.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtil {
    private static final Logger smLogger = Logger.getLogger(FileUtil.class);
    private static final String[] SIZE_UNITS = {"KB", "MB", "GB", "TB"};

    protected FileUtil() {
    }

    /**
     * Closes the resource if it is not null; a failure to close is logged, not thrown.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                smLogger.warn("Failed to close " + closeable, e);
            }
        }
    }

    /**
     * Moves a file; where a plain rename fails (e.g. across file systems) the file is moved by
     * copying it and deleting the original.
     *
     * @return true if the file now stands at the target
     */
    public static boolean renameTo(File source, File target) {
        if (source.renameTo(target)) {
            return true;
        }
        try {
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            smLogger.warn("Failed to move " + source + " to " + target, e);
            return false;
        }
    }

    /**
     * Adds to the list every file below the directory (searched recursively) whose name ends with
     * one of the extensions.
     */
    public static void locateFiles(File directory, String[] extensions, List fileList) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                locateFiles(file, extensions, fileList);
            } else {
                for (String extension : extensions) {
                    if (file.getName().endsWith(extension)) {
                        fileList.add(file);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Deletes the directory with everything in it.
     *
     * @return true if it no longer exists
     */
    public static boolean deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return directory.delete() || !directory.exists();
    }

    /**
     * Formats a size in bytes for display: "850 bytes", "1.5 KB", "12.3 MB", ... with the
     * locale's number format.
     */
    public static String formatFileSize(long size, Locale locale) {
        if (size < 1024) {
            return NumberFormat.getIntegerInstance(locale).format(size) + " bytes";
        }
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMaximumFractionDigits(1);
        return format.format(value) + " " + SIZE_UNITS[unit];
    }
}
