package com.jalvinex.sf.server.services.docman;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p/>
 * This class has a set of constants that represent a group of business rules for string and member value lengths of all
 * document fields.
 *
 */
public class DocumentConstants {

    public static final String REVIEW_STATUS_OPEN = "open";
    public static final String REVIEW_STATUS_CLOSED = "closed";

    public static final String VERSION_STATUS_DRAFT = "Draft";
    public static final String VERSION_STATUS_REVIEW = "Review";
    public static final String VERSION_STATUS_FINAL = "Final";
    /**
     * The defaults are Draft and Final only; Review is defined above but is not in this array.
     */
    public static final String[] DEFAULT_STATUSES =
            new String[] { VERSION_STATUS_DRAFT, VERSION_STATUS_FINAL };

    public static final String METASTATUS_OPEN = "Open";
    /**
     * The closed metastatus value is "Close", not "Closed", and it is matched as an exact string.
     */
    public static final String METASTATUS_CLOSED = "Close";

    public static final String EMPTY_COMMENT = "---";
    public static final String APPLICATION_FOLDER_TITLE = "Documents";
    public static final String APPLICATION_FOLDER_DESCRIPTION = "Document application folder.";
    public static final String ROOT_FOLDER_NAME = "root";
    public static final String TRACKER_ASSOCIATION = "TrackerArtifact";
    public static final String ANY_ASSOCIATION = "Any";

    public static final String APPLICATION_NAME = "docman";

    public static final String MASS_IMPORT_FILE_DESC = "File imported by MassImport operation";
    public static final String IMPORT_ROWS = "rows: ";
    public static final String IMPORT_SUCCESSES = "successes: ";
    public static final String IMPORT_ERRORS = "errors: ";
    public static final String ARTIFACT_IMPORT_PATH = "artifact_imports";

    /**
     * The names of the columns supported as export fields (also used for mass import)
     */

    public static final String DOCUMENT_NAME = "document_name";
    public static final String DOCUMENT_ID = "document_id";
    public static final String DESCRIPTION = "document_description";
    /**
     * Shares the value "status" with STATUS_FIELD_NAME and FieldConstants.STATUS_FIELD_NAME.
     */
    public static final String STATUS = "status";
    public static final String VERSION_COMMENT = "version_comment";
    public static final String VERSION_CREATED_BY = "version_created_by";
    public static final String CURRENT_VERSION = "current_version";
    public static final String SIZE = "document_size";
    public static final String VERSION_REVIEWED = "version_reviewed";
    public static final String TAG = "document_tag";
    public static final String MD5_CHECKSUM = "checksum";

    //THIS ONLY APPLIES TO mass import!!!
    public static final Map<String, Integer> DEFAULT_ORDERED_FIELD_MAP;
    static {
        // LinkedHashMap keeps insertion order, so iteration yields columns 0 to 10 in sequence.
        // Created-by is column 4 and comment is column 5, the reverse of their declaration order
        // above.
        Map<String, Integer> fieldMap = new LinkedHashMap<String, Integer>();
        fieldMap.put(DOCUMENT_NAME, 0);
        fieldMap.put(DOCUMENT_ID, 1);
        fieldMap.put(DESCRIPTION, 2);
        fieldMap.put(STATUS, 3);
        fieldMap.put(VERSION_CREATED_BY, 4);
        fieldMap.put(VERSION_COMMENT, 5);
        fieldMap.put(CURRENT_VERSION, 6);
        fieldMap.put(SIZE, 7);
        fieldMap.put(VERSION_REVIEWED, 8);
        fieldMap.put(TAG, 9);
        fieldMap.put(MD5_CHECKSUM, 10);
        // This is a read-only view: any put on it throws UnsupportedOperationException, so the
        // column layout is fixed once the class loads.
        DEFAULT_ORDERED_FIELD_MAP = Collections.unmodifiableMap(fieldMap);
    }


    /**
     * The following constants define default values for fields
     */

    // The maximum number of field value members in the artifact table
    public static final int TEXT_NUM_MEMBERS = 30;
    /**
     * The date member limit matches the text limit and FieldConstants.FIELD_VALUE_NUM_MEMBERS, all
     * 30.
     */
    public static final int DATE_NUM_MEMBERS = 30;

    // constants for multi-line text editor field
    public static final String SECTION_SEPARATOR_FIELD_NAME = "sectionSeparator";
    public static final String COLUMN_SEPARATOR_FIELD_NAME = "columnSeparator";
    public static final String ROW_SEPARATOR_FIELD_NAME = "rowSeparator";

    // constants for status field
    public static final String STATUS_FIELD_NAME = "status";


    // Property key for the root path of the docman partition.
    public static final String DOCMAN_ROOT = "docman.root";

    //Preferences constants
    public static final String PREFERENCE_NAME = "Default_Document_Reviewers";

}
