/*
 * Builds ProjectRow objects from positional arrays of column values, collects them in this list,
 * and supplies the base Query that selects project fields under the aliases defined in
 * ProjectListAlias. addRow walks the list's available column ids in order and pairs each id with
 * the value at the same array position. It then dispatches on the id to the matching ProjectRow
 * setter before appending the row. Column names and ids are translated by delegating to
 * ProjectListAlias's two-way map, so the alias strings used in getBaseQuery and the ids handled in
 * addRow name the same columns.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.ProjectFields;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Table class based on ProjectRow class with filled in column names and Id's.</p>
 */
@SuppressWarnings( "unchecked" )
public class ProjectList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable
{

    private static final long serialVersionUID = -3679092348815473098L;

    public ProjectList()
    {
        super();
    }

    /**
     * Every element must be a ProjectRow: the cast throws ClassCastException for any other
     * CustomDataRow subtype, and the row is then never stored. The method always returns true.
     */
    public boolean add( E argRow )
    {
        ProjectRow row = ( ProjectRow ) argRow;
        super.add( ( E ) row );
        return true;
    }

    /**
     * Reports ProjectRow as the row type whatever E is bound to, which matches the cast in add and
     * the row that addRow fills.
     */
    public Class getRowClass()
    {
        return ProjectRow.class;
    }

    /**
     * Convenience form that fills a fresh, empty ProjectRow and returns it after it has been
     * appended.
     */
    public E addRow( Object[] argData )
    {
        return addRow( argData, new ProjectRow() );
    }

    /**
     * Fills argRow from argData and appends it, returning the same instance. argData[i] is read as
     * the value of the i-th id from getAvailableColumns(), so the array must follow that column
     * order rather than the numeric order of the ids.
     */
    public E addRow( Object[] argData, ProjectRow argRow )
    {
        // The length must equal getColumnCount(), so a short, long or null array is rejected with
        // IllegalArgumentException before argRow is touched.
        if( ( argData == null ) || ( argData.length != getColumnCount() ) )
        {
            throw new IllegalArgumentException();
        }
        // Each id is the fixed number from ProjectListAlias, for example TITLE is 2. If TITLE is
        // the third available column, argData[2] goes to setTitle.
        int[] columnIds = getAvailableColumns();
        for( int i = 0; i < columnIds.length; i++ )
        {
            int columnId = columnIds[i];
            // An id with no case here, such as one above 24, falls through the switch and its
            // value is silently dropped.
            switch ( columnId )
            {
                case ProjectListAlias.i_ID:
                    // Each cast must match the value's runtime type; a mismatch throws
                    // ClassCastException partway through, leaving argRow partly filled and not
                    // added.
                    argRow.setId( ( ProjectKey ) argData[i] );
                    break;
                case ProjectListAlias.i_PROJECT_PATH_STRING:
                    argRow.setProjectPathString( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_TITLE:
                    argRow.setTitle( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_DESCRIPTION:
                    argRow.setDescription( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_LOCKED:
                    argRow.setLocked( ( Boolean ) argData[i] );
                    break;
                case ProjectListAlias.i_STATUS:
                    argRow.setStatus( ( ProjectStatus ) argData[i] );
                    break;
                case ProjectListAlias.i_DATE_CREATED:
                    argRow.setDateCreated( ( Date ) argData[i] );
                    break;
                case ProjectListAlias.i_DATE_LAST_MODIFIED:
                    argRow.setDateLastModified( ( Date ) argData[i] );
                    break;
                case ProjectListAlias.i_CREATED_BY_USERNAME:
                    argRow.setCreatedByUsername( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_CREATED_BY_FULL_NAME:
                    argRow.setCreatedByFullName( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_LAST_MODIFIED_BY_USERNAME:
                    argRow.setLastModifiedByUsername( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_ROOT_FOLDER_ID:
                    argRow.setRootFolderId( ( FolderKey ) argData[i] );
                    break;
                case ProjectListAlias.i_LAS_MODIFIED_BY_FULL_NAME:
                    argRow.setLasModifiedByFullName( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_PARENT_PROJECT_ID:
                    argRow.setParentProjectId( ( ProjectKey ) argData[i] );
                    break;
                case ProjectListAlias.i_HOME_PAGE:
                    argRow.setHomePage( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_PRESERVE_HTML_HEAD:
                    argRow.setPreserveHtmlHead( ( Boolean ) argData[i] );
                    break;
                case ProjectListAlias.i_PRIMARY_PARENT_TITLE:
                    argRow.setPrimaryParentTitle( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_HIERARCHY_PATH:
                    argRow.setHierarchyPath( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_PRIMARY_PARENT_PATH:
                    argRow.setPrimaryParentPath( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_ALLOWED:
                    argRow.setAllowed( ( Boolean ) argData[i] );
                    break;
                case ProjectListAlias.i_SEARCH_SCORE:
                    argRow.setSearchScore( ( Float ) argData[i] );
                    break;
                case ProjectListAlias.i_TEMPLATE_ID:
                    argRow.setTemplateId( ( String ) argData[i] );
                    break;
                case ProjectListAlias.i_TEMPLATE_NAME:
                    // For these last three columns a null value is skipped, so the row keeps
                    // whatever it already held instead of receiving null. Every other case passes
                    // null straight to its setter.
                    if( argData[i] != null )
                    {
                        argRow.setTemplateName( ( String ) argData[i] );
                    }
                    break;
                case ProjectListAlias.i_PROJECT_COUNT:
                    if( argData[i] != null )
                    {
                        argRow.setProjectCount( ( Integer ) argData[i] );
                    }
                    break;
                case ProjectListAlias.i_TEMPLATE_DELETED:
                    if( argData[i] != null )
                    {
                        argRow.setTemplateDeleted( ( Boolean ) argData[i] );
                    }
                    break;
            }
        }
        // Goes through the overridden add, so the ProjectRow cast there applies here too.
        add( ( E ) argRow );
        return ( E ) argRow;
    }

    /**
     * Unknown ids reach ProjectListAlias.getColumnName, which reports them with
     * IllegalArgumentException rather than the declared InvalidColumnIndexException.
     */
    protected String getColumnName( int argColId ) throws InvalidColumnIndexException
    {
        return ProjectListAlias.getColumnName( argColId );
    }

    /**
     * Unknown names raise InvalidColumnNameException from ProjectListAlias; "deleted" is one of
     * them, because it has no numeric id.
     */
    protected int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        return ProjectListAlias.getColumnId( argColumnName );
    }

    /**
     * Each field is registered with addMember under its ProjectListAlias name, and the returned
     * FieldElement is then passed to addSelect. The query therefore selects 15 columns: id, path
     * string, title, description, locked, status, both dates, both creator names and both
     * last-modifier names, home page, preserve-html-head and template id. Root folder, parent
     * project, hierarchy and parent paths, allowed, search score, template name, project count and
     * template deleted are never selected here.
     */
    public static Query getBaseQuery( ProjectFields projectFields )
    {
        Query query = new Query();
        FieldElement idQE = query.addMember( projectFields.id(), ProjectListAlias.ID );
        query.addSelect( idQE );
        FieldElement projectPathStringQE = query.addMember( projectFields.path(), ProjectListAlias.PROJECT_PATH_STRING );
        query.addSelect( projectPathStringQE );
        FieldElement titleQE = query.addMember( projectFields.title(), ProjectListAlias.TITLE );
        query.addSelect( titleQE );
        FieldElement descriptionQE = query.addMember( projectFields.description(), ProjectListAlias.DESCRIPTION );
        query.addSelect( descriptionQE );
        // registered as a member only, not selected
        query.addMember( projectFields.deleted(), ProjectListAlias.DELETED );
        FieldElement lockedQE = query.addMember( projectFields.locked(), ProjectListAlias.LOCKED );
        query.addSelect( lockedQE );
        FieldElement statusQE = query.addMember( projectFields.status(), ProjectListAlias.STATUS );
        query.addSelect( statusQE );
        FieldElement dateCreatedQE = query.addMember( projectFields.dateCreated(), ProjectListAlias.DATE_CREATED );
        query.addSelect( dateCreatedQE );
        FieldElement dateLastModifiedQE = query.addMember( projectFields.dateLastModified(), ProjectListAlias.DATE_LAST_MODIFIED );
        query.addSelect( dateLastModifiedQE );
        FieldElement createdByUsernameQE = query.addMember( projectFields.createdBy().username(), ProjectListAlias.CREATED_BY_USERNAME );
        query.addSelect( createdByUsernameQE );
        FieldElement createdByFullNameQE = query.addMember( projectFields.createdBy().fullName(), ProjectListAlias.CREATED_BY_FULL_NAME );
        query.addSelect( createdByFullNameQE );
        FieldElement lastModifiedByUsernameQE = query.addMember( projectFields.lastModifiedBy().username(), ProjectListAlias.LAST_MODIFIED_BY_USERNAME );
        query.addSelect( lastModifiedByUsernameQE );
        FieldElement lasModifiedByFullNameQE = query.addMember( projectFields.lastModifiedBy().fullName(), ProjectListAlias.LAS_MODIFIED_BY_FULL_NAME );
        query.addSelect( lasModifiedByFullNameQE );
        FieldElement homePageQE = query.addMember( projectFields.homePage(), ProjectListAlias.HOME_PAGE );
        query.addSelect( homePageQE );
        FieldElement preserveHtmlHeadQE = query.addMember( projectFields.preserveHtmlHead(), ProjectListAlias.PRESERVE_HTML_HEAD );
        query.addSelect( preserveHtmlHeadQE );
        FieldElement templateIdQE = query.addMember( projectFields.templateId(), ProjectListAlias.TEMPLATE_ID );
        query.addSelect( templateIdQE );
        // A new Query is built on every call, so callers may extend the returned instance without
        // affecting other callers.
        return query;
    }
}
