/*
 * Builds the SQL text for a scalar function call over a list of arguments. The constructor stores
 * the output type and the opening and closing text. It then rewrites the argument array in place:
 * bindable values become "?" placeholders registered as bind variables, valid-value parameters are
 * wrapped in escape characters, and column fields stay as they are. getOperatorString renders the
 * stored array, choosing a database-specific form for some functions according to
 * DataSource.getDatabaseType(), and otherwise a generic form with or without JDBC {fn } escaping.
 * getTableSet reports the tables that the field arguments refer to.
 */
package com.jalvinex.sf.server.common.querygenerator.operator;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.server.common.DataSource;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.BindVariableContainer;
import com.jalvinex.sf.server.common.querygenerator.QueryConstants;
import com.jalvinex.sf.server.common.querygenerator.clause.AbstractJDBCWhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.querygenerator.element.TableElement;

import java.util.HashSet;
import java.util.Set;

/**
 * Column wrapper for a scalar operation -- see subclasses for specific operations
 */
public class ScalarOperator extends FieldOperator {
    /**
     * Holds the same array object the constructor received, after setFunctionSignature has
     * replaced some of its entries, so the caller's array is changed as well.
     */
    private Object[] mVarArray;

    private ScalarFunctionSignature mFunctionSignature;

    protected ScalarOperator(ScalarFunctionSignature functionSignature, int returnType, String start, String end, Object[] varArray) {
        setOutputType(returnType);
        setOperatorStart(start);
        setOperatorEnd(end);
        this.setFunctionSignature(functionSignature, varArray);
    }

    private void setFunctionSignature(ScalarFunctionSignature functionSig, Object[] varArray) {

        mFunctionSignature = functionSig;
        // varArray must be non-null. Bind variables are registered in the order the arguments are
        // scanned.
        for (int i = 0; i < varArray.length; i++) {
            if (varArray[i] instanceof BindVariable) {
                addBindVariable((BindVariable) varArray[i]);
                // The placeholder takes the value's position, so getVarString emits "?" where the
                // value would have appeared.
                varArray[i] = "?";
            } else if (varArray[i] instanceof BindVariableContainer) {
                BindVariableContainer bindable = (BindVariableContainer) varArray[i];
                // The container's variables are registered, but the container itself stays in the
                // array and is rendered by its own string form.
                addAllBindVariables(bindable.getBindVariables());
            } else if (varArray[i] instanceof FieldElement) {
                // Field elements represent columns, so don't need to be 
                // wrapped with single quotes or added as bind variable
                continue;
            } else {
                boolean useBindVariable;
                if (mFunctionSignature == null) {
                    // Without a signature, every plain value is sent as a bind variable.
                    useBindVariable = true;
                } else if (mFunctionSignature.usesValidValues(i)) {
                    // Valid values for function parameters don't need to
                    // be bind variables, but should be enclosed in their
                    // escape characters.
                    useBindVariable = false;
                    String escapeCharater = mFunctionSignature.getEscapeChar(i);
                    // For example, escape character "'" and value abc give 'abc' inline in the
                    // SQL.
                    varArray[i] = escapeCharater + varArray[i] + escapeCharater;
                } else {
                    String escapeCharacter = mFunctionSignature.getEscapeChar(i);
                    // Only a single-quote escape leads to binding. Any other escape character
                    // leaves the value unquoted in the SQL text.
                    useBindVariable = "'".equals(escapeCharacter);
                }

                // Setup bind variables only in appropriate fallback cases
                if (useBindVariable) {
                    // The value is bound as its toString() text, under a generated name with the
                    // "scop" prefix.
                    addBindVariable(new BindVariable(GuidGenerator.newGuid("scop"), varArray[i].toString()));
                    varArray[i] = "?";
                }
            }
        }
        this.setVarArray(varArray);
    }

    protected void setVarArray(Object[] varArray) {
        mVarArray = varArray;
    }

    public String getVarString() {
        StringBuffer varString = new StringBuffer();

        if (mVarArray != null) {
            // The index is advanced inside the body so the separator check looks at the next
            // entry; "a", "b", "c" gives "a, b, c".
            for (int i = 0; i < mVarArray.length;) {
                if (mVarArray[i] instanceof FieldElement) {
                    varString.append(((FieldElement) mVarArray[i]).getName());
                } else {
                    varString.append(mVarArray[i]);
                }

                i++;
                if (i < mVarArray.length) {
                    varString.append(", ");
                }
            }
        }

        return varString.toString();
    }

    public String getOperatorString() {
        return getOperatorString(this.getVarString());
    }

    public String getOperatorString(String varString) {
        String concat;
        // For TIMESTAMPDIFF, entry 0 is compared with the day interval, and the result is entry 2
        // minus entry 1. Other intervals, and SQL Server, fall through to the generic form below.
        if ("TIMESTAMPDIFF(".equals(getOperatorStart())) {
            if ("DB2".equals(DataSource.getDatabaseType())) {
                if (QueryConstants.SQL_TSI_DAY.equals(mVarArray[0])) {
                    return "TIMESTAMPDIFF(16, CHAR(" + varAsString(mVarArray[2]) + " - " + varAsString(mVarArray[1]) + "))";
                }
            } else if ("MySQL".equals(DataSource.getDatabaseType())) {
                if (QueryConstants.SQL_TSI_DAY.equals(mVarArray[0])) {
                    // select (to_days('04/15/04') - to_days('04/11/04')) as days;
                    return "(TO_DAYS(" + varAsString(mVarArray[2]) + ") - TO_DAYS(" + varAsString(mVarArray[1]) + "))";
                }
            } else if ("Microsoft SQL Server".equals(DataSource.getDatabaseType())) {
                // TODO: This has a different signature and thus we cannot support MS SQL Server esp. the Dates are integers isntead of timestamps.
            } else {
                if (QueryConstants.SQL_TSI_DAY.equals(mVarArray[0])) {
                    // For example, entries SQL_TSI_DAY, START_COL and END_COL give EXTRACT (DAY
                    // FROM END_COL - START_COL).
                    return "EXTRACT (DAY FROM " + varAsString(mVarArray[2]) + " - " + varAsString(mVarArray[1]) + ")";
                }
            }
        }
        // On DB2 the arguments are ignored and the current timestamp is returned.
        if ("CURDATE(".equals(getOperatorStart()) && "DB2".equals(DataSource.getDatabaseType())) {
            return "CURRENT TIMESTAMP";
        }
        if ("TO_CHAR(".equals(getOperatorStart()) && "Oracle".equals(DataSource.getDatabaseType())) {
            return "TO_CHAR(" + varString + ")";
        }
        if ("SUBSTRING_REGEX(".equals(getOperatorStart())) {
            if("Oracle".equals(DataSource.getDatabaseType())){
                // Oracle uses entry 0 as the source string and entry 1 as the pattern. Databases
                // not handled here fall through to the generic rendering.
                return "REGEXP_SUBSTR(" + varAsString(mVarArray[0]) + "," + varAsString(mVarArray[1]) + ")";
            } else if ("PostgreSQL".equals(DataSource.getDatabaseType())){
                return "SUBSTRING(" + varAsString(mVarArray[0]) + " FROM " + varAsString(mVarArray[1]) + ")";
            }            
        }
        
        if ("GROUP_CONCAT(".equals(getOperatorStart())) {
            if("Oracle".equals(DataSource.getDatabaseType())){
                // LISTAGG here has no DISTINCT. Ordering puts equal values next to each other, the
                // separators are doubled so each value is matched whole, and the regex collapses
                // each run, so "ab,ab,cd" becomes "ab,cd". Only values of two or more characters match.
                return "REPLACE(REGEXP_REPLACE(REPLACE(LISTAGG("+ varAsString(mVarArray[0]) + ", ',') " +  
                    "WITHIN GROUP (ORDER BY " + varAsString(mVarArray[0]) + "), ',', ',,'), " +
                    "'(^|,)([^,]{2,})(,,[ ]*\\2)+(,|$)', '\\1\\2\\4'), ',,', ',')";
            } else if ("PostgreSQL".equals(DataSource.getDatabaseType())){
                // PostgreSQL supports DISTINCT directly in STRING_AGG, so no regex clean-up is
                // needed.
                return "STRING_AGG(DISTINCT " + varAsString(mVarArray[0]) + ", ',')";
            }
        }
                
        // With escaping off, a few functions are renamed to native SQL. With escaping on, start
        // "LCASE(", end ")" and argument NAME give "{fn lcase(NAME) }".
        if (!QueryConstants.JDBC_ESCAPING) {
            if ("LCASE(".equals(getOperatorStart())) {
                return "LOWER(" + varString + ")";
            } else if ("CURDATE(".equals(getOperatorStart())) {
                return "CURRENT_DATE";
            } else if ("LOCATE(".equals(getOperatorStart())) {
                return "STRPOS(" + varString + ")";
            } else if ("CONCAT(".equals(getOperatorStart())) {
                concat = new String("(");
                // Each argument goes through varAsString, so field NAME followed by literal x
                // gives (NAME || 'x').
                for (int i = 0; i < mVarArray.length;) {
                    Object var = mVarArray[i];
                    concat += varAsString(var);
                    i++;
                    if (i < mVarArray.length) {
                        concat += " || ";
                    }
                }
                concat += ")";
                return concat;
            }
            // Only the opening text is lowercased; the closing text is appended unchanged.
            return getOperatorStart().toLowerCase() + varString + getOperatorEnd();
        } else {
            return "{fn " + getOperatorStart().toLowerCase() + varString + getOperatorEnd() + " }";
        }
    }

    private String varAsString(Object var) {
        String buf = "";
        // Fields render as their bare name, JDBC parameters as written, and any other argument is
        // cast to String and single-quoted.
        if (var instanceof FieldElement) {
            buf += (((FieldElement) var).getName());
        } else if (AbstractJDBCWhereElement.isJDBCParameter((String) var)) {
            buf += (var);
        } else {
            buf += ("'");
            buf += (var);
            buf += ("'");
        }
        return buf;
    }

    /**
     * Only field entries with a table count, and each table appears once.
     */
    public Set getTableSet() {
        Set tableSet = new HashSet();

        // Unlike getVarString, this loop does not check for a null array, so it relies on the
        // constructor having set it.
        for (int i = 0; i < mVarArray.length; i++) {
            Object o = mVarArray[i];
            if (o instanceof FieldElement) {
                TableElement table = ((FieldElement) o).getTable();
                if (table != null) {
                    tableSet.add(table);
                }
            }
        }

        return tableSet;
    }

}
