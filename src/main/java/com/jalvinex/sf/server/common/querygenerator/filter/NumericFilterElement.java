package com.jalvinex.sf.server.common.querygenerator.filter;

import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.BetweenClause;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

/**
 * Filter element for a <code>NumericFilter</code> object.
 *
 */
public class NumericFilterElement extends FilterElement
{
	private static final long serialVersionUID = -8972443102507950061L;

	private NumericFilter mFilter;

	/**
	 * Constructs a new instance of <code>NumericFilterElement</code> using the specified filter.
	 *
	 * @param filter the filter to convert to JDBC.
	 */
	public NumericFilterElement(NumericFilter filter)
	{
		mFilter = filter;
	}

	/**
	 * Generates the JDBC sub-string for this filter element.
	 * @param query The query that owns this filter
	 */
	@Override
	public void prepareFilter(Query query)
	{
		// The field is looked up before the method is checked.
		FieldElement field = query.getFieldElement(mFilter.getTarget().getFieldName());
		WhereElement whereElement;
		int r_method = mFilter.getMethod();

		// Each method reads only the bound it needs. EQUAL, NOT_EQUAL, GREATER_EQUAL and GREATER
		// read the lower bound, LESS_EQUAL and LESS the upper bound, BETWEEN both, and IN the in
		// array. A null bound that is read throws NullPointerException.
		switch( r_method )
		{
			case NumericFilter.EQUAL:
				// Bounds are passed as their toString text, so an Integer 42 becomes "42".
				whereElement = new EqualityClause(field, EqualityClause.EQUAL, mFilter.getLowerBound().toString());
				break;
			case NumericFilter.NOT_EQUAL:
				whereElement = new EqualityClause(field, EqualityClause.NOT_EQUAL, mFilter.getLowerBound().toString());
				break;
			case NumericFilter.LESS_EQUAL:
				whereElement = new EqualityClause(field, EqualityClause.LESS_EQUAL, mFilter.getUpperBound().toString());
				break;
			case NumericFilter.GREATER_EQUAL:
				whereElement = new EqualityClause(field, EqualityClause.GREATER_EQUAL, mFilter.getLowerBound().toString());
				break;
			case NumericFilter.LESS:
				whereElement = new EqualityClause(field, EqualityClause.LESS, mFilter.getUpperBound().toString());
				break;
			case NumericFilter.GREATER:
				whereElement = new EqualityClause(field, EqualityClause.GREATER, mFilter.getLowerBound().toString());
				break;
			case NumericFilter.BETWEEN:
				whereElement = new BetweenClause(field, mFilter.getLowerBound().toString(), mFilter.getUpperBound().toString());
				break;
			case NumericFilter.IN:
				whereElement = new InClause(field, mFilter.getInArray());
				break;
			default:
				// The message carries the numeric method.
				throw new QueryException( "An unknown filter method was used: {0}", new Object[]{ new Integer(r_method)} );
		}
		setWhereElement( whereElement );
	}
}
