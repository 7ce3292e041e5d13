package com.jalvinex.sf.server.common.querygenerator.filter;

import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.FieldTypes;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.BetweenClause;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;

/**
 * Filter element for a <code>DateFilter</code> object.
 *
 */
public class DateFilterElement extends FilterElement
{
	private static final long serialVersionUID = 6272542494669001339L;

	private DateFilter mFilter;

	/**
	 * Constructs a new instance of <code>DateFilterElement</code> using the specified filter.
	 *
	 * @param filter
	 *          the filter to convert to JDBC.
	 */
	public DateFilterElement( DateFilter filter )
	{
		mFilter = filter;
	}

	/**
	 * Generates the JDBC sub-string for this filter element.
	 * @param query The query that owns this filter
	 */
	@Override
	public void prepareFilter( Query query ) throws SearchQuerySyntaxException
	{
		FieldElement field = query.getFieldElement( mFilter.getTarget().getFieldName() );
		WhereElement whereElement;

		int r_method = mFilter.getMethod();
		switch( r_method )
		{
			case DateFilter.BETWEEN:
				// Fields of type 9 take the dates as bind variables, others as millisecond strings
				if (field.getType() == FieldTypes.DATE )
				{
					// Unique bind variable names keep the bounds of several date filters in one
					// query apart. The value is set under the returned name, not under the base
					// name.
					BindVariable	lowerVar = query.addUniqueBindVariable( "filterLowerBound" );
					BindVariable	upperVar = query.addUniqueBindVariable( "filterUpperBound" );
					whereElement = new BetweenClause( field, lowerVar, upperVar );
					query.setBindVariableValue( lowerVar.getName(), mFilter.getLowerBound() );
					query.setBindVariableValue( upperVar.getName(), mFilter.getUpperBound() );
				}
				else
				{
					// getTime gives milliseconds since the epoch, so a Date 1500 ms past the epoch
					// becomes "1500".
					whereElement = new BetweenClause( field, String.valueOf( mFilter.getLowerBound().getTime() ), String.valueOf( mFilter.getUpperBound().getTime() ) );
				}
				break;
			// AFTER and ON read only the lower bound, and BEFORE reads only the upper bound, so
			// the other bound is never read there.
			case DateFilter.AFTER:
				if (field.getType() == FieldTypes.DATE )
				{
					BindVariable	lowerVar = query.addUniqueBindVariable( "filterLowerBound" );
					whereElement = new EqualityClause( field, EqualityClause.GREATER_EQUAL, lowerVar );
					query.setBindVariableValue( lowerVar.getName(), mFilter.getLowerBound() );
				}
				else
				{
					whereElement = new EqualityClause( field, EqualityClause.GREATER_EQUAL, String.valueOf( mFilter.getLowerBound().getTime() ) );
				}
				break;
			case DateFilter.BEFORE:
				if (field.getType() == FieldTypes.DATE )
				{
					BindVariable	upperVar = query.addUniqueBindVariable( "filterUpperBound" );
					whereElement = new EqualityClause( field, EqualityClause.LESS_EQUAL, upperVar );
					query.setBindVariableValue( upperVar.getName(), mFilter.getUpperBound() );
				}
				else
				{
					whereElement = new EqualityClause( field, EqualityClause.LESS_EQUAL, String.valueOf( mFilter.getUpperBound().getTime() ) );
				}
				break;
			case DateFilter.ON:
				if (field.getType() == FieldTypes.DATE )
				{
					BindVariable	lowerVar = query.addUniqueBindVariable( "filterLowerBound" );
					whereElement = new EqualityClause( field, EqualityClause.EQUAL, lowerVar );
					query.setBindVariableValue( lowerVar.getName(), mFilter.getLowerBound() );
				}
				else
				{
					whereElement = new EqualityClause( field, EqualityClause.EQUAL, String.valueOf( mFilter.getLowerBound().getTime() ) );
				}
				break;
			default:
				// Unlike the other filter elements, this message carries the numeric method.
				throw new QueryException( "An unknown filter method was used: {0}", new Object[]{ new Integer( r_method )} );
		}

		// This prepares the clause with validation off. FilterElement.prepare then prepares it
		// again with the caller's flag.
		whereElement.prepare( query, false );

		setWhereElement( whereElement );
	}

}
