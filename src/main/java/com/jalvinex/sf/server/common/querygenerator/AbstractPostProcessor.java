package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.dataobject.field.FieldValueData;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.FieldFields;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.fields.tracker.ArtifactMultiselectFields;
import com.jalvinex.sf.server.services.core.DataRow;
import com.jalvinex.sf.server.services.field.UserValueDO;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Convenience base class for implementing post processors. Supports result chaining.
 * 
 * 
 */
public abstract class AbstractPostProcessor implements PostProcessor {

    /**
     * The next processor in the chain; null when this one is the last.
     */
    private PostProcessor mNextProcessor;

    /**
     * Creates an abstract postprocessor.
     */
    public AbstractPostProcessor() {
    }

    /**
     * Creates an abstract postprocessor with a chained processor.
     * 
     * @param nextChain
     *            the chained processor
     */
    public AbstractPostProcessor(PostProcessor nextChain) {
        this.mNextProcessor = nextChain;
    }

    @Override
    public PostProcessor append(PostProcessor nextChain) {
        if (mNextProcessor != null) {
            // Appends at the tail of the chain. It returns the appended processor, not this one.
            this.mNextProcessor.append(nextChain);
        } else {
            this.mNextProcessor = nextChain;
        }
        return nextChain;
    }
    
    /**
     * Does nothing here; a subclass may add filters.
     */
    public void addFilter(Filter filter) {
    }

    /**
     * Process a row and send it to the next processor in the chain (if it passes this one).
     * 
     * @param dataRowIn
     *            row to process
     * @return true if row is acceptable
     */
    @Override
    public final boolean processRow(DataRow dataRowIn) {
        // Stops at the first rejection: a row rejected here never reaches later processors. The
        // result is true only if every processor in the chain accepts the row.
        boolean protectedResult = protectedProcessRow(dataRowIn);
        if (protectedResult && mNextProcessor != null) {
            return mNextProcessor.processRow(dataRowIn);
        } else {
            return protectedResult;
        }
    }

    /**
     * This method should be implemented by the post processor.
     * @param dataRowIn row to process
     * @return true for match
     */
    protected abstract boolean protectedProcessRow(DataRow dataRowIn);
    
    /**
     * creates a valueMap for all multiField when provided a
     * List of artifact_ms_user_fields and multiFields
     * @param result rows of field name, user key, username and full name
     * @param valuesMap map collecting the user values per field name
     * @param userFields the multiuser Fields for the column
     * @return valueMap of the multiVals
     */
    protected ValueMap getMultiSelectUsers(List result, Map valuesMap, Set userFields )
    {
        // valuesMap is both filled and read. Every field in userFields gets an entry, with an
        // empty array when it has no users.
        ValueMap map = new ValueMap();
        processMultiSelectUsers(result, valuesMap, userFields, map);
        return map;
    }
    
    /**
     * creates a valueMap for all multiField when provided a
     * List of artifact_ms_fields and multipickList Fields
     * @param result field values to collect
     * @param valuesMap map collecting the values per field name
     * @param multiSelectFields the multiselect Fields for the column
     * @return valueMap of the multiVals
     */
    protected ValueMap getMultiSelectValues(List<FieldValueData> result, Map valuesMap, Set multiSelectFields )
    {
        ValueMap map = new ValueMap();
        processMultiSelectValues(result, valuesMap, multiSelectFields, map);
        return map;
    }
    
    // loads the multiselect user values of an artifact as rows of field name, user key, username and full name
    protected List getMultiselectUsers(String artifactId) {

        Query multiselectQuery = new Query("user field post processor query");
        ArtifactMultiselectFields multiselectFields = new ArtifactMultiselectFields();
        FieldFields fieldFields = new FieldFields();
        UserFields userFields = new UserFields();

        FieldElement multiselectArtifactIdField = multiselectQuery.addMember(multiselectFields.artifactId(), "multiselectArtifactId");
        FieldElement multiselectValueType = multiselectQuery.addMember(multiselectFields.valueType(),"multiselectValueType");
        FieldElement multiselectValueIdField = multiselectQuery.addMember(multiselectFields.valueId(), "multiselectValueId");
        FieldElement multiselectFieldIdField = multiselectQuery.addMember(multiselectFields.userFieldId(), "multiSelectFieldId");
        FieldElement fieldIdField = multiselectQuery.addMember(fieldFields.id(), "fieldId");
        FieldElement fieldNameField = multiselectQuery.addMember(fieldFields.name(), "fieldName");
        FieldElement userIdField = multiselectQuery.addMember(userFields.id(), "userId");
        FieldElement usernameField = multiselectQuery.addMember(userFields.username(), "username");
        FieldElement fullNameField = multiselectQuery.addMember(userFields.fullName(), "fullname");
        // Only multiselect rows whose value type is "sfuser" are read. They are joined to their
        // field definition and to their user.
        multiselectQuery.addWhere(new EqualityClause(multiselectValueType, EqualityClause.EQUAL, "sfuser"));
        multiselectQuery.addWhere(new EqualityClause(multiselectArtifactIdField, EqualityClause.EQUAL, artifactId));
        multiselectQuery.addWhere(new EqualityClause(multiselectFieldIdField, EqualityClause.EQUAL, fieldIdField));
        multiselectQuery.addWhere(new EqualityClause(multiselectValueIdField, EqualityClause.EQUAL, userIdField));
        // The select order sets the row indexes read in processMultiSelectUsers: 0 is the field
        // name, 1 the user key, 2 the username, 3 the full name.
        multiselectQuery.addSelect(fieldNameField);
        multiselectQuery.addSelect(multiselectValueIdField);
        multiselectQuery.addSelect(usernameField);
        multiselectQuery.addSelect(fullNameField);
        multiselectQuery.addOrderByColumn(multiselectArtifactIdField);
        return multiselectQuery.selectMultiple(null);
    }

    private void processMultiSelectValues(List<FieldValueData> result, Map valuesMap, Set multiSelectFields, ValueMap resultingMap)
    {
        //  transform the result list to a map of value-lists (one per field)
        result.stream().forEach(fieldValueData -> {
        
            String fieldName = fieldValueData.getFieldName();
            String fieldValue = fieldValueData.getValue();            
            
            // Values are grouped per field name in result order. Duplicates are kept.
            List values = (List) valuesMap.get(fieldName);
            if(values == null) {
                values = new ArrayList();
                valuesMap.put(fieldName, values);
            }
            values.add(fieldValue);        
        });        

        //transform the Map of value-list to ValueMap using the Set of multiFields
        multiSelectFields.stream().forEach(fieldName -> {
            String[] valueArray = null;          
            // If nothing was collected, every requested field maps to an empty array.
            if(valuesMap.size()==0) {
                valueArray = new String[0];
            }
            else {   
                List values = (List) valuesMap.get(fieldName);                
                if(values == null) {
                    valueArray = new String[0];
                }
                else {
                    valueArray = (String[]) values.toArray(new String[0]);                            
                }
            }
            // toString is applied because the elements of the field set are not typed as String.
            resultingMap.putValues(fieldName.toString(), valueArray);
        });
    }
    private void processMultiSelectUsers(List result, Map valuesMap, Set multiSelectFields, ValueMap resultingMap)
    {
        result.stream().forEach(userData-> {
            // Each row is an Object[] in the query's select order.
            Object[] multiselectValues = (Object[]) userData;
            String fieldName = (String) multiselectValues[0];
            UserValueDO userValue = new UserValueDO();
            userValue.setUserKey((UserKey) multiselectValues[1]);
            userValue.setUsername((String) multiselectValues[2]);
            userValue.setFullName((String) multiselectValues[3]);
            List userValues = (List) valuesMap.get(fieldName);
            if(userValues == null) {
                userValues = new ArrayList();
                valuesMap.put(fieldName, userValues);
            }
            userValues.add(userValue);
        });
        //transform the Map of value-list to ValueMap using the Set of multiFields
        multiSelectFields.stream().forEach(fieldName -> {
            UserValueDO[] userValueArray = null;
            // As with plain values, a field with no users maps to an empty array rather than being
            // left out.
            if(valuesMap.size() == 0) {
               userValueArray  = new UserValueDO[0];
            }
            else {
                List values = (List) valuesMap.get(fieldName);
                if(values == null) {
                    userValueArray = new UserValueDO[0]; 
                }
                else {
                    userValueArray = (UserValueDO[]) values.toArray(new UserValueDO[0]);                            
                }
            }
            resultingMap.putUserValueDOs(fieldName.toString(), userValueArray);
        });
    }
}
