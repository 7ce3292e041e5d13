/*
 * Builds queries with Query and checks the exact SQL text from getQuery and the values from
 * processBindVariables. Each WHERE value becomes a ? mark, and the bind values come back in the
 * order their marks appear.
 */
package com.jalvinex.sf.server.common.querygenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.common.filter.ArtifactMultiselectFilter;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OrCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.QueryField;
import com.jalvinex.sf.server.common.querygenerator.element.QueryTable;
import com.jalvinex.sf.server.common.querygenerator.filter.ArtifactMultiselectFilterElement;

import java.util.Collections;

import org.junit.Test;

/**
 * The SQL a query writes and the order of its bind values.
 */
public class QueryTest {

    @Test
    public void stringValuesAreBoundInTheOrderOfTheirMarks() {
        Query query = new Query();
        // getQuery writes each table as "name alias", which here gives "project project".
        QueryTable project = query.getQueryTable("project", "project");
        QueryField path = new QueryField(project, "path", "path");
        path.setType(FieldTypes.STRING);
        QueryField title = new QueryField(project, "title", "title");
        title.setType(FieldTypes.STRING);
        query.addSelect(path);
        // An OrCombiner is written in parentheses with OR between its clauses, and separate
        // addWhere calls are joined with AND.
        query.addWhere(new OrCombiner(new WhereElement[] { new EqualityClause(path, EqualityClause.EQUAL, "projects.a"),
                new EqualityClause(path, EqualityClause.LIKE, "projects.b%") }));
        query.addWhere(new InClause(title, new Object[] { "t1", "t2" }));
        // Direction 1 comes out as DESC in the expected text.
        query.addOrderByColumn(title, 1);

        assertEquals("SELECT\n       project.path AS path\nFROM\n       project project\nWHERE\n"
                + "       (project.path=? OR project.path LIKE ?)\n       AND project.title IN (?, ?)\n"
                + "ORDER BY\n       project.title DESC\n", query.getQuery());
        // Four marks give four values: the two OR values first, then the IN list in its given
        // order.
        assertArrayEquals(new Object[] { "projects.a", "projects.b%", "t1", "t2" }, query.processBindVariables());
    }

    @Test
    public void noneInAMultiselectFilterAddsNoOtherTable() {
        Query query = new Query();
        query.addSelect(new QueryField(query.getQueryTable("artifact", "artifact"), "id", "id"));
        // In the expected SQL only artifact appears in FROM; the filter becomes a NOT EXISTS
        // subquery on artifact_multiselect, with the field id bound to a single mark.
        query.addWhere(new ArtifactMultiselectFilterElement(
                ArtifactMultiselectFilter.newInFilter(null, new String[] { "-noneID-fld1001" })));

        assertEquals("SELECT\n       artifact.id AS id\nFROM\n       artifact artifact\nWHERE\n"
                + "       NOT EXISTS (SELECT 1 FROM artifact_multiselect WHERE artifact_multiselect.artifact_id=artifact.id"
                + " AND artifact_multiselect.field_id=?)\n", query.getQuery());
    }

    @Test
    public void emptyInClauseMatchesNothing() {
        QueryField field = new QueryField(new QueryTable("users", "users"), "username");
        // An empty IN list writes no marks: "1=0" is never true, and with setNot it becomes "1=1",
        // which is always true.
        InClause in = new InClause(field, Collections.emptyList());
        assertEquals("1=0", in.getElementString());
        in.setNot(true);
        assertEquals("1=1", in.getElementString());
    }
}
