package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldValueKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for field hierarchies.
 */
public class FieldValueHierarchyHelper implements Serializable {

    /**
     * Maps each parent value key to its child values in insertion order. The same child can appear
     * more than once, because addRelationship never checks.
     */
    protected Map<FieldValueKey, List<String>> mAllRelations = new HashMap<FieldValueKey, List<String>>();
    protected FieldDO mParentField;

    /** Empty constructor */
    public FieldValueHierarchyHelper() {
    }

    /**
     * Set the parent field for this helper class.
     *
     * @param parentField  The parent field that this helper associates to
     */
    public FieldValueHierarchyHelper(final FieldDO parentField) {
        // The relation map starts empty, and only the parent field is recorded.
        mParentField = parentField;
    }

    /**
     * Copy another FieldValueHierarchyHelper
     * @param originalFvhh The object to copy relationships from
     */
    public FieldValueHierarchyHelper(final FieldValueHierarchyHelper originalFvhh) {
        this.mParentField = originalFvhh.getParentField();
        // Each child list is copied, so edits to the copy's lists leave the original untouched.
        // Keys and the parent field are shared.
        for (Map.Entry<FieldValueKey, List<String>> originalEntry : originalFvhh.allRelationships()) {
            mAllRelations.put(originalEntry.getKey(), new ArrayList<String>(originalEntry.getValue()));
        }
    }

    /**
     * Add a relationship between child field value and parent.
     *
     * @param parentValue Parent field value
     * @param childValue Child field value
     */
    public void addRelationship(FieldValueKey parentValue, String childValue) {
        // A list is created on the first child, so a parent with no children has no entry at all.
        List<String> relationships = mAllRelations.get(parentValue);

        if (relationships == null) {
            relationships = new ArrayList<String>();
            mAllRelations.put(parentValue, relationships);
        }

        // Adding the same child twice stores it twice.
        relationships.add(childValue);
    }

   /**
    * Removes the relationship between parent and child.
    * @param parentValueKey field value key to be disassociated.
    * @param disAssociatedValue field value to be disassociated.
    */
    public void removeRelationship(final FieldValueKey parentValueKey, final String disAssociatedValue) {
        List<String> relationships = mAllRelations.get(parentValueKey);

        if (relationships != null) {
            // Removes only the first matching occurrence. An unknown parent key is ignored.
            relationships.remove(disAssociatedValue);
        }
    }

    /**
     * Returns all field value relationships
     *
     * @return Iterable of parent field value keys mapped to their child values
     */
    public Iterable<Map.Entry<FieldValueKey, List<String>>> allRelationships() {
        // Returns the live entry set, so changes made through its entries alter this helper.
        return mAllRelations.entrySet();
    }

    /**
     * This method will return all the parent FieldValueKeys
     * that contains the associated value.
     *
     * @param value The non-hierarchical field value.
     * @return The list of field value keys that contain the suggested value.
     */
    public List<FieldValueKey> getParentFieldValuesForValue(final String value) {
        List<FieldValueKey> result = new ArrayList<FieldValueKey>();
        for (Map.Entry<FieldValueKey, List<String>> entry : mAllRelations.entrySet()) {
            // Scans every parent. The result order follows the HashMap and is not stable.
            if (entry.getValue().contains(value)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * This method checks for a field value relationship.
     *
     * @param childValue The child field value.
     * @param parentKey The parent field value key.
     * @return true if the relationship exists, false otherwise.
     */
    public Boolean containsRelationship(final String childValue, final FieldValueKey parentKey) {
        List<String> relationships = mAllRelations.get(parentKey);
        // A parent with no entry gives false.
        return (relationships != null && relationships.contains(childValue));
    }

    /**
     * For a given parent field value, this method will return all related child field values.
     *
     * @param parent The parent field value key.
     * @return List of child field values.
     */
    public List<String> getChildValuesForParentValue(final FieldValueKey parent) {
        // Returns null, not an empty list, for a parent with no entry. A returned list is the
        // backing list itself.
        return mAllRelations.get(parent);
    }

    /**
     * Returns the parent field for the given helper.
     * @return parent field object.
     */
    public FieldDO getParentField() {
        return mParentField;
    }
}
