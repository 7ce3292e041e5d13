package com.galroto.ctf.common.util;

import com.galroto.ctf.base.SfSystemException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the chart and form configurations (JSON) of the reports from the class path.
 */
public class ReportConfigFileReader {
    private ReportConfigFileReader() {
    }

    /**
     * @param path the class path resource, e.g. "/reports/table/task/FormConfig.json"
     * @return its content (UTF-8), or null for a null path
     * @throws SfSystemException if the resource is missing or unreadable
     */
    public static String getReportConfig(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = ReportConfigFileReader.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new SfSystemException("Report configuration not found: " + path);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SfSystemException("Cannot read report configuration " + path, e);
        }
    }
}
