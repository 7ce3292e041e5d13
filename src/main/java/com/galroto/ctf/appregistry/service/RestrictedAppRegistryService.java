/*
 * Declares read-only lookups over application registry data: relationship types, object type keys,
 * entity bean and bean member definitions, table schemas, object keys, auto-monitoring
 * descriptors, the resource paths and types available for an operation, and application
 * definitions. Every method except getApplicationDef takes a trailing UserSessionKey varargs, so a
 * caller may pass one key or none. A lookup by name that finds nothing surfaces through the
 * checked NoSuch exceptions that each signature declares.
 */
package com.galroto.ctf.appregistry.service;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.apps.sfmain.application.ApplicationDefIF;
import com.jalvinex.sf.server.services.application.BeanMemberDef;
import com.jalvinex.sf.server.services.application.EntityBeanDef;
import com.jalvinex.sf.server.services.application.NoSuchApplicationException;
import com.jalvinex.sf.server.services.application.NoSuchBeanException;
import com.jalvinex.sf.server.services.application.NoSuchBeanMemberException;
import com.jalvinex.sf.server.services.application.NoSuchRelationshipTypeException;
import com.jalvinex.sf.server.services.application.NoSuchTableException;
import com.jalvinex.sf.server.services.application.RelationshipTypeDO;
import com.jalvinex.sf.server.services.application.TableSchemaDef;
import com.jalvinex.sf.server.services.monitoring.AutoMonitoringDescriptor;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ObjectTypeKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;

/**
 * Provides access to subset of AppRegistryService
 * 
 */
public interface RestrictedAppRegistryService {

    /**
     * Portable global JNDI name: the module path and bean name, then after the "!" the fully
     * qualified interface, so a lookup returns this interface's view of the bean.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAppRegistryServiceImpl!"
            + "com.galroto.ctf.appregistry.service.RestrictedAppRegistryService";

    public RelationshipTypeDO getRelationshipTypeData(String relationshipName, UserSessionKey... sessionKey)
            throws NoSuchRelationshipTypeException;

    public ObjectTypeKey getObjectTypeKey(ObjectType objectType, UserSessionKey... sessionKey);

    public EntityBeanDef getEntityBeanDef(String applicationName, String beanName, UserSessionKey... sessionKey)
            throws NoSuchApplicationException, NoSuchBeanException;

    public BeanMemberDef getBeanMemberDef(String applicationName, String beanName, String memberName,
            UserSessionKey... sessionKey) throws NoSuchApplicationException, NoSuchBeanException,
            NoSuchBeanMemberException;

    public TableSchemaDef getTableSchemaDef(String tableName, UserSessionKey... sessionKey)
            throws NoSuchApplicationException, NoSuchTableException;

    public ObjectKey getObjectKey(String appName, UserSessionKey... sessionKey);

    public AutoMonitoringDescriptor getAutoMonitoringDescriptor(ObjectType objType, String classname,
            UserSessionKey... sessionKey);

    /**
     * Both resource methods return a raw HashMap, so the compiler does not check key and value
     * types and callers must cast the entries.
     */
    public HashMap getAvailableResourcePaths(Operation operation, UserSessionKey... sessionKey);

    public HashMap getAvailableResourceTypes(Operation operation, UserSessionKey... sessionKey);

    public ApplicationDefIF getApplicationDef(String nameSpace);

}
