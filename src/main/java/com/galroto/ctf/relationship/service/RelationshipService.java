/*
 * Declares operations that link objects: checking direct and transitive links between items;
 * creating, reading, listing and deleting generic, typed and integrated-application relationships;
 * and updating the title kept for an integrated-application object. Depending on the overload,
 * objects are given as ItemKey, ItemPath, ObjectKey, IntegratedAppObjectKey, DocumentReviewKey or
 * Relatable. Each method ends with a UserSessionKey varargs parameter. Only
 * createGenericRelationship on two Relatable values and createIntegratedAppRelationshipWithTitles
 * declare exceptions.
 */
package com.galroto.ctf.relationship.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.common.relationship.RelationshipRole;
import com.jalvinex.sf.server.relationships.Relationship;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.Relatable;
import com.jalvinex.sf.server.services.relationship.RelationshipDO;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.IntegratedAppObjectKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Relationships between objects.
 */
public interface RelationshipService {

    /**
     * checkDirectLink and checkTransitiveLink have identical parameter lists, two ItemKey values
     * and a Relationship, and differ only by name. The second key is named arg1, so only position
     * separates the two keys.
     */
    boolean checkDirectLink(ItemKey itemKey, ItemKey arg1, Relationship testRel, UserSessionKey... sessionKey);

    boolean checkTransitiveLink(ItemKey itemKey, ItemKey arg1, Relationship testRel, UserSessionKey... sessionKey);

    /**
     * This ObjectKey form returns a RelationshipDO, while the ItemPath form below returns nothing.
     */
    RelationshipDO createGenericRelationship(ObjectKey iaSearchKey, ObjectKey itemKey, String integratedAppId, UserSessionKey... sessionKey);

    void createGenericRelationship(ItemPath itemPath, ObjectKey itemKey, String integratedAppId, UserSessionKey... sessionKey);

    void createGenericRelationship(Relatable origin, Relatable target, String description, UserSessionKey... sessionKey)
            throws InvalidRelationshipException, NoSuchObjectException;

    void createIntegratedAppRelationship(DocumentReviewKey documentReviewKey, ObjectKey iaObjKey, String updatedDescription, String integratedAppId, UserSessionKey... sessionKey);

    /**
     * The ItemPath form returns a RelationshipDO, while the DocumentReviewKey form above returns
     * nothing.
     */
    RelationshipDO createIntegratedAppRelationship(ItemPath itemPath, IntegratedAppObjectKey integObjKey, String updatedDescription, String integratedAppId, UserSessionKey... sessionKey);

    /**
     * Takes two ObjectKey values, each followed by a title string, then a description and an app
     * id. With four String parameters in all, swapping any two still compiles.
     */
    void createIntegratedAppRelationshipWithTitles(ObjectKey iaObjKey, String iaObjectTitle, ObjectKey objectKey, String value, String updatedDescription, String integratedAppId, UserSessionKey... sessionKey)
            throws NoSuchObjectException, InvalidRelationshipException;

    void createRelationship(Relatable origin, Relatable target, Relationship type, String description, UserSessionKey... sessionKey);

    void deleteGenericRelationship(ObjectKey iaSearchKey, ObjectKey objectKey, UserSessionKey... sessionKey);

    void deleteGenericRelationship(ItemPath itemPath, IntegratedAppObjectKey integObjKey, UserSessionKey... sessionKey);

    RelationshipDO getRelationshipData(Relatable origin, Relatable target, Relationship type, UserSessionKey... sessionKey);

    GenericRelationshipList listGenericRelationships(ItemPath itemPath, UserSessionKey... sessionKey);

    GenericRelationshipList listGenericRelationships(ObjectKey iaSearchKey, UserSessionKey... sessionKey);

    /**
     * listRelationships is overloaded on a ProjectPath alone or a Relatable plus a general Path.
     * Both take a RelationshipRole and a Relationship type and return the untyped DataList.
     */
    DataList listRelationships(ProjectPath projectPath, RelationshipRole relationshipRole, Relationship type, UserSessionKey... sessionKey);

    DataList listRelationships(Relatable object, RelationshipRole relationshipRole, Relationship type, Path projectPath, UserSessionKey... sessionKey);

    void updateObjectTitleForIARelationship(ObjectKey iaObjKey, String updateIaObjectTitle, UserSessionKey... sessionKey);

}
