/*
 * Turns a DocumentMultiselectFilter on a user field into one AND clause over the document
 * multiselect rows. FilterElement.prepare calls prepareFilter once. That method adds three
 * multiselect members to the query under one shared alias. It links the query's id field to the
 * member's document id, pins the user field id to the filter's field key GUID, and for IN adds a
 * test on the value id. The AND is stored with setWhereElement, and any other method throws
 * QueryException.
 */
package com.jalvinex.sf.server.common.querygenerator.filter;

import com.galroto.ctf.base.GuidGenerator;
import com.jalvinex.sf.common.filter.DocumentMultiselectFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.AndCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OneEqualsZeroClause;
import com.jalvinex.sf.server.common.querygenerator.clause.WhereElement;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.docman.DocumentMultiSelectFields;

/**
 * Filter element for a <code>DocumentMultiselectFilter</code> object on a user field.
 *
 */
public class DocumentMultiselectUserFilterElement extends FilterElement
{
	private static final long serialVersionUID = -1617931847529628646L;
    private DocumentMultiselectFilter mFilter;

	/**
	 * Constructs a new instance of <code>DocumentMultiselectUserFilterElement</code> using the specified filter.
	 *
	 * @param filter the filter to convert to JDBC.
	 */
	public DocumentMultiselectUserFilterElement(DocumentMultiselectFilter filter)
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

		// One alias for all three members below, so the document id, value id and user field id
		// come from the same aliased source; each member gets its own fresh GUID.
		final String t_multiSelectAlias = GuidGenerator.newGuid();
		final FieldElement t_multiSelectdocumentId = query.addMember(r_multiselectFields.documentId(), GuidGenerator.newGuid(),  t_multiSelectAlias );
		final FieldElement t_multiSelectValueId = query.addMember(r_multiselectFields.valueId(), GuidGenerator.newGuid(),  t_multiSelectAlias );
		final FieldElement t_valueId = query.addMember( r_multiselectFields.userFieldId(), GuidGenerator.newGuid(),  t_multiSelectAlias );

		// where a_multiselect.userFieldValue in(list)
		AndCombiner andCombiner = new AndCombiner();
		// Ties the query's id field to the multiselect document id, so the value test applies to
		// rows of the document being filtered.
		WhereElement idWhereElement= new EqualityClause( query.getFieldElement( "id" ), EqualityClause.EQUAL, t_multiSelectdocumentId);
		WhereElement fieldIdWhereElement= new EqualityClause( t_valueId, EqualityClause.EQUAL, mFilter.getFieldKey().getGuid() );
		andCombiner.add(idWhereElement);
		andCombiner.add(fieldIdWhereElement);
		r_method = mFilter.getMethod();

		switch( r_method )
		{
			case StringFilter.IN:
				WhereElement fieldValueWhereElement;
				// A null or empty match becomes OneEqualsZeroClause instead of an IN over no
				// values, so together with the two equalities nothing passes. Entries are
				// otherwise passed to InClause as given.
				if ( mFilter.getMatch() == null || ((String[]) mFilter.getMatch()).length == 0 )
			    {
					// Empty set is sumarized to 0=1:
					fieldValueWhereElement = new OneEqualsZeroClause();
			    }
			    else
			    {
			    	fieldValueWhereElement =  new InClause( t_multiSelectValueId, (String[]) mFilter.getMatch() );
			    }

				andCombiner.add(fieldValueWhereElement);
				setWhereElement(andCombiner);
				break;
			default:
				// Any method other than IN ends here, after the three members have already been
				// added to the query.
				throw new QueryException( "An unknown filter method was used: {0}", new Object[]{Integer.valueOf( r_method )});
		}

	}
}
