package com.jalvinex.sf.server.services.applicationexport;

import java.util.Map;

/**
 * The main application export interface
 */
public interface ApplicationExportHandle {

    /**
     * Generate an export resource
     *
     * @param options Generator-specific options that define or modify the generation process
     * @return The ExportResult object
     * @throws CouldNotExportException if there was a problem generating the export information
     */
    ExportResult doExport(Map options) throws CouldNotExportException;
}
