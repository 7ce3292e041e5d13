package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Adds a 'status' dropdown field with default values and transitions to every document root folder, and
 * renames existing user-defined document status fields out of the way.
 */
@SuppressFBWarnings({
        "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE",
        "SQL_PREPARED_STATEMENT_GENERATED_FROM_NONCONSTANT_STRING" })
public class AddDocumentStatusFieldWithDefaultTransitions extends MigrationScript {

    private static final String STATUS_FIELD = "status";

    private static final String DOCMAN_ROOT = "docman.root";
    private static final String PROJECTS_PREFIX = "projects.%";
    private static final String TEMPLATES_PREFIX = "templates.%";

    private static final String METASTATUS_OPEN = "Open";
    private static final String METASTATUS_CLOSED = "Close";

    private static final String VERSION_STATUS_DRAFT = "Draft";
    private static final String VERSION_STATUS_REVIEW = "Review";
    private static final String VERSION_STATUS_FINAL = "Final";

    // Order sets display_order (Draft 1, Final 2) and the order of field_value ids. Each field
    // gets one row per entry plus the '---' row, so ids advance by length + 1 per folder. Review
    // is not listed; its versions are moved to Draft.
    @SuppressFBWarnings("MS_OOI_PKGPROTECT")
    private static final String[] STATUS_DEFAULT_ARRAY = new String[]
            {
            VERSION_STATUS_DRAFT, VERSION_STATUS_FINAL
            };

    // Value of the extra non-default row on every status field. It is stored with display_order 0
    // and no metastatus.
    private static final String NULL_FIELD_VALUE = "---";
    // From-value of the transition allowed on creation. Its first four characters are also the
    // prefix the post-check looks for.
    private static final String WILDCARD_VALUE_NEW = "fldv-new";
    private static final String WILDCARD_VALUE_ANY = "fldv-any";
    // Stored as the last column of every default transition_role row.
    private static final String WILDCARD_EDIT_PERMISSION = "*1";

    // Ordered by folder id so the renaming loop sees each folder's rows together. Its per-folder
    // counter resets only when the folder id changes.
    private static final String SELECT_USER_DEFINED_STATUS_FROM_FOLDER_LAYOUT = "SELECT id, folder_id AS folderId FROM folder_layout WHERE field_name = 'status' AND folder_id LIKE 'docf%' AND (field_type = 'userdefined' OR field_type = 'customizable') ORDER BY folderId";
    // Same selection as above, but taken from the field table and joined to folder_layout for the
    // user-defined or customizable type. It is also ordered by folder id for the renaming loop.
    private static final String SELECT_USER_DEFINED_STATUS_FROM_FIELD = "SELECT field.id, field.folder_id AS folderId FROM field field, folder_layout folderLayout WHERE field.name = 'status' AND field.folder_id LIKE 'docf%' AND folderLayout.field_id = field.id AND (folderLayout.field_type = 'userdefined' OR folderLayout.field_type = 'customizable') ORDER BY folderId";

    // This ends on a bare condition so callers can append more AND clauses and an ORDER BY.
    private static final String SELECT_DOC_ROOT_FOLDERS_WITHOUT_STATUS = "SELECT f.id, project_id FROM folder f, project p WHERE p.id = f.project_id"
            + " AND (p.path LIKE '" + PROJECTS_PREFIX + "' OR p.path LIKE '" + TEMPLATES_PREFIX + "')"
            + " AND f.path = '" + DOCMAN_ROOT + "'"
            + " AND f.id NOT IN (SELECT folder_id FROM field WHERE name = '" + STATUS_FIELD + "')";

    // New status values are field_value ids, so a version whose status lacks the "fldv" prefix
    // still holds an old text value. Callers append the deleted-row filters.
    private static final String SELECT_DOC_VERSIONS_WITHOUT_STATUS_FIELD_VALUE_ID = "SELECT dv.id FROM document_version dv, item i, folder f WHERE dv.document_id = i.id AND i.folder_id = f.id AND status NOT LIKE '" + WILDCARD_VALUE_NEW.substring(0, 4) + "%'";

    @Override
    public boolean preExecute() throws MigrationException {
        // No precondition to check
        return true;
    }

    /**
     * Add the 'status' field to every document root folder that lacks one, set up the default values
     * ("Draft", "Final") and default transitions to any other value. Also rename user-defined status fields.
     */
    @Override
    public void execute() throws MigrationException {
        // Renaming runs first because the new field reuses the name 'status'. The root-folder
        // query only checks field names, so once a root folder's only 'status' field is renamed,
        // that folder also gets the new field.
        updateUserDefinedStatus();
        addStatusFieldAndDefaultTransitionsForEachProject();
    }

    /**
     * Verify that the migration left no user-defined status fields, root folders without status or
     * document versions with old status values.
     */
    @Override
    public void postExecute() throws MigrationException {
        // There should not be any "status" User Defiend Status with docman
        if (rowExists(SELECT_USER_DEFINED_STATUS_FROM_FOLDER_LAYOUT)) {
            throw new MigrationException("User Defined Status field still exists in folder_layout table with the same name");
        }
        if (rowExists(SELECT_USER_DEFINED_STATUS_FROM_FIELD)) {
            throw new MigrationException("User Defined Status field still exists in field table with the same name");
        }
        // getFalse supplies the database's literal for false, which is concatenated into the query
        // text.
        String falseString = getDatabaseUtil().getFalse();
        //There should not be any doc root folder without (i.e. empty) "status" field.
        if (rowExists(SELECT_DOC_ROOT_FOLDERS_WITHOUT_STATUS + " AND f.is_deleted = " + falseString)) {
            throw new MigrationException("Document Root Folders without the default 'status' field still exists.");
        }
        //There should not be document_versions with old values.
        //Looking just for non-deleted folders and items. Deleted ones are acceptable.
        if (rowExists(SELECT_DOC_VERSIONS_WITHOUT_STATUS_FIELD_VALUE_ID + " AND f.is_deleted = " + falseString + " AND i.is_deleted = " + falseString)) {
            throw new MigrationException("Few document_versions' status is still having old values (draft/final/review), instead of the respective status field_value's id.");
        }
    }

    // Renames every user-defined or customizable document 'status' in both tables, freeing the
    // name for the new system field.
    private void updateUserDefinedStatus() throws MigrationException {
        // Field_name document status in folder_layout must be renamed to avoid unique constraint violation
        updateStatusInFolderLayout();
        // Field_name document status in field must be renamed to avoid unique constraint violation
        updateStatusInField();
    }

    private void updateStatusInFolderLayout() throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement updateStmt = null;
        PreparedStatement selectStmt = null;
        ResultSet result = null;

        try {
            selectStmt = connection.prepareStatement(SELECT_USER_DEFINED_STATUS_FROM_FOLDER_LAYOUT);

            String updateQuery = "UPDATE folder_layout SET field_name = ? WHERE id = ?";
            updateStmt = connection.prepareStatement(updateQuery);

            result = selectStmt.executeQuery();

            int counter = 0;
            int totalRenamed = 0;
            String previousDocRootFolderId = null;

            while (result.next()) {
                String folderLayoutId = result.getString(1);
                String currentDocRootFolderId = result.getString(2);

                // The query's LIKE 'docf%' rules out null folder ids, so equals is never called on
                // null.
                if (!currentDocRootFolderId.equals(previousDocRootFolderId)) {
                    counter = 0;
                }

                previousDocRootFolderId = currentDocRootFolderId;
                // A folder with three rows gets status_dupe, status_1_dupe and status_2_dupe.
                String newStatusName = counter == 0 ? "status_dupe" : "status" + "_" + counter + "_dupe";

                updateStmt.setString(1, newStatusName);
                updateStmt.setString(2, folderLayoutId);
                updateStmt.executeUpdate();
                totalRenamed++;

                counter++;
            }

            log("Number of user-defined/customizable document status fields renamed in folder_layout table: " + totalRenamed);
        } catch (SQLException e) {
            throw new MigrationException("There was a problem updating the user defiend status field name in folder layout table", e);
        } finally {
            DatabaseUtil.closeResultSet(result);
            DatabaseUtil.closeStatement(updateStmt);
            DatabaseUtil.closeStatement(selectStmt);
        }
    }

    private void updateStatusInField() throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement updateStmt = null;
        PreparedStatement selectStmt = null;
        ResultSet result = null;

        try {
            selectStmt = connection.prepareStatement(SELECT_USER_DEFINED_STATUS_FROM_FIELD);

            String updateQuery = "UPDATE field SET name = ? WHERE id = ?";
            updateStmt = connection.prepareStatement(updateQuery);

            result = selectStmt.executeQuery();

            int counter = 0;
            int totalRenamed = 0;
            String previousDocRootFolderId = null;

            // Same per-folder renaming as in the folder_layout method, applied to field.name.
            while (result.next()) {
                String fieldId = result.getString(1);
                String currentDocRootFolderId = result.getString(2);

                if (!currentDocRootFolderId.equals(previousDocRootFolderId)) {
                    counter = 0;
                }

                previousDocRootFolderId = currentDocRootFolderId;
                String newStatusName = counter == 0 ? "status_dupe" : "status" + "_" + counter + "_dupe";

                updateStmt.setString(1, newStatusName);
                updateStmt.setString(2, fieldId);
                updateStmt.executeUpdate();
                totalRenamed++;

                counter++;
            }

            log("Number of user-defined/customizable document status fields renamed in field table: " + totalRenamed);
        } catch (SQLException e) {
            throw new MigrationException("There was a problem updating the user defined status field name in field table", e);
        } finally {
            DatabaseUtil.closeResultSet(result);
            DatabaseUtil.closeStatement(updateStmt);
            DatabaseUtil.closeStatement(selectStmt);
        }
    }

    // Creates one required DROPDOWN 'status' field for each non-deleted project or template docman
    // root folder that lacks one. Each field also gets its values, transitions and document
    // version updates.
    private void addStatusFieldAndDefaultTransitionsForEachProject() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();
        Statement statement = null;
        PreparedStatement insertStmt = null;
        ResultSet docRootFolderRows = null;
        String tableName = "field";
        int numInserted = 0;
        int numFieldValuesInserted = 0;

        try {
            statement = connection.createStatement();

            // Deleted root folders are skipped here and are also left out of the matching
            // post-check.
            docRootFolderRows = statement.executeQuery(SELECT_DOC_ROOT_FOLDERS_WITHOUT_STATUS + " AND f.is_deleted = " + dbUtil.getFalse() + " ORDER BY f.id");

            // The system user is recorded as both creator and last modifier of each new field.
            String systemUserId = getSystemUserId(connection);

            // field_value table can already have values,
            // so start after the max counter of the already existing field_value ids
            int nextFieldValueIdCounter = DatabaseUtil.getIdMaxCounterValue(connection, "field_value", "fldv", 1000, false) + 1;

            // Prepared once and reused for every folder; insertField rebinds all 18 parameters on
            // each call.
            insertStmt = connection.prepareStatement("INSERT INTO " + tableName + "(id, folder_id, name, display_type, display_size, display_lines, value_type, is_required, is_disabled, is_hidden_on_create, default_text_value, version, date_created, date_last_modified, is_deleted, created_by_id, last_modified_by_id, user_filter) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            int nextFieldIdCounter = 0;

            while (docRootFolderRows.next()) {
                String folderId = docRootFolderRows.getString("id");
                String projectId = docRootFolderRows.getString("project_id");

                // Field ids come from the sequence; for example, 42 gives "fild42".
                nextFieldIdCounter = dbUtil.getNextSequence(connection, "field_key_seq");
                String fieldId = "fild" + nextFieldIdCounter;

                insertField(insertStmt, fieldId, STATUS_FIELD, folderId, "DROPDOWN", 1, 1, "String", false, systemUserId, systemUserId);
                numInserted = numInserted + 1;

                // The offset keeps ids unique across folders. If the counter starts at 58, the
                // first folder uses fldv58 to fldv60 and the second fldv61 to fldv63. The callee
                // cannot advance this counter, so the next line must match the number of rows it
                // inserts.
                insertFieldValuesAndDefaultTransitions(nextFieldValueIdCounter + numFieldValuesInserted, projectId, fieldId);
                // One record for each status, and one for the null value
                numFieldValuesInserted = numFieldValuesInserted + STATUS_DEFAULT_ARRAY.length + 1;
            }

            log("Number of status fields inserted into field table: " + numInserted);
            log("Number of status field values inserted into field_value table: " + numFieldValuesInserted);

        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeResultSet(docRootFolderRows);
            DatabaseUtil.closeStatement(statement);
            DatabaseUtil.closeStatement(insertStmt);
        }

        // We did not break out of the loop in the try/catch block due to unexpected values, but do we have what we expected?
        if (numFieldValuesInserted != (numInserted * (STATUS_DEFAULT_ARRAY.length + 1))) {
            throw new MigrationException("Unexpected number of 'status' rows in the 'field_value' table. Expected: "
                    + (numInserted * (STATUS_DEFAULT_ARRAY.length + 1))
                    + "; Actual: "
                    + numFieldValuesInserted);
        }
    }

    /**
     * Insert a new entry in the field table.
     *
     * @param insertStmt prepared insert statement for the field table
     * @param id          primary key
     * @param name        field name
     * @param folderId    folder id
     * @param displayType field display type
     * @param displaySize field display size
     * @param displayLines field display lines
     * @param valueType field value type
     * @param isDeleted is field is deleted
     * @param createdById user id of the person who created the field
     * @param lastModifiedById user id of the person who last modified the field
     * @throws java.sql.SQLException on database error
     */
    private void insertField(PreparedStatement insertStmt,
                             String id,
                             String name,
                             String folderId,
                             String displayType,
                             int displaySize,
                             int displayLines,
                             String valueType,
                             boolean isDeleted,
                             String createdById,
                             String lastModifiedById) throws SQLException {
        // One timestamp fills both date columns, so a new field's created and modified times are
        // equal.
        Timestamp now = new Timestamp(new Date().getTime());

        insertStmt.setString(1, id);                            // id
        insertStmt.setString(2, folderId);                      // folder_id
        insertStmt.setString(3, name);                          // name
        insertStmt.setString(4, displayType);                   // display_type
        insertStmt.setInt(5, displaySize);                      // display_size
        insertStmt.setInt(6, displayLines);                     // display_lines
        insertStmt.setString(7, valueType);                     // value_type
        // Every new status field is required, enabled and shown on create, whatever the caller
        // passes.
        insertStmt.setBoolean(8, true);                         // is_required
        insertStmt.setBoolean(9, false);                        // is_disabled
        insertStmt.setBoolean(10, false);                       // is_hidden_on_create
        insertStmt.setString(11, null);                         // default_text_value
        insertStmt.setInt(12, 0);                               // version
        insertStmt.setTimestamp(13, now);                       // date_created
        insertStmt.setTimestamp(14, now);                       // date_last_modified
        insertStmt.setBoolean(15, isDeleted);                   // is_deleted
        insertStmt.setString(16, createdById);                  // created_by_id
        insertStmt.setString(17, lastModifiedById);             // last_modified_by_id
        insertStmt.setString(18, null);                      // user_filter

        insertStmt.executeUpdate();
    }

    /**
     * Insert the default status values and their transitions for the given field, and point the project's
     * document versions at the new status values.
     *
     * @param counter    starting counter for field_value ids
     * @param projectId  project id
     * @param fieldId    field id
     * @throws MigrationException on database error
     */
    private void insertFieldValuesAndDefaultTransitions(int counter, String projectId, String fieldId) throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement insertStmt = null;

        try {
            insertStmt = connection.prepareStatement("INSERT INTO field_value (id, field_id, is_default_value, value, value_class, display_order, is_deleted) VALUES (?,?,?,?,?,?,?)");

            // Loop through all the valid document statuses, create each one and a default transition
            for (int i = 0; i < STATUS_DEFAULT_ARRAY.length; i++) {
                String status = STATUS_DEFAULT_ARRAY[i];
                // Ids run up from the passed counter. The increment below is local and not seen by
                // the caller.
                String statusFieldValueId = "fldv" + counter;

                insertStmt.setString(1, statusFieldValueId);
                insertStmt.setString(2, fieldId);

                // Draft is the default value
                insertStmt.setBoolean(3, VERSION_STATUS_DRAFT.equals(status));
                insertStmt.setString(4, status);

                // Draft maps to the Open metastatus, every other status to Close
                insertStmt.setString(5, VERSION_STATUS_DRAFT.equals(status) ? METASTATUS_OPEN : METASTATUS_CLOSED);
                // Display order starts at 1; the '---' row takes 0.
                insertStmt.setInt(6, i + 1);
                insertStmt.setBoolean(7, false);
                insertStmt.executeUpdate();

                counter++;

                // By default, this value can be transitioned to any other value
                insertDefaultTransition(fieldId, statusFieldValueId);

                // Now replace all the existing items with the appropriate status
                updateStatusInDocumentVersion(projectId, status, statusFieldValueId);

                // Existing 'review' versions are moved to the 'draft' value
                if (VERSION_STATUS_DRAFT.equals(status)) {
                    // This runs only in the Draft pass, so Review versions are mapped once, to the
                    // Draft value id.
                    updateStatusInDocumentVersion(projectId, VERSION_STATUS_REVIEW, statusFieldValueId);
                }

            }

            // Default transition for the 'new' field value
            insertDefaultTransition(fieldId, WILDCARD_VALUE_NEW);

            // Add default field_value for field
            insertStmt.setString(1, "fldv" + counter);
            // The '---' row takes the id after the last status value, e.g. fldv60 when the
            // statuses used fldv58 and fldv59. It is not the default and gets no transition.
            insertStmt.setString(2, fieldId);
            insertStmt.setBoolean(3, false);
            insertStmt.setString(4, NULL_FIELD_VALUE);
            insertStmt.setString(5, null);
            insertStmt.setInt(6, 0);
            insertStmt.setBoolean(7, false);
            insertStmt.executeUpdate();

        } catch (SQLException e) {
            throw new MigrationException("There was a problem executing the query", e);
        } finally {
            DatabaseUtil.closeStatement(insertStmt);
        }
    }

    /**
     * Inserts a default transition from the given value to any value into the transition and transition_role table.
     *
     * @param fieldId              field id
     * @param fromFieldValueId  field value that can be transitioned to 'to value'
     * @throws MigrationException on database error
     */
    private void insertDefaultTransition(String fieldId, String fromFieldValueId) throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement addTransitionStmt = null;
        PreparedStatement addTransitionRoleStmt = null;

        try {
            // There is no column list, so the four values follow the table's column order. Every
            // transition ends at the fldv-any wildcard.
            addTransitionStmt = connection.prepareStatement("INSERT INTO transition VALUES(?, ?, ?, '" + WILDCARD_VALUE_ANY + "')");
            // This also relies on the table's column order. The role row always carries
            // WILDCARD_EDIT_PERMISSION.
            addTransitionRoleStmt = connection.prepareStatement("INSERT INTO transition_role VALUES(?, ?, '" + WILDCARD_EDIT_PERMISSION + "')");

            // Add default status transition (e.g. Draft -> *, Final -> *, new -> *)
            String transitionId = GuidGenerator.newGuid("tran");
            addTransitionStmt.setString(1, transitionId);
            addTransitionStmt.setString(2, fieldId);
            addTransitionStmt.setString(3, fromFieldValueId);
            addTransitionStmt.executeUpdate();

            // Add wildcard transition_role for the transition
            String transitionRoleId = GuidGenerator.newGuid("trnr");
            addTransitionRoleStmt.setString(1, transitionRoleId);
            // The role row references the transition id, so the transition is inserted first.
            addTransitionRoleStmt.setString(2, transitionId);
            addTransitionRoleStmt.executeUpdate();

        } catch (SQLException e) {
            throw new MigrationException("Unable to add default transition to document status fields.", e);
        } finally {
            DatabaseUtil.closeStatement(addTransitionStmt);
            DatabaseUtil.closeStatement(addTransitionRoleStmt);
        }
    }

    // Sets status to the new field_value id on this project's non-deleted items whose version
    // status equals the given name, ignoring case. For example, 'DRAFT' and 'draft' both match
    // 'Draft'.
    private void updateStatusInDocumentVersion(String projectId, String status, String statusFieldValueId) throws MigrationException {
        Connection connection = getDbConnection();
        PreparedStatement updateStmt = null;
        try {
            updateStmt = connection
                    .prepareStatement("UPDATE document_version SET status = ?"
                            + " WHERE id IN (SELECT dv.id FROM document_version dv, item i, folder f WHERE dv.document_id = i.id AND i.folder_id = f.id AND i.is_deleted = "
                            + getDatabaseUtil().getFalse() + " AND f.project_id = ?"
                            + " AND LOWER(status) = ?)");
            updateStmt.setString(1, statusFieldValueId);
            updateStmt.setString(2, projectId);
            // Lowercased to pair with LOWER(status) in the query.
            updateStmt.setString(3, status.toLowerCase());
            int num_rows_updated = updateStmt.executeUpdate();
            if (num_rows_updated > 0) {
                log("updateStatusInDocumentVersion() updated the field_value id for the status of " + num_rows_updated
                        + " document versions in project: " + projectId + " with status: " + status.toLowerCase() + " case-insensitively.");
            }
        } catch (SQLException e) {
            throw new MigrationException("SQLException while updating document_version table", e);
        } finally {
            DatabaseUtil.closeStatement(updateStmt);
        }
    }

}
