package com.jalvinex.sf.server.common.querygenerator.filter;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;

import java.util.Set;

/**
 * Base for preparing filter SQL elements.  Contains other <code>WhereElement</code> objects for rendering JDBC sub-statements.
 *
 */
public abstract class FilterElement extends WhereElement
{
	private static final long serialVersionUID = 8687041258733482094L;

	/**
	 * This is null until prepareFilter sets it. Every delegating getter except containsAggregator
	 * dereferences it, so they may be called only after prepare.
	 */
	private WhereElement mWhereElement;

	/**
	 * Set the <code>WhereElement</code> that this filter wraps.
	 * @param whereElement the where element
	 */
	void setWhereElement( WhereElement whereElement )
	{
		mWhereElement = whereElement;
	}

	/**
	 * Get the <code>WhereElement</code> that this filter wraps.
	 * @return the where element
	 */
	WhereElement getWhereElement()
	{
		return mWhereElement;
	}

	/**
	 * Calls <code>WhereElement.getElementString()</code> on the wrapped element.
	 * @return JDBC SQL element string
	 * @see WhereElement#getElementString()
	 */
	@Override
	public String getElementString()
	{
		return mWhereElement.getElementString();
	}

	/**
	 * Calls <code>WhereElement.getElementStringAlias()</code> on the wrapped element.
	 * @return JDBC SQL column alias string
	 * @see WhereElement#getElementStringAlias()
	 */
	@Override
	public String getElementStringAlias()
	{
		return mWhereElement.getElementStringAlias();
	}

	/**
	 * Calls <code>WhereElement.getTableSet()</code> on the wrapped element.
	 * @return Set of tables
	 * @see WhereElement#getTableSet()
	 */
	@Override
	public Set getTableSet()
	{
		return mWhereElement.getTableSet();
	}

	/**
	 * Calls <code>WhereElement.containsAggregator()</code> on the wrapped element.
	 * @return true if it contains an aggregator
	 * @see WhereElement#containsAggregator()
	 */
	@Override
	public boolean containsAggregator()
	{
		if ( mWhereElement == null )
		{
			// Not prepared yet, so there is no wrapped element to ask
			return false;
		}
		return mWhereElement.containsAggregator();
	}

	/**
	 * Prepares the filter sub-element.
	 * @param query the owning <code>Query</code> object
	 * @see #prepareFilter(Query)
	 */
	@Override
	public void prepare( Query query, boolean validateSearchQuerySyntax ) throws SearchQuerySyntaxException
	{
		// Runs only while isPrepared() is false, so a repeat call does not rebuild the wrapped
		// element or add query members again.
		if ( !isPrepared() )
		{
			// Order matters: the base prepare runs first, then prepareFilter must set the wrapped
			// element, because the next line prepares it and would throw if it were still null.
			super.prepare( query, validateSearchQuerySyntax );
			prepareFilter( query );
			mWhereElement.prepare( query, validateSearchQuerySyntax );
		}
	}

	/**
	 * Get the tables with the connections that were used to connect them.
	 * Calls <code>WhereElement.getTableConnections()</code> on the wrapped element.
	 * @return Set containing JoinConnection
	 * @see WhereElement#getTableConnections()
	 */
	@Override
	public Set getTableConnections()
	{
		return mWhereElement.getTableConnections();
	}

	/**
	 * Builds the wrapped <code>WhereElement</code> for this filter.
	 * @param query the owning <code>Query</code> object
	 */
	protected abstract void prepareFilter( Query query ) throws SearchQuerySyntaxException;
}
