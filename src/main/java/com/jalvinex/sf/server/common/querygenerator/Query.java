package com.jalvinex.sf.server.common.querygenerator;

import com.jalvinex.sf.common.filter.ArtifactMultiselectFilter;
import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DocumentMultiselectFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.common.querygenerator.clause.AndCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.JoinClause;
import com.jalvinex.sf.server.common.querygenerator.clause.LeftJoinClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OrCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.QueryField;
import com.jalvinex.sf.server.common.querygenerator.element.QueryTable;
import com.jalvinex.sf.server.common.querygenerator.element.TableElement;
import com.jalvinex.sf.server.common.querygenerator.filter.ArtifactMultiselectFilterElement;
import com.jalvinex.sf.server.common.querygenerator.filter.ArtifactMultiselectUserFilterElement;
import com.jalvinex.sf.server.common.querygenerator.filter.BooleanFilterElement;
import com.jalvinex.sf.server.common.querygenerator.filter.DateFilterElement;
import com.jalvinex.sf.server.common.querygenerator.filter.DocumentMultiselectFilterElement;
import com.jalvinex.sf.server.common.querygenerator.filter.DocumentMultiselectUserFilterElement;
import com.jalvinex.sf.server.common.querygenerator.filter.NumericFilterElement;
import com.jalvinex.sf.server.common.querygenerator.operator.FieldOperator;
import com.jalvinex.sf.server.common.querygenerator.operator.ScalarFunctionSignature;
import com.jalvinex.sf.server.services.application.BeanMemberDef;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A SELECT built from the fields of the application's beans. A member is named by its path,
 * application.Bean.member[.member...], as the Fields classes give it: each member that refers to
 * another bean joins that bean's table, and a {@type:argument} step makes an abstract join (see
 * AbstractJoin). Members get aliases; the query selects some of them and tests others in its
 * WHERE clause. Values compared with string fields become bind variables, given when the query
 * runs.
 */
public class Query extends AbstractQuery {

    private static final long serialVersionUID = -2917504553826416650L;

    private static final String INDENT = "       ";
    private static final String ABSTRACT_JOIN = "{@";
    private static final String LIST = ",\n" + INDENT;
    private static final String AND = "\n" + INDENT + "AND ";

    private final String mName;
    private final Map mMembers = new LinkedHashMap();
    private final Map mTables = new LinkedHashMap();
    private final List mSelects = new ArrayList();
    private final List mWheres = new ArrayList();
    private final List mHavings = new ArrayList();
    private final List mOrderBy = new ArrayList();
    private final Map mBindValues = new HashMap();
    private final Map mRelationOrigins = new HashMap();
    private String mCurrentPath;
    private String[] mSelectData;
    private int mUniqueCounter;

    public Query() {
        this(null);
    }

    /**
     * @param name a name for the query, shown when it is logged
     */
    public Query(String name) {
        mName = name;
    }

    // ---------------------------------------------------------------- members

    /**
     * Adds the member named by the path under the alias; the first bean of the path is the table
     * aliased by its table name.
     *
     * @return the field of the member
     */
    public FieldElement addMember(String path, String alias) {
        return addMember(path, alias, null);
    }

    /**
     * Adds the member named by the path under the alias. The first bean of the path is the table
     * with the given alias, so that the same table can be used twice; with a null table alias it
     * is aliased by its table name.
     */
    public FieldElement addMember(String path, String alias, String tableAlias) {
        if (mMembers.containsKey(alias)) {
            throw new QueryException("The alias is used twice: {0}", new Object[] { alias });
        }
        String[] selectData = splitPath(path);
        mSelectData = selectData;
        mCurrentPath = tableAlias != null ? tableAlias
                : QueryDataFactory.getPrimaryKey(selectData[0], selectData[1]).getTableName();
        BeanMemberDef memberDef = memberDef();
        while (mSelectData.length > 3) {
            String[] data = mSelectData;
            if (memberDef.getForeignBean() == null) {
                throw new QueryException("Member {0} of {1} refers to no other bean",
                        new Object[] { data[2], data[0] + "." + data[1] });
            }
            if (data.length == 4 && data[3].equals(memberDef.getForeignMember())) {
                break;
            }
            String joinedPath = mCurrentPath + "_" + data[2];
            BeanMemberDef foreignDef = QueryDataFactory.getBeanMemberDef(memberDef.getForeignApp(),
                    memberDef.getForeignBean(), memberDef.getForeignMember());
            FieldElement from = new QueryField(tableFor(memberDef), memberDef.getColumnName());
            String[] next = new String[data.length - 1];
            next[0] = memberDef.getForeignApp();
            next[1] = memberDef.getForeignBean();
            System.arraycopy(data, 3, next, 2, data.length - 3);
            mSelectData = next;
            mCurrentPath = joinedPath;
            addWhere(new JoinClause(from, new QueryField(tableFor(foreignDef), foreignDef.getColumnName())));
            memberDef = memberDef();
        }
        QueryField field = new QueryField(tableFor(memberDef), memberDef.getColumnName(), alias);
        String type = memberDef.getType() == null ? "string" : memberDef.getType();
        field.setType(FieldElement.getTypeId(type.substring(type.lastIndexOf('.') + 1)));
        field.setSfType(memberDef.getSfType());
        mMembers.put(alias, field);
        return field;
    }

    /** Adds a constant string column, 'value' AS alias. */
    public FieldElement addStringMember(String value, String alias) {
        FieldOperator constant = new ConstantField(value);
        constant.setAlias(alias);
        constant.setType(FieldTypes.STRING);
        mMembers.put(alias, constant);
        return constant;
    }

    /** @return the member def of selectData[2], making the abstract join it names */
    private BeanMemberDef memberDef() {
        String member = mSelectData[2];
        if (member.startsWith(ABSTRACT_JOIN)) {
            return getAbstractJoinMemberDef(member.substring(ABSTRACT_JOIN.length(), member.length() - 1));
        }
        return QueryDataFactory.getBeanMemberDef(mSelectData[0], mSelectData[1], member);
    }

    /**
     * Makes the abstract join named type:argument[:direction] (relationship:name[:origin|target] or
     * extension:item|folder) from the current bean.
     *
     * @return the member def of the member after the join
     */
    public BeanMemberDef getAbstractJoinMemberDef(String name) {
        String[] parts = name.split(":");
        Map attributes = new HashMap();
        if (AbstractJoin.RELATIONSHIP.equals(parts[0]) && parts.length > 1) {
            attributes.put(AbstractJoin.ATTRIBUTE_NAME, parts[1]);
            attributes.put(AbstractJoin.ATTRIBUTE_TYPE, parts.length > 2 ? parts[2] : null);
            return AbstractJoin.getRelationMemberDef(this, attributes);
        }
        if (AbstractJoin.EXTENSION.equals(parts[0]) && parts.length > 1) {
            attributes.put(AbstractJoin.ATTRIBUTE_TYPE, parts[1]);
            return AbstractJoin.getExtensionMemberDef(this, attributes);
        }
        throw new QueryException("An unknown type of abstract join was attempted: {0}", new Object[] { name });
    }

    /** Splits a member path at its dots, keeping {@...} steps whole. */
    private static String[] splitPath(String path) {
        List parts = new ArrayList();
        int start = 0;
        int depth = 0;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (c == '.' && depth == 0) {
                parts.add(path.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(path.substring(start));
        if (parts.size() < 3) {
            throw new QueryException("Invalid member path: {0}", new Object[] { path });
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /**
     * @return the table of the member on the current path: the bean's own table under the path,
     *         or another table of the bean joined to it on the primary key
     */
    private QueryTable tableFor(BeanMemberDef memberDef) {
        BeanMemberDef key = QueryDataFactory.getBeanMemberDef(mSelectData[0], mSelectData[1],
                QueryDataFactory.getBeanDO(mSelectData[0], mSelectData[1]).getPrimaryKey());
        QueryTable keyTable = getQueryTable(key.getTableName(), mCurrentPath);
        if (memberDef.getTableName() == null || memberDef.getTableName().equals(key.getTableName())) {
            return keyTable;
        }
        String alias = mCurrentPath + "_" + memberDef.getTableName();
        boolean known = mTables.containsKey(alias);
        QueryTable table = getQueryTable(memberDef.getTableName(), alias);
        if (!known) {
            addWhere(new JoinClause(new QueryField(keyTable, key.getColumnName()),
                    new QueryField(table, key.getColumnName())));
        }
        return table;
    }

    /** @return the table with the alias, added to the query the first time */
    public QueryTable getQueryTable(String tableName, String alias) {
        QueryTable table = (QueryTable) mTables.get(alias);
        if (table == null) {
            table = new QueryTable(tableName, alias);
            mTables.put(alias, table);
        } else if (!table.getName().equals(tableName)) {
            throw new QueryException("The table alias {0} is used for two tables", new Object[] { alias });
        }
        return table;
    }

    public FieldElement getFieldElement(String alias) {
        FieldElement field = (FieldElement) mMembers.get(alias);
        if (field == null) {
            throw new QueryException("No field with the alias: {0}", new Object[] { alias });
        }
        return field;
    }

    public boolean isLongAliasUsed(String alias) {
        return mMembers.containsKey(alias);
    }

    /** @return an alias starting with the prefix that no member of this query has */
    public String generateUniqueFieldAlias(String prefix) {
        String alias;
        do {
            alias = prefix + "_" + (++mUniqueCounter);
        } while (mMembers.containsKey(alias));
        return alias;
    }

    public String getCurrentPath() {
        return mCurrentPath;
    }

    public void setCurrentPath(String currentPath) {
        mCurrentPath = currentPath;
    }

    public String[] getSelectData() {
        return mSelectData;
    }

    public void setSelectData(String[] selectData) {
        mSelectData = selectData;
    }

    /** Records the origin column of a joined relationship. */
    public void addRelationOriginFieldElement(String relationshipName, FieldElement originField) {
        mRelationOrigins.put(relationshipName, originField);
    }

    // ---------------------------------------------------------------- operators

    /**
     * Adds a function or aggregate of one field or value.
     */
    public FieldElement addOperator(String name, FieldElement field, String alias) {
        return addOperator(name, new Object[] { field }, alias);
    }

    /**
     * Adds a function (see ScalarFunctionSignature) or an aggregate (see Aggregators) of fields and
     * values under the alias.
     */
    public FieldElement addOperator(String name, Object[] arguments, String alias) {
        FieldOperator operator;
        if (Aggregators.isAggregator(name)) {
            operator = new AggregateField(name, (FieldElement) arguments[0]);
        } else {
            ScalarFunctionSignature signature = ScalarFunctionSignature.getSignature(name);
            if (signature == null) {
                throw new QueryException("Unknown function: {0}", new Object[] { name });
            }
            operator = signature.createOperator(arguments.clone());
        }
        operator.setAlias(alias);
        mMembers.put(alias, operator);
        return operator;
    }

    // ---------------------------------------------------------------- select, where, order

    /**
     * Selects the field; a field of a table of another query is refused with
     * InvalidQueryMemberException.
     */
    public void addSelect(FieldElement field) {
        if (field.getTable() != null && !isOwnTable(field.getTable())) {
            throw new InvalidQueryMemberException(field.getAlias());
        }
        if (!mSelects.contains(field)) {
            mSelects.add(field);
        }
    }

    private boolean isOwnTable(TableElement table) {
        for (Iterator i = mTables.values().iterator(); i.hasNext();) {
            if (i.next() == table) {
                return true;
            }
        }
        return false;
    }

    /** Selects the single value of the sub query as a column. */
    public void addSelectQuery(String alias, Query subQuery, String type) {
        FieldOperator field = new SubQueryField(subQuery, null, null, null);
        field.setAlias(alias);
        field.setType(FieldElement.getTypeId(type));
        mMembers.put(alias, field);
        addSelect(field);
    }

    /**
     * Selects, as a column, the then value when the sub query's value equals the when value, and
     * else the else value (null when none is given).
     */
    public void addSelectCase(String alias, Query subQuery, String whenValue, String thenValue, String elseValue,
            String type) {
        FieldOperator field = new SubQueryField(subQuery, whenValue, thenValue, elseValue);
        field.setAlias(alias);
        field.setType(FieldElement.getTypeId(type));
        mMembers.put(alias, field);
        addSelect(field);
    }

    public void addWhere(WhereElement whereElement) {
        mWheres.add(whereElement);
    }

    public void addHaving(WhereElement whereElement) {
        mHavings.add(whereElement);
    }

    public void addOrderByColumn(FieldElement field) {
        addOrderByColumn(field, 0);
    }

    /**
     * @param direction 0 for ascending, any other value for descending
     */
    public void addOrderByColumn(FieldElement field, int direction) {
        mOrderBy.add(new Object[] { field, Integer.valueOf(direction) });
    }

    /**
     * Adds the conditions of a filter (and the filters it combines) on the members named by the
     * filters' targets.
     */
    public void addFilter(Filter filter) throws SearchQuerySyntaxException {
        WhereElement whereElement = toWhereElement(filter);
        if (whereElement != null) {
            addWhere(whereElement);
        }
    }

    private WhereElement toWhereElement(Filter filter) {
        if (filter == null) {
            return null;
        }
        if (filter instanceof FilterCombiner) {
            FilterCombiner combiner = (FilterCombiner) filter;
            WhereCombiner whereCombiner = "OR".equals(combiner.getCombinerType()) ? (WhereCombiner) new OrCombiner()
                    : new AndCombiner();
            for (Iterator i = combiner.getFilterSet().iterator(); i.hasNext();) {
                whereCombiner.add(toWhereElement((Filter) i.next()));
            }
            return whereCombiner.getWhereSet().isEmpty() ? null : whereCombiner;
        }
        if (filter instanceof StringFilter) {
            return toWhereElement((StringFilter) filter);
        }
        if (filter instanceof NumericFilter) {
            return new NumericFilterElement((NumericFilter) filter);
        }
        if (filter instanceof DateFilter) {
            return new DateFilterElement((DateFilter) filter);
        }
        if (filter instanceof BooleanFilter) {
            return new BooleanFilterElement((BooleanFilter) filter);
        }
        if (filter instanceof ArtifactMultiselectFilter) {
            ArtifactMultiselectFilter multiselect = (ArtifactMultiselectFilter) filter;
            return multiselect.getFieldKey() != null ? (WhereElement) new ArtifactMultiselectUserFilterElement(multiselect)
                    : new ArtifactMultiselectFilterElement(multiselect);
        }
        if (filter instanceof DocumentMultiselectFilter) {
            DocumentMultiselectFilter multiselect = (DocumentMultiselectFilter) filter;
            return multiselect.getFieldKey() != null ? (WhereElement) new DocumentMultiselectUserFilterElement(multiselect)
                    : new DocumentMultiselectFilterElement(multiselect);
        }
        throw new QueryException("Unsupported filter: {0}", new Object[] { filter.getClass().getName() });
    }

    private WhereElement toWhereElement(StringFilter filter) {
        FieldElement field = getFieldElement(filter.getTarget().getFieldName());
        Object match = filter.getMatch();
        switch (filter.getMethod()) {
            case StringFilter.CONTAINS:
                return new EqualityClause(field, EqualityClause.LIKE, "%" + match + "%");
            case StringFilter.STARTS_WITH:
                return new EqualityClause(field, EqualityClause.LIKE, match + "%");
            case StringFilter.ENDS_WITH:
                return new EqualityClause(field, EqualityClause.LIKE, "%" + match);
            case StringFilter.EQUALS:
                return new EqualityClause(field, EqualityClause.EQUAL, String.valueOf(match));
            case StringFilter.NOT_EQUALS:
                return new EqualityClause(field, EqualityClause.NOT_EQUAL, String.valueOf(match));
            case StringFilter.IN:
                return match instanceof Collection ? new InClause(field, (Collection) match)
                        : new InClause(field, (Object[]) match);
            default:
                throw new QueryException("An unknown filter method was used: {0}",
                        new Object[] { Integer.valueOf(filter.getMethod()) });
        }
    }

    // ---------------------------------------------------------------- bind variables

    /** @return a bind variable whose name starts with the prefix and is used nowhere else */
    public BindVariable addUniqueBindVariable(String prefix) {
        return new BindVariable(prefix + "_" + (++mUniqueCounter));
    }

    public void setBindVariableValue(String name, Object value) {
        mBindValues.put(name, value);
    }

    public void setBindVariableValues(Map values) {
        mBindValues.putAll(values);
    }

    /**
     * @return the values of the ? marks in the order getQuery writes them: those of the selected
     *         fields, the left joins, the WHERE clause and the HAVING clause. A value given by name
     *         takes the place of the bind variable's own value.
     */
    public Object[] processBindVariables() {
        prepare();
        List values = new ArrayList();
        for (Iterator i = mSelects.iterator(); i.hasNext();) {
            addValues(values, i.next());
        }
        for (Iterator i = leftJoins().iterator(); i.hasNext();) {
            addValues(values, i.next());
        }
        for (Iterator i = conditions(false).iterator(); i.hasNext();) {
            addValues(values, i.next());
        }
        for (Iterator i = conditions(true).iterator(); i.hasNext();) {
            addValues(values, i.next());
        }
        return values.toArray();
    }

    private void addValues(List values, Object element) {
        if (!(element instanceof BindVariableContainer)) {
            return;
        }
        for (Iterator i = ((BindVariableContainer) element).getBindVariables().iterator(); i.hasNext();) {
            BindVariable bindVariable = (BindVariable) i.next();
            values.add(mBindValues.containsKey(bindVariable.getName()) ? mBindValues.get(bindVariable.getName())
                    : bindVariable.getValue());
        }
    }

    // ---------------------------------------------------------------- SQL

    protected List getSelectFields() {
        return mSelects;
    }

    private void prepare() {
        try {
            for (int i = 0; i < mWheres.size(); i++) {
                WhereElement whereElement = (WhereElement) mWheres.get(i);
                if (!whereElement.isPrepared()) {
                    whereElement.prepare(this, false);
                }
            }
            for (int i = 0; i < mHavings.size(); i++) {
                WhereElement whereElement = (WhereElement) mHavings.get(i);
                if (!whereElement.isPrepared()) {
                    whereElement.prepare(this, false);
                }
            }
        } catch (SearchQuerySyntaxException e) {
            throw new QueryException(e.getMessage(), e);
        }
    }

    private List leftJoins() {
        List joins = new ArrayList();
        for (Iterator i = mWheres.iterator(); i.hasNext();) {
            Object whereElement = i.next();
            if (whereElement instanceof LeftJoinClause) {
                joins.add(whereElement);
            }
        }
        return joins;
    }

    /** @return the WHERE conditions (having false) or the HAVING conditions (having true) */
    private List conditions(boolean having) {
        List conditions = new ArrayList();
        for (Iterator i = mWheres.iterator(); i.hasNext();) {
            WhereElement whereElement = (WhereElement) i.next();
            if (!(whereElement instanceof LeftJoinClause) && whereElement.containsAggregator() == having) {
                conditions.add(whereElement);
            }
        }
        if (having) {
            conditions.addAll(mHavings);
        }
        return conditions;
    }

    /**
     * @return the SQL of the query: one selected field, table or condition a line
     */
    public String getQuery() {
        prepare();
        StringBuffer sql = new StringBuffer(isDistinct() ? "SELECT DISTINCT\n" : "SELECT\n");
        List lines = new ArrayList();
        boolean aggregate = false;
        List groupBy = new ArrayList();
        for (Iterator i = mSelects.iterator(); i.hasNext();) {
            FieldElement field = (FieldElement) i.next();
            lines.add(field.getName() + " AS " + field.getAlias());
            if (field.isAggregator()) {
                aggregate = true;
            } else if (!(field instanceof SubQueryField) && !(field instanceof ConstantField)) {
                groupBy.add(field.getName());
            }
        }
        append(sql, null, lines, LIST);
        Set joined = new LinkedHashSet();
        lines = new ArrayList();
        for (Iterator i = leftJoins().iterator(); i.hasNext();) {
            LeftJoinClause join = (LeftJoinClause) i.next();
            joined.addAll(join.getTableSet());
            lines.add(join.getJoinString());
        }
        for (Iterator i = mTables.values().iterator(); i.hasNext();) {
            TableElement table = (TableElement) i.next();
            if (!joined.contains(table)) {
                lines.add(table.getLongName());
            }
        }
        append(sql, "FROM", lines, LIST);
        append(sql, "WHERE", strings(conditions(false)), AND);
        if (aggregate) {
            append(sql, "GROUP BY", groupBy, LIST);
        }
        append(sql, "HAVING", strings(conditions(true)), AND);
        lines = new ArrayList();
        for (Iterator i = mOrderBy.iterator(); i.hasNext();) {
            Object[] order = (Object[]) i.next();
            lines.add(((FieldElement) order[0]).getName() + (((Integer) order[1]).intValue() == 0 ? " ASC" : " DESC"));
        }
        append(sql, "ORDER BY", lines, LIST);
        return sql.toString();
    }

    private static List strings(List conditions) {
        List lines = new ArrayList();
        for (Iterator i = conditions.iterator(); i.hasNext();) {
            String line = ((WhereElement) i.next()).getElementString();
            if (line != null && line.length() > 0) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static void append(StringBuffer sql, String keyword, List lines, String separator) {
        if (lines.isEmpty()) {
            return;
        }
        if (keyword != null) {
            sql.append(keyword).append('\n');
        }
        for (int i = 0; i < lines.size(); i++) {
            sql.append(i == 0 ? INDENT : separator).append(lines.get(i));
        }
        sql.append('\n');
    }

    public String toString() {
        return (mName == null ? "" : mName + ":\n") + getQuery();
    }

    // ---------------------------------------------------------------- computed fields

    /** An aggregate function of one field, e.g. COUNT(project.title). */
    private static class AggregateField extends FieldOperator {
        private static final long serialVersionUID = 1L;
        private final FieldElement mField;

        AggregateField(String function, FieldElement field) {
            mField = field;
            setOperatorStart(function + "(");
            setOperatorEnd(")");
            setType(Aggregators.COUNT.equals(function) ? FieldTypes.INTEGER : field.getType());
            if (field instanceof FieldOperator) {
                addAllBindVariables(((FieldOperator) field).getBindVariables());
            }
        }

        public String getOperatorString() {
            return getOperatorStart() + mField.getName() + getOperatorEnd();
        }

        public boolean isAggregator() {
            return true;
        }

        public Set getTableSet() {
            return mField.getTableSet();
        }
    }

    /** A constant string column; the value is a bind variable. */
    private static class ConstantField extends FieldOperator {
        private static final long serialVersionUID = 1L;

        ConstantField(String value) {
            addBindVariable(new BindVariable("constant", value));
        }

        public String getOperatorString() {
            return "?";
        }

        public Set getTableSet() {
            return new LinkedHashSet();
        }
    }

    /** The single value of a sub query, or a CASE on it, as a column. */
    private static class SubQueryField extends FieldOperator {
        private static final long serialVersionUID = 1L;
        private final Query mSubQuery;
        private final boolean mCase;

        SubQueryField(Query subQuery, String whenValue, String thenValue, String elseValue) {
            mSubQuery = subQuery;
            mCase = thenValue != null;
            addAllBindVariables(java.util.Arrays.asList(subQuery.bindVariables()));
            if (mCase) {
                addBindVariable(new BindVariable("when", whenValue));
                addBindVariable(new BindVariable("then", thenValue));
                addBindVariable(new BindVariable("else", elseValue));
            }
        }

        public String getOperatorString() {
            String select = "(" + mSubQuery.getQuery() + ")";
            return mCase ? "CASE WHEN " + select + "=? THEN ? ELSE ? END" : select;
        }

        public Set getTableSet() {
            return new LinkedHashSet();
        }
    }

    /** @return the bind variables of this query, in the order of its ? marks, with their values */
    private BindVariable[] bindVariables() {
        Object[] values = processBindVariables();
        BindVariable[] bindVariables = new BindVariable[values.length];
        for (int i = 0; i < values.length; i++) {
            bindVariables[i] = new BindVariable("sub_" + i, values[i]);
        }
        return bindVariables;
    }
}
