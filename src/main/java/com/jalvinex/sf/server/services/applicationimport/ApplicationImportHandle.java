package com.jalvinex.sf.server.services.applicationimport;

import java.util.Map;

/**
 * The main application import interface.
 */
public interface ApplicationImportHandle {

    /**
     * Do an import operation.
     *
     * @param importDO The binary data that needs to be imported.
     * @param options Importer-specific options that define or modify the import process
     * @throws CouldNotImportException if there was a problem during the import process
     */
	void doImport(ImportDO importDO, Map options) throws CouldNotImportException;
}
