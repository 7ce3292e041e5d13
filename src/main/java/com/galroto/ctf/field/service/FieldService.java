/*
 * Declares the field operations on folders such as trackers and document roots. These cover
 * creating fields of each kind, reading and updating them, listing their values and value
 * relationships, and managing workflow transitions between values. It extends
 * RestrictedFieldService, so an implementation carries that interface's methods too. Fields are
 * addressed by FieldKey or by folder key plus name, values by FieldValueKey, and every method ends
 * in a varargs UserSessionKey. Results come in several shapes: server FieldDO arrays, Field model
 * lists, and TransitionData or FieldValueData objects.
 */
package com.galroto.ctf.field.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.dataobject.field.FieldValueData;
import com.galroto.ctf.dataobject.field.TransitionData;
import com.galroto.ctf.field.model.Field;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueLengthException;
import com.jalvinex.sf.server.services.field.FieldValueRelationshipDO;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.HiddenAndRequiredException;
import com.jalvinex.sf.server.services.field.InvalidDefaultFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFieldPatternException;
import com.jalvinex.sf.server.services.field.InvalidFieldUserFilterException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.field.TransitionViolationException;
import com.jalvinex.sf.server.services.tracker.CannotDisableFieldException;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TransitionKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.List;

/**
 * Fields of folders, their values, and the workflow transitions of trackers.
 */
public interface FieldService extends RestrictedFieldService {

    /**
     * Each create...Field method takes the flags isRequired, isDisabled and isHiddenOnCreate in
     * that order and returns the new FieldDO; this one declares no checked exceptions.
     */
    FieldDO createDateField(FolderKey documentRootKey, String fieldName, String memberName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String helpText, UserSessionKey... sessionKey);

    /**
     * Values come as a string array plus one valueString. It declares FieldValueRequiredException
     * and InvalidDefaultFieldValueException, so a bad value set is a checked error.
     */
    FieldDO createDropdownField(FolderKey trackerKey, String parentName, String parentMemberName, String valueType, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] values, String valueString, String helpText, UserSessionKey... sessionKey)
            throws FieldValueRequiredException, InvalidDefaultFieldValueException;

    /**
     * Adds a second array, initialValueClasses, next to initialValues, and a class string next to
     * valueString.
     */
    FieldDO createDropdownWithClassField(FolderKey documentRootKey, String fieldName, String memberName, String valueType, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] initialValues, String[] initialValueClasses, String valueString, String valueClassString, String fieldName2, UserSessionKey... sessionKey);

    /**
     * Has the parameters of createDropdownField plus a FieldValueHierarchyHelper, and declares no
     * checked exceptions.
     */
    FieldDO createHierarchicalField(FolderKey trackerKey, String childName, String childMemberName, String valueType, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] values, String valueString, String helpText, FieldValueHierarchyHelper fvhh, UserSessionKey... sessionKey);

    FieldDO createMultiselectField(FolderKey documentRootKey, String fieldName, int fieldLines, String value, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] arg8, String helpText, UserSessionKey... sessionKey);

    /**
     * Takes size and line count as ints and a validation string. It declares length,
     * hidden-and-required, default-value and pattern exceptions.
     */
    FieldDO createTextField(FolderKey documentRootKey, String fieldName, String memberName, int fieldSize, int fieldLines, String valueType, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String validString, String helpText, String fieldName2, UserSessionKey... sessionKey)
            throws FieldValueLengthException, HiddenAndRequiredException, InvalidDefaultFieldValueException, InvalidFieldPatternException;

    /**
     * A transition is addressed by a field key and two value keys. createTransition returns a
     * TransitionKey, while getTransition, setTransition and deleteTransition take the same three
     * keys instead.
     */
    TransitionKey createTransition(FieldKey fieldKey, FieldValueKey fieldValueKey, FieldValueKey closedValue, String[] value, String[] reqFields, UserSessionKey... sessionKey)
            throws TransitionViolationException;

    /**
     * Takes the offered users as a UserKey array and declares InvalidFieldUserFilterException
     * besides the default-value exception.
     */
    FieldDO createUserField(FolderKey documentRootKey, String fieldName, int fieldLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String value, UserKey[] userKeys, String helpText, UserSessionKey... sessionKey)
            throws InvalidDefaultFieldValueException, InvalidFieldUserFilterException;

    /**
     * Declares no checked exception, unlike DocumentService.deleteField for the same key type.
     */
    void deleteField(FieldKey fieldKey, UserSessionKey... sessionKey);

    void deleteTransition(FieldKey fieldKey, FieldValueKey fieldValueKey, FieldValueKey fieldValueKey2, UserSessionKey... sessionKey);

    /**
     * This pair returns Collections with no element type; the pair by value key below returns
     * FieldValueRelationshipDO collections.
     */
    Collection getAllFieldRelationshipsByChild(FieldKey fieldKey, UserSessionKey... sessionKey);

    Collection getAllFieldRelationshipsByParent(FieldKey fieldKey, UserSessionKey... sessionKey);

    /**
     * Returns server FieldDO objects for a FolderKey, while getFieldList returns model Field
     * objects for a TrackerKey.
     */
    FieldDO[] getAllFields(FolderKey documentRootKey, UserSessionKey... sessionKey);

    FieldDO[] getAllFieldsWithNulls(FolderKey parentFolderId, UserSessionKey... sessionKey);

    Collection<FieldValueRelationshipDO> getByChildValue(FieldValueKey fieldValueKey, UserSessionKey... sessionKey);

    Collection<FieldValueRelationshipDO> getByParentValue(FieldValueKey fieldValueKey, UserSessionKey... sessionKey);

    FieldDO getFieldData(FieldKey fieldKey, UserSessionKey... sessionKey);

    /**
     * Lookup by folder and name declares NoSuchObjectException; lookup by FieldKey above declares
     * none.
     */
    FieldDO getFieldData(FolderKey trackerKey, String fieldName, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    List<Field> getFieldList(TrackerKey trackerKey, UserSessionKey... sessionKey);

    Object getFieldType(String fieldName, UserSessionKey... sessionKey);

    FieldValueDO getFieldValueData(FieldValueKey fieldValueKey, UserSessionKey... sessionKey)
            throws InvalidFieldValueException;

    /**
     * Resolves three names (folder, field and value) to one FieldValueKey. It declares
     * missing-object and invalid-value exceptions.
     */
    FieldValueKey getFieldValueKey(FolderKey trackerKey, String fieldName, String valueName, UserSessionKey... sessionKey)
            throws NoSuchObjectException, InvalidFieldValueException;

    TransitionData getTransition(FieldKey fieldKey, FieldValueKey fieldValueKey, FieldValueKey fieldValueKey2, UserSessionKey... sessionKey);

    /**
     * Takes a starting value key and an array of role keys, and returns a List with no element
     * type.
     */
    List listAllowedToValueNames(FieldKey fieldKey, FieldValueKey fieldValueKey, RoleKey[] roleKeys, boolean flag, UserSessionKey... sessionKey);

    /**
     * Takes an ObjectKey rather than a FieldKey and returns FieldValueData objects.
     */
    List<FieldValueData> listFieldValues(ObjectKey fieldKey, UserSessionKey... sessionKey);

    NamedValue[] listPossibleTransitionRequiredFields(TrackerKey trackerKey, boolean flag, UserSessionKey... sessionKey);

    List listPossibleTransitionRequiredFieldsWithHierarchy(FolderKey parentFolderId, boolean flag, boolean arg2, UserSessionKey... sessionKey);

    /**
     * Looks fields up by ProjectKey, not by folder or tracker key.
     */
    List<Field> listSimpleDisabledFieldList(ProjectKey projectId, UserSessionKey... sessionKey);

    /**
     * Two overloads: all transitions of a field, or only those tied to one value key.
     */
    List<TransitionData> listTransitions(FieldKey fieldKey, UserSessionKey... sessionKey);

    List<TransitionData> listTransitions(FieldKey fieldKey, FieldValueKey fieldValueKey, UserSessionKey... sessionKey);

    /**
     * Besides the length, hidden-and-required and pattern exceptions, declares
     * CannotDisableFieldException.
     */
    void setFieldData(FieldDO parentField, UserSessionKey... sessionKey)
            throws FieldValueLengthException, HiddenAndRequiredException, InvalidFieldPatternException, CannotDisableFieldException;

    /**
     * Names the field by a guid string instead of a FieldKey.
     */
    void setFieldRoles(String guid, List<String> filteredFieldRoles, UserSessionKey... sessionKey);

    /**
     * Takes replacement required and hidden field name arrays. It declares missing-object,
     * role-not-found, invalid-value and transition exceptions.
     */
    void setTransition(FieldKey fieldKey, FieldValueKey fromValue, FieldValueKey fieldValueKey, String[] value, String[] newReqFields, String[] hiddenFields, UserSessionKey... sessionKey)
            throws NoSuchObjectException, RoleNotFoundException, InvalidFieldValueException, TransitionViolationException;

}
