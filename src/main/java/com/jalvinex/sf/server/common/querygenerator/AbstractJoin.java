package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.appregistry.service.RestrictedAppRegistryService;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.JoinClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.QueryField;
import com.jalvinex.sf.server.common.querygenerator.element.QueryTable;
import com.jalvinex.sf.server.fields.sfmain.RelationshipFields;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.application.BeanMemberDef;
import com.jalvinex.sf.server.services.application.EntityBeanDef;
import com.jalvinex.sf.server.services.application.RelationshipTypeDO;
import com.jalvinex.sf.server.services.application.TableFieldDef;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.SfMainApplication;

import java.util.Map;

/**
 * 
 * Abstract Join class.  contains information about the abstract join, and fills in the data for the query when 
 * called (at query construction time)
 */
public class AbstractJoin {
    /**
     * AbstractJoin type for relationship joins.
     */
    public static final String RELATIONSHIP = "relationship";
    /**
     * AbstractJoin type for extension joins.
     */
    public static final String EXTENSION = "extension";
    /**
     * AbstractJoin type for flex field joins.
     */
    public static final String FLEX_FIELD = "flex-field";
    /**
     * Attribute name for the application name of the flex field.
     */
    public static final String APPLICATION_NAME = "app-name";
    /**
     * Attribute name for the name (e.g. relationship name).
     */
    public static final String ATTRIBUTE_NAME = "name";
    /**
     * Attribute for the type (e.g., relationship direction)
     */
    public static final String ATTRIBUTE_TYPE = "type";
    /**
     * Value for the extent type (ITEM).
     */
    public static final String ITEM_EXTENSION = "item";
    /**
     * Value for the extent type (FOLDER).
     */
    public static final String FOLDER_EXTENSION = "folder";
    
    /**
     * Added to the current path to form the alias of the joined Item or Folder table: path "p"
     * becomes "p_extension".
     */
    private static final String EXTENSION_MODIFIER = "_extension";

    /**
     * get the member definition for a relationship join.
     * This is called when we enter the 'new' table.
     * It will add the objects it specifies to the query, and return
     * the BeanMemberDef of the selected member of the joined origin or target object, which will then be used to 
     * determine what the select column of the joined object should be.
     * */
    static BeanMemberDef getRelationMemberDef(Query query, Map relationshipAttributes)
            throws QueryException {
        // Select data layout: [0] application, [1] bean, [3] optional member name. On return it
        // describes the joined object, and the current path is extended by "_" plus the
        // relationship name.
        String[] selectData = query.getSelectData();
        String appName = selectData[0];
        String beanName = selectData[1];

        String relationshipName = (String) relationshipAttributes.get(ATTRIBUTE_NAME);
        String relationshipType = (String) relationshipAttributes.get(ATTRIBUTE_TYPE);

        ObjectType leftObjectType = ObjectType.createObjectType(appName, beanName);

        DirectionAndType directionAndType = getDirectionAndType(relationshipName, relationshipType, leftObjectType);
 
        boolean leftIsOrigin = directionAndType.getDirection();
        ObjectType rightObjectType = directionAndType.getType();
   
        // get the new object's member field for the joined column, if specified
        // Selector of BeanMemberDef of the new joined object (if member is specified)
        // specifies what the new select column is

        // get the beanDO for the new object 
        EntityBeanDef targetBeanDef = QueryDataFactory.getBeanDO(rightObjectType
                .getApplicationName(), rightObjectType.getObjectTypeName());
        String targetField = null;
        // Index 3 is read only when present. Otherwise the joined object's primary key is
        // selected.
        if (selectData.length > 3) {
            targetField = selectData[3];
        }
        if (targetField == null) {
            // get the beanMemberDef for the object's primary key field
            targetField = targetBeanDef.getPrimaryKey();
        }
      
        // For relationship "R" on path "p", the joined table alias is "p_R" and the relation table
        // alias is "p_relation_R".
        String pathModifier = "_" + relationshipName;
        String currentPath = query.getCurrentPath();
        // get the relationship path, to be added on to the query's path
       
        // each path key is a table alias.  the path modifier is the alias for the actual table
        // This method puts three tables into the query object:
        // The first is the joined table as pointed to by the relationship (rightTable)
        // The second is the already existing table pointed to by the current path which is the "left" table
        // The third one is the "relationship table", which is the table that contains the id's of the 
        // two objects involved in the join.
        TableFieldDef rightPkField = QueryDataFactory.getPrimaryKey(rightObjectType
                .getApplicationName(), rightObjectType.getObjectTypeName());
        TableFieldDef leftPkField = QueryDataFactory
                .getPrimaryKey(leftObjectType.getApplicationName(), leftObjectType
                        .getObjectTypeName());
        QueryTable rightTable = query.getQueryTable(rightPkField.getTableName(), currentPath
                + pathModifier);
        QueryTable leftTable = query.getQueryTable(leftPkField.getTableName(), currentPath);
        RelationshipFields relation = new RelationshipFields();
        // put in the relationship fields
        //we only want to add these fields to the query if we haven't done a join on this relationship,
        //so we check.
        String relationTableAlias = currentPath + "_relation" + pathModifier;
        FieldElement originFieldElement = null;

        //check the query to see if this relationship has already been joined...
        //if its there, pull out in and its fields, and don't re-add it.
        String originAlias = relationshipName+"_origin";
        // Relation columns are looked up by aliases built from the relationship name alone, not
        // the path. A second join on the same relationship therefore reuses the existing columns
        // instead of adding new ones.
        if(query.isLongAliasUsed(originAlias))
        {
            originFieldElement = query.getFieldElement(originAlias);
        }
        else
        {
            //this relationship has not yet been added, so lets add it.
            originFieldElement = query.addMember(relation.originId(), originAlias, relationTableAlias);
            // Resets the current path after each addMember, so the remaining steps use the left
            // table's path.
            query.setCurrentPath(currentPath);
        }
        FieldElement targetFieldElement = null;
        String targetAlias = relationshipName+"_target";
        if(query.isLongAliasUsed(targetAlias))
        {
            targetFieldElement = query.getFieldElement(targetAlias);
        }
        else
        {
            //this relationship has not yet been added, so lets add it.
            targetFieldElement = query.addMember(relation.targetId(), relationshipName
                    + "_target", relationTableAlias);
            query.setCurrentPath(currentPath);
        }
        
        // Recorded whether the origin column was just added or reused.
        query.addRelationOriginFieldElement(relationshipName, originFieldElement);
        if(!query.isLongAliasUsed(relationshipName+"_deleted"))
        {
            FieldElement relDeleted = query.addMember(relation.deleted(), relationshipName
                    + "_deleted", relationTableAlias);
            query.setCurrentPath(currentPath);
            // Rows marked deleted are excluded. This where clause is added only together with the
            // column, so it appears once per relationship name.
            query.addWhere(new EqualityClause(relDeleted, EqualityClause.EQUAL, QueryConstants.BOOLEAN_FALSE));
        }
        if(!query.isLongAliasUsed(relationshipName+"_relName"))
        {
            // Limits relation rows to those whose type name equals relationshipName.
            FieldElement relName = query.addMember(relation.relationshipTypeName(), relationshipName
                    + "_relName", relationTableAlias);
            query.setCurrentPath(currentPath);
            // add the relationship name 
            query.addWhere(new EqualityClause(relName, EqualityClause.EQUAL, relationshipName));
        }
        // add in the join param
        if (leftIsOrigin) {
            // Left is origin: the left primary key joins the origin id, and the target id joins
            // the right primary key. The else branch swaps the two ids.
            query.addWhere(new JoinClause(targetFieldElement, new QueryField(rightTable,
                    rightPkField.getName())));
            query.addWhere(new JoinClause(new QueryField(leftTable, leftPkField.getName()),
                    originFieldElement));
        } else {
            query.addWhere(new JoinClause(originFieldElement, new QueryField(
            rightTable, rightPkField.getName())));
            query.addWhere(new JoinClause(new QueryField(leftTable, leftPkField.getName()),
                    targetFieldElement));
        }
        // The member name moves from index 3 to index 2. The path is extended only after this, so
        // the aliases above were built from the left path.
        query.setSelectData(resetSelectData(selectData, rightObjectType.getApplicationName(),
                                            rightObjectType.getObjectTypeName(), targetField));
        query.setCurrentPath(query.getCurrentPath() + pathModifier);
      
        //if the targetField is a virtual column, we need to get that instead of the formal field
        if(targetField.substring(0,2).equals("{@")) {
            // A "{@name}" member is resolved as an abstract join member: "{@owner}" is looked up
            // as "owner".
            return query.getAbstractJoinMemberDef(targetField.substring(2,targetField.length()-1));
        }
        return QueryDataFactory.getBeanMemberDef(rightObjectType.getApplicationName(),
                rightObjectType.getObjectTypeName(), targetField);
    }

    
    // get the direction of the relationship, used when adding things to the where clause
    // and the type of the joined object
    private static DirectionAndType getDirectionAndType(String relationshipName, String relationshipType, ObjectType leftObjectType)
    {
        // "target" requires the left type to be the origin and joins to the target type; "origin"
        // is the reverse. With no direction, the side is taken from whichever end matches the left
        // type.
        RestrictedAppRegistryService appReg = ServiceUtilRestrictedIF.getAppRegistryService();
        RelationshipTypeDO relationshipData = appReg.getRelationshipTypeData(relationshipName);
        boolean leftIsOrigin = true;
        ObjectType rightObjectType;

        if (relationshipType != null && relationshipType.equals("target")) {
            rightObjectType = relationshipData.getTargetType();
            ObjectType matchToLeftObjectType = relationshipData.getOriginType();
            if (!matchToLeftObjectType.equals(leftObjectType)) {
                throw new QueryException("Relationship (" + relationshipName + ") source ("
                        + matchToLeftObjectType
                        + ") does not match current query path object type ("
                        + leftObjectType + ")");
            }
        } else if (relationshipType != null && relationshipType.equals("origin")) {
            rightObjectType = relationshipData.getOriginType();
            ObjectType matchToLeftObjectType = relationshipData.getTargetType();
            leftIsOrigin = false;
            if (!matchToLeftObjectType.equals(leftObjectType)) {
                throw new QueryException("Relationship (" + relationshipName + ") source ("
                        + matchToLeftObjectType
                        + ") does not match current query path object type ("
                        + leftObjectType + ")");
            }
        } else {
            // With no direction, a relationship from one type to the same type cannot pick a side,
            // so it is rejected.
            if (relationshipData.getOriginType().equals(relationshipData.getTargetType())) {
                throw new QueryException(
                        "ambiguous relationship join.  Must specify a direction to a relationship between the same object type for relationship ("
                                + relationshipName + ")");
            }
            if (leftObjectType.equals(relationshipData.getOriginType())) {
                rightObjectType = relationshipData.getTargetType();
            } else if (leftObjectType.equals(relationshipData.getTargetType())) {
                rightObjectType = relationshipData.getOriginType();
                leftIsOrigin = false;
            } else {
                throw new QueryException(
                        "Invalid relationship.  Neither type matches current query path type ("
                                + leftObjectType + ")");
            }
        }
        // Guards against the registry returning no type for either end.
        if (rightObjectType == null || leftObjectType == null) {
            throw new QueryException("could not find object type for relationship");
        }
        return new DirectionAndType(leftIsOrigin, rightObjectType);
     }

    
    
    
    /**
     * get the member definition for an extension join.
     * This is called when we enter the 'new' table.
     * It will add the objects it specifies to the query, and return
     * the BeanMemberDef of the selected member of the joined Item or Folder object, which will then be used to 
     * determine what the select column of the joined object should be.
     * */
    static BeanMemberDef getExtensionMemberDef(Query query, Map extensionAttributes) throws QueryException {

        String[] selectData = query.getSelectData();
        String appName = selectData[0];
        String beanName = selectData[1];
        String targetField = null;
        if (selectData.length > 3) {
            targetField = selectData[3];
        }
        // get the beanDO for the new object (either Item or Folder based on the extent type)
        String extensionType = (String) extensionAttributes.get(ATTRIBUTE_TYPE);
        String targetApp = SfMainApplication.getName();
        String targetBean = null;
        // Only "item" and "folder" are accepted; any other extension type throws QueryException.
        if (extensionType.equals(ITEM_EXTENSION)) {
            targetBean = "Item";
        } else if(extensionType.equals(FOLDER_EXTENSION)) {
            targetBean = "Folder";
        }
        else
        {
            throw new QueryException("An unknown type of abstract join was attempted: {0}", new Object[]{EXTENSION+":"+extensionType});
        }
        
        TableFieldDef targetPkField = QueryDataFactory.getPrimaryKey(targetApp, targetBean);
        TableFieldDef sourcePkField = QueryDataFactory.getPrimaryKey(appName, beanName);

        // each path key is a table alias.  the path modifier is the alias for the actual table
        QueryTable targetTable = query.getQueryTable(targetPkField.getTableName(), query
                .getCurrentPath()
                + EXTENSION_MODIFIER);
        QueryTable sourceTable = query.getQueryTable(sourcePkField.getTableName(), query
                .getCurrentPath());
        // add in the join param
        QueryField sourceId =  new QueryField(sourceTable, sourcePkField.getName(), "extSource");
        QueryField targetId =  new QueryField(targetTable, targetPkField.getName(), "extTarget");
        // The source and target are joined on their primary keys, so an extension row shares its
        // id with the source row.
        query.addWhere(new JoinClause(sourceId, targetId));
        EntityBeanDef targetBeanDef = QueryDataFactory.getBeanDO(targetApp, targetBean);
        // The path is extended after both tables are resolved, so the source table keeps the alias
        // of the current path.
        query.setCurrentPath(query.getCurrentPath() + EXTENSION_MODIFIER);
        query.setSelectData(resetSelectData(selectData, targetApp, targetBean, targetField));
        return QueryDataFactory.getBeanMemberDef(targetApp, targetBean, (targetField != null ? targetField
                : targetBeanDef.getPrimaryKey()));
    }

    
    // helper method- makes an array of the exact size needed (leaving out the member name)
    private static String[] resetSelectData(String[] selectData, String appName, String beanName, String targetField) {
        String[] newSelectData;
        // The new array is one shorter than the input, or 3 long when no member name was given.
        // For example, [a, b, x, m, y] becomes [app, bean, field, y].
        if (selectData.length > 3) {
            newSelectData = new String[selectData.length - 1];
        } else {
            newSelectData = new String[3];
        }
        newSelectData[0] = appName;
        newSelectData[1] = beanName;
        newSelectData[2] = targetField;
        // Starts at 4 so the member name at index 3 is dropped and each later entry shifts down by
        // one.
        for (int i = 4; i < selectData.length; i++) {
            newSelectData[i - 1] = selectData[i];
        }
        return newSelectData;
    }
    
    // class used to return multiple values 
    private static class DirectionAndType
    {
        private boolean mDirection;
        private ObjectType mType;
        public DirectionAndType(boolean direction, ObjectType type)
        {
            mDirection = direction;
            mType = type;
        }
        public boolean getDirection() {
            return mDirection;
        }
        public ObjectType getType() {
            return mType;
        }
    }
    

}
