package com.jalvinex.sf.server.common.querygenerator.filter;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.common.filter.DocumentMultiselectFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.AndCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.NotExistsMultiselectClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OneEqualsZeroClause;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.docman.DocumentMultiSelectFields;

/**
 * Filter element for a <code>DocumentMultiselectFilter</code> object.
 *
 */
public class DocumentMultiselectFilterElement extends FilterElement
{
	private static final long serialVersionUID = -2560680648113962141L;

	/**
	 * Stored as given and read only in prepareFilter, so a null filter fails when the query is
	 * prepared, not here.
	 */
	private DocumentMultiselectFilter mFilter;

	/**
	 * Constructs a new instance of <code>DocumentMultiselectFilterElement</code> using the specified filter.
	 *
	 * @param filter the filter to convert to JDBC.
	 */
	public DocumentMultiselectFilterElement(DocumentMultiselectFilter filter)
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
		final DocumentMultiSelectFields r_multiselectFields = new DocumentMultiSelectFields();
		 int r_method;
		// Both members are added under one fresh alias, and a new GUID on each call keeps the
		// aliases of separate filter elements in one query from clashing.
		final String t_multiSelectAlias = GuidGenerator.newGuid();

		r_method = mFilter.getMethod();

		switch( r_method )
		{
			case StringFilter.IN:
				final WhereElement whereElement;
				final String fieldId;
				// A null or empty match list becomes a clause that matches nothing, instead of an
				// empty IN list.
				if ( mFilter.getMatch() == null || ((String[]) mFilter.getMatch()).length == 0 )
			    {
					// Empty set is sumarized to 0=1:
			    	whereElement = new OneEqualsZeroClause();
			    }
			    else if( containsNone((String[]) mFilter.getMatch()) )
			    {
			    	// An entry that starts with "-noneID-" switches to a not-exists test on
			    	// "document.id". The rest of that entry is the field id, so "-noneID-abc"
			    	// gives "abc". Only the first such entry counts, and the others are ignored
			    	// here.
			    	fieldId = getFieldId((String[]) mFilter.getMatch());
			    	whereElement = new NotExistsMultiselectClause(
			    			"document.id",
			    			fieldId);
			    }
			    else
			    {
{
				    final FieldElement t_multiSelectdocumentId = query.addMember(r_multiselectFields.documentId(), GuidGenerator.newGuid(),  t_multiSelectAlias );
				    final FieldElement t_multiSelectFieldValueId = query.addMember(r_multiselectFields.valueId(), GuidGenerator.newGuid(),  t_multiSelectAlias );
				    // Otherwise the document id is joined to the multiselect rows, and only rows
				    // whose value id is in the match list are kept.
				    AndCombiner andCombiner = new AndCombiner();
				    WhereElement idWhereElement = new EqualityClause( query.getFieldElement( "id" ), EqualityClause.EQUAL, t_multiSelectdocumentId );
				    andCombiner.add( idWhereElement );
				    andCombiner.add( new InClause( t_multiSelectFieldValueId, (String[]) mFilter.getMatch() ) );
				    whereElement = andCombiner;
			    }}
				setWhereElement( whereElement );
				break;
			default:
				// Only method 6 is handled. Any other method fails here.
				throw new QueryException( "An unknown filter method was used: {0}", new Object[]{Integer.valueOf( r_method )} );
		}
	}

    /**
	 * Checks whether the given match list contains "None"
	 * @param pMatch The match
	 * @return true, if the given match list contains "None",
	 * otherwise false
	 */
	private boolean containsNone(String[] pMatch)
	{
		// The marker must begin the entry; a null entry throws NullPointerException.
		for (int i = 0; i < pMatch.length; i++)
		{
			if ( pMatch[i].indexOf( "-noneID-" ) == 0 )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the field id in the match list
	 * @param pMatch The match
	 * @return the field id, if the given match list contains "None",
	 * otherwise an empty String
	 */
	private String getFieldId(String[] pMatch)
	{
		// Called only after containsNone returned true, so the "" fallback is not reached from
		// prepareFilter.
		for (int i = 0; i < pMatch.length; i++)
		{
			if ( pMatch[i].indexOf( "-noneID-" ) == 0 )
			{
				return pMatch[i].substring( "-noneID-".length() );
			}
		}
		return "";
	}

	/**
	 * Removes "None" from the given list
	 * @param pMatch The match
	 * @return the match without "None"
	 */
	private String[] getMatchesWithoutNone(String[] pMatch)
	{
        String[] result = new String[pMatch.length];
        int     resultIndex = 0;
        for (int i = 0; i < pMatch.length; i++)
		{
            if ( !"---".equals(pMatch[i]))
            {
                result[resultIndex] = pMatch[i];
                ++resultIndex;
            }
        }
		return result;
	}
}
