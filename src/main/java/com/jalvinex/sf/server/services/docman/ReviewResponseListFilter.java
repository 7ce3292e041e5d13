/*
 * Answers filter lookups for review response lists in eight kinds: numeric, date, multiselect,
 * search, string, object type, field value and boolean. For each kind, a get method returns the
 * matching filterable and an is method reports whether a name belongs to that kind. Unlike
 * OutstandingReviewListFilter, which matches its own field names before falling back, every method
 * here returns the superclass answer unchanged. The set of filterable columns is therefore exactly
 * what FilterableCollection supplies.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/*******************************************************************************
 * Filter class for {@link ReviewResponseList}. It defines no filters
 * of its own and defers every lookup to {@link FilterableCollection}.
 * 
 * @see ReviewResponseListAlias
 * @see ReviewResponseList
 * @see FilterableCollection 
 *******************************************************************************/
public class ReviewResponseListFilter extends FilterableCollection {
                   

    /**
     * A fixed serial version keeps serialized instances compatible across rebuilds; changing it
     * makes earlier serialized filters fail to deserialize.
     */
    private static final long serialVersionUID = -4859576005577472663L;



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public NumericFilterable getNumericFilterable(String filterName) 
                throws NoSuchFilterException {        
            // Returned as is, and any NoSuchFilterException raised by the superclass reaches the
            // caller unchanged.
            return super.getNumericFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isNumericFilterable(String filterName) {
            // No names are matched locally, so the answer comes entirely from
            // FilterableCollection.
            return super.isNumericFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public DateFilterable getDateFilterable(String filterName) 
                throws NoSuchFilterException {
            // The outstanding-review filter intercepts dueDate at this point, while this class
            // intercepts no date name and defers directly.
            return super.getDateFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isDateFilterable(String filterName) {
            // Kept in step with getDateFilterable: both defer, so they cannot disagree about a
            // name.
            return super.isDateFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public MultiselectFilterable getMultiselectFilterable(String filterName) 
                throws NoSuchFilterException {
            // Adding a multiselect filter would mean matching its name before this call, as the
            // outstanding-review filter does for strings.
            return super.getMultiselectFilterable(filterName);
        }
        


        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isMultiselectFilterable(String filterName) {
            // This must stay consistent with getMultiselectFilterable if either one starts
            // matching names locally.
            return super.isMultiselectFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public SearchFilterable getSearchFilterable(String filterName) 
                throws NoSuchFilterException {
            // Delegates straight to the superclass, passing filterName on exactly as given.
            return super.getSearchFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isSearchFilterable(String filterName) {
            // The superclass answer is returned unchanged.
            return super.isSearchFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public StringFilterable getStringFilterable(String filterName) 
                throws NoSuchFilterException {
            // The outstanding-review filter answers six string fields here, but this method
            // returns the superclass result for every name.
            return super.getStringFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isStringFilterable(String filterName) {
            // No string field name of ReviewResponseRow is recognised locally, so the superclass
            // verdict stands.
            return super.isStringFilterable(filterName);
        }

        

        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
                 throws NoSuchFilterException {
            // The exception declared here can come only from the superclass call.
            return super.getObjectTypeFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isObjectTypeFilterable(String filterName) {
            // The same pass-through as the other is methods.
            return super.isObjectTypeFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public FieldValueFilterable getFieldValueFilterable(String filterName)
                 throws NoSuchFilterException {
            // Field-value lookups defer unchanged.
            return super.getFieldValueFilterable(filterName);
        }

         

        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isFieldValueFilterable(String filterName) {
            // A pass-through paired with getFieldValueFilterable, so both report the same names.
            return super.isFieldValueFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public BooleanFilterable getBooleanFilterable(String filterName)
                throws NoSuchFilterException {
            // Boolean lookups defer unchanged, and exception behaviour is the superclass's.
            return super.getBooleanFilterable(filterName);
        }



        /*****************************************************************
         * {@inheritDoc}
         ****************************************************************/
        @Override
        public boolean isBooleanFilterable(String filterName) {
            // The last of the sixteen pass-through methods; the superclass result is final.
            return super.isBooleanFilterable(filterName);
        }
}
