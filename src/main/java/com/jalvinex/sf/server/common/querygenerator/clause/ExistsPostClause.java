/*
 * Builds a raw SQL EXISTS test that holds when some row of the given post table, joined to item on
 * id, sits in the current topic's folder and has the given column equal to 'A'. The column and
 * table names are concatenated into the SQL text, so the alias form and the plain form are the
 * same string.
 */
package com.jalvinex.sf.server.common.querygenerator.clause;

import java.util.HashSet;
import java.util.Set;

/**
 * Generates where clause to check the existence of post items
 * We have to write  raw sql for this!
 */
public class ExistsPostClause extends AbstractJDBCWhereElement {
  private static final long serialVersionUID = 2524786612582084841L;

  private String mFieldName;

    private String mPostTable;


    public ExistsPostClause(String statusField, String postTable) {
        mFieldName = statusField;
        mPostTable = postTable;
    }

    public Set getTableSet() {
        return null;
    }

    public String getElementStringAlias() {
        return getElementString();
    }

    public String getElementString() {
        StringBuffer returnString = new StringBuffer(" EXISTS  (");
        returnString.append(" SELECT  1");
        returnString.append(" FROM " + mPostTable + " discussion_post, item  item ");
        returnString.append(" WHERE discussion_post.id = item.id ");
        // discussion_topic is not in this subquery's FROM, so the enclosing query must supply that
        // alias; this correlates the test to each outer row.
        returnString.append(" AND item.folder_id = discussion_topic.id ");
        returnString.append(" AND discussion_post." + mFieldName + " = 'A' )");

        return returnString.toString();
    }

    /**
     * Always return false
     */
    public boolean containsAggregator() {
        return false;
    }

    /**
     * Always return empty set
     */
    public Set getTableConnections() {
        return new HashSet();
    }
}
