/*
 * Renames the EventQ application's permissions and the matching role operations from 'EventQ …'
 * labels to 'Pipeline …' labels, and retitles linked-application items from Orchestrate to EventQ.
 * execute first looks for the integrated application named EventQ. Only when one is found does it
 * rename its four ia_permission entries (create, edit, read, api) and the four role_operation
 * entries, setting both operation_name and operation_category. The item retitle runs either way.
 * postExecute checks a single permission label.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

@SuppressFBWarnings("SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE")
public class RenameSWLAppOrchestrateToEventQ extends MigrationScript {

    @Override
    public void execute() throws MigrationException {
      
    	DatabaseUtil dbUtil = getDatabaseUtil();
        Connection con = getDbConnection();
        Statement st = null;
        ResultSet rs = null;

        try {
        	 st = con.createStatement();
             // The application is found by its new name, so the permissions are renamed only once
             // it is already called EventQ, as RenameOrchestrateToEventQ leaves it; otherwise the
             // whole if block is skipped.
             rs = st.executeQuery("SELECT id FROM integrated_application WHERE name = 'EventQ'");
             if(rs.next()) {
            		 String iaId = rs.getString("id");
	                 // Each permission rename is limited to this application's id, and the four
	                 // statements differ only in the create, edit, read or api suffix.
	                 dbUtil.executeUpdate(con, "UPDATE ia_permission SET permission = 'Pipeline create' "+
	                 						   "WHERE permission = 'EventQ create' and integrated_application_id = '"+iaId+"'");
	                 dbUtil.executeUpdate(con, "UPDATE ia_permission SET permission = 'Pipeline edit' "+
									           "WHERE permission = 'EventQ edit' and integrated_application_id = '"+iaId+"'");
	                 dbUtil.executeUpdate(con, "UPDATE ia_permission SET permission = 'Pipeline read' "+
									           "WHERE permission = 'EventQ read' and integrated_application_id = '"+iaId+"'");
	                 dbUtil.executeUpdate(con, "UPDATE ia_permission SET permission = 'Pipeline api' "+
									           "WHERE permission = 'EventQ api' and integrated_application_id = '"+iaId+"'");
	                 
	                 // Unlike the permission updates, these role_operation updates have no
	                 // application filter, so they rename every row carrying the old operation
	                 // name.
	                 dbUtil.executeUpdate(con, "UPDATE role_operation SET operation_name = 'Pipeline create', operation_category ='Pipeline create' "+
						   "WHERE operation_name = 'EventQ create'");
			         dbUtil.executeUpdate(con, "UPDATE role_operation SET operation_name = 'Pipeline edit', operation_category = 'Pipeline edit' "+
								   "WHERE operation_name = 'EventQ edit'");
			         dbUtil.executeUpdate(con, "UPDATE role_operation SET operation_name = 'Pipeline read', operation_category = 'Pipeline read' "+
								   "WHERE operation_name = 'EventQ read'");
			         dbUtil.executeUpdate(con, "UPDATE role_operation SET operation_name = 'Pipeline api', operation_category = 'Pipeline api' "+
								   "WHERE operation_name = 'EventQ api'");
	                 
	               }

             	// This sits outside the if, so it runs even when no EventQ application was found;
             	// the subquery selects the object type named LinkedApplication with prefix lapp.
             	dbUtil.executeUpdate(con, "UPDATE item SET title = 'EventQ' WHERE title = 'Orchestrate' "+
						   "AND type_id = (SELECT id FROM objecttype WHERE name = 'LinkedApplication' AND prefix='lapp')");
                 
               
        } catch (SQLException e) {
            throw new MigrationException("Encountered SQLException ", e);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(st);
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        // Only the create permission is checked, and across every application in ia_permission
        // rather than the EventQ one alone.
        String sql = "select permission from ia_permission where permission = 'EventQ create'";
        if (rowExists(sql)) {
            throw new MigrationException("Invalid EventQ permission. Expected: Pipeline create; Found: EventQ create");
        }
    }
}
