package com.jalvinex.sf.migratorator.descriptors;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Superclass for migration scripts which will create new sequences
 * using information from descriptor files.
 */
public class CreateSequenceMigrationScript extends MigrationScript {
    private final List<SequenceDescriptor> seqList = new ArrayList<SequenceDescriptor>();

    /**
     * Constructs a new <code>CreateSequenceMigrationScript</code> by loading sequence definitions
     * from XML contained within the referenced file descriptors.
     */
    public CreateSequenceMigrationScript(String ... fileDescriptors) throws MigrationException {
        // Stops at the first file that cannot be read or parsed. I/O errors are reported as "load"
        // and XML errors as "parse".
        for (String fileDescriptor : fileDescriptors) {
            try {
                seqList.add(SequenceDescriptor.loadFromDescription(fileDescriptor));
            }
            catch (IOException ex) {
                throw new MigrationException("Failed to load " + fileDescriptor, ex);
            }
            catch (SAXException ex) {
                throw new MigrationException("Failed to parse " + fileDescriptor, ex);
            }
        }
    }

    /**
     * Returns true as soon as one sequence is missing. With no descriptors it returns false, so
     * nothing runs.
     */
    public boolean preExecute() throws MigrationException {
        boolean result = false;
        for (int i = 0; !result && i < seqList.size(); i++) {
            SequenceDescriptor seqDesc = seqList.get(i);
            // 1. if the sequence is missing then it needs to be created
            result |= !sequenceExists(seqDesc.getName());
        }
        return result;
    }

    public void execute() throws MigrationException {
        // Each sequence is checked again here, so sequences that already exist are never recreated
        // and a partial earlier run can be completed.
        for (SequenceDescriptor seqDesc : seqList) {
            // 1. create the sequence if it does not exist
            if (!sequenceExists(seqDesc.getName())) {
                seqDesc.createSequence(getDatabaseUtil(), getDbConnection());
            }
        }
    }

    /**
     * Every sequence is asserted, including ones that existed before this run.
     */
    public void postExecute() throws MigrationException {
        for (SequenceDescriptor seqDesc : seqList) {
            assertSequenceExists(seqDesc.getName());
        }
    }
}
