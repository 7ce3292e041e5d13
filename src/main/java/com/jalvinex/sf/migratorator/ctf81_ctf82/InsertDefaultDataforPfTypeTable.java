/*
 * Loads a list of planning folder types (surrogate id, name, label) from a classpath XML file and
 * inserts into planning_folder_type each one whose name is not yet present. preExecute parses the
 * XML into pfTypeList and builds a count query over those names. execute and postExecute read both
 * fields, so preExecute has to run first. The script counts as done when the number of table rows
 * whose name is in the list equals the list size.
 */
package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

/**
 * Script to add default data to planning_folder_type table.
 */
public class InsertDefaultDataforPfTypeTable extends MigrationScript {

    /**
     * Filled by parsePfTypeData during preExecute and null until then.
     */
    List<PlanningFolderType> pfTypeList;
    /**
     * SQL that counts rows whose name is one of the parsed type names, built by
     * prepareVerificationQuery.
     */
    String verificationQuery = null;

    @Override
    public boolean preExecute() throws MigrationException {
        parsePfTypeData();
        prepareVerificationQuery();
        // For example, with three types in the XML and two already in the table, 2 != 3 and the
        // script runs. The count is of matching rows, not of distinct names.
        return (getPfTypeRecordsCount() != pfTypeList.size());
    }

    @Override
    public void postExecute() throws MigrationException {
        if (getPfTypeRecordsCount() != pfTypeList.size()) {
            throw new MigrationException("planning_folder_type table should have " + pfTypeList.size() + " records.");
        }
    }

    @Override
    public void execute() throws MigrationException {
        int count;
        Connection connection = getDbConnection();
        // Both statements are prepared once and rebound for each type, and try-with-resources
        // closes them.
        try (PreparedStatement queryStmt = connection.prepareStatement("select count(*) as pf_type from planning_folder_type where name = ?");
             PreparedStatement insertStmt = connection.prepareStatement("insert into planning_folder_type(surrogate_id, name, label)" + " values (?, ?, ?)");) {

            String name;
            ResultSet queryResult;

            // Check if any of the planning folder type values are already present, and insert all those values which are not present
            for(PlanningFolderType planningFolderType : pfTypeList) {
                name = planningFolderType.getName();
                queryStmt.setString(1, name);
                queryResult = queryStmt.executeQuery();
                // count(*) always returns one row, so the result of next() is not checked.
                queryResult.next();

                count = queryResult.getInt("pf_type");
                // Only names with no existing row are inserted, so types already present are left
                // as they are.
                if (count == 0) {
                    insertStmt.setInt(1, planningFolderType.getSurrogateId());
                    insertStmt.setString(2, planningFolderType.getName());
                    insertStmt.setString(3, planningFolderType.getLabel());
                    insertStmt.executeUpdate();
                }
            }
        } catch (SQLException e) {
            throw new MigrationException("SQLException while inserting data into planning_folder_type table : ", e);
        }
    }

    /**
     * The root planning_folder_types element becomes an ArrayList. Each nested type element
     * becomes a PlanningFolderType whose setters are filled from the element's attributes of
     * matching name, and add() appends it to the list. parse returns that list as the root object.
     */
    private void parsePfTypeData() throws MigrationException {
        String pathRoot = "planning_folder_types";
        String pathType = "planning_folder_types/type";
        Digester digester = new Digester();
        digester.addObjectCreate(pathRoot, ArrayList.class);
        digester.addObjectCreate(pathType, PlanningFolderType.class);
        digester.addSetProperties(pathType);
        digester.addSetNext(pathType, "add");

        InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("ctf81_ctf82/planning_folder_types.xml");

        List<PlanningFolderType> list = Collections.EMPTY_LIST;
        try {
            list = (List<PlanningFolderType>) digester.parse(inputStream);
        } catch (IOException | SAXException e) {
            throw new MigrationException("Unable to parse the planning folder types data : " + e);
        }
        pfTypeList = list;
    }

    private void prepareVerificationQuery() {
        StringBuilder sb = new StringBuilder("select count(*) as pf_type from planning_folder_type where name in (");
        for (PlanningFolderType planningFolderType : pfTypeList) {
            sb.append("'" + planningFolderType.getName() + "',");
        }
        // Drops the trailing comma: names A and B build in ('A','B',), which becomes in ('A','B').
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        this.verificationQuery = sb.toString();
    }

    /**
     * Reads the pf_type alias from the single count row, and relies on verificationQuery having
     * been built already.
     */
    private int getPfTypeRecordsCount() throws MigrationException {
        Connection connection = getDbConnection();
        try (PreparedStatement preparedStmt = connection.prepareStatement(this.verificationQuery);
             ResultSet resultSet = preparedStmt.executeQuery();) {

            resultSet.next();
            return resultSet.getInt("pf_type");
        } catch (SQLException e) {
            throw new MigrationException("Exception while querying planning_folder_types table " + e);
        }
    }

    // Java bean class for pfType data that gets loaded using digester
    public static class PlanningFolderType implements Serializable {
        private static final long serialVersionUID = 1L;
        private int surrogateId;
        private String name;
        private String label;

        /**
         * Digester's object-create rule instantiates the bean through this no-argument constructor
         * before the attribute setters run.
         */
        public PlanningFolderType() {

        }

        public PlanningFolderType(int surrogateId, String name, String label) {
            this.surrogateId = surrogateId;
            this.name = name;
            this.label = label;
        }

        public int getSurrogateId() {
            return surrogateId;
        }

        public void setSurrogateId(int id) {
            this.surrogateId = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
