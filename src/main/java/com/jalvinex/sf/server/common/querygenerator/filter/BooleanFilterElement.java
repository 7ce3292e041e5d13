package com.jalvinex.sf.server.common.querygenerator.filter;

import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryConstants;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;

/**
 * Filter element for a <code>BooleanFilter</code> object.
 *
 */
public class BooleanFilterElement extends FilterElement
{
	private static final long serialVersionUID = 5370596731484100655L;

	private BooleanFilter mFilter;

	/**
	 * Constructs a new instance of <code>BooleanFilterElement</code> using the specified filter.
	 *
	 * @param filter the filter to convert to JDBC.
	 */
	public BooleanFilterElement( BooleanFilter filter )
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
		// The field is looked up before the method is checked.
		FieldElement field = query.getFieldElement( mFilter.getTarget().getFieldName() );
		String matchAsString;
		WhereElement whereElement;
		int r_method = mFilter.getMethod();

		switch( r_method )
		{
			case BooleanFilter.EQUALS:
				// The match must be a non-null Boolean. Otherwise this throws NullPointerException
				// or ClassCastException.
				boolean match = ((Boolean)mFilter.getMatch()).booleanValue();
				if (match)
				{
					// The value is compared as the QueryConstants string form, not as a Java
					// boolean.
					matchAsString = QueryConstants.BOOLEAN_TRUE;
				}
				else
				{
					matchAsString = QueryConstants.BOOLEAN_FALSE;
				}
				whereElement = new EqualityClause( field, EqualityClause.EQUAL, matchAsString );
				setWhereElement( whereElement );
				break;
			default:
				// Only method 1 is handled.
				throw new QueryException( "An unknown filter method was used: {0}", new Object[]{Integer.valueOf( r_method )} );
		}
	}
}
