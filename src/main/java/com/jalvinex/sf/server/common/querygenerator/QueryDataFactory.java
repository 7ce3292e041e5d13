/*
 * Turns registry lookups for beans, bean members and a bean's primary-key column into unchecked
 * QueryException failures that name what was asked for. Each lookup fetches the registry service
 * afresh through ServiceUtilRestrictedIF. getPrimaryKey chains the other lookups: it reads the
 * bean definition, resolves its key member, then finds that member's table and column.
 */
package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.appregistry.service.RestrictedAppRegistryService;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.application.BeanMemberDef;
import com.jalvinex.sf.server.services.application.EntityBeanDef;
import com.jalvinex.sf.server.services.application.NoSuchApplicationException;
import com.jalvinex.sf.server.services.application.NoSuchBeanException;
import com.jalvinex.sf.server.services.application.NoSuchBeanMemberException;
import com.jalvinex.sf.server.services.application.NoSuchTableException;
import com.jalvinex.sf.server.services.application.TableFieldDef;
import com.jalvinex.sf.server.services.application.TableSchemaDef;

/**
 * Reads the definitions of beans, members and tables that queries are built from, from the
 * application registry.
 */
final class QueryDataFactory {

    private QueryDataFactory() {
    }

    private static RestrictedAppRegistryService registry() {
        return ServiceUtilRestrictedIF.getAppRegistryService();
    }

    /**
     * A missing application and a missing bean give the same message; for example, application a
     * and bean b give "Unknown bean: a.b".
     */
    static EntityBeanDef getBeanDO(String applicationName, String beanName) {
        try {
            return registry().getEntityBeanDef(applicationName, beanName);
        } catch (NoSuchApplicationException | NoSuchBeanException e) {
            throw new QueryException("Unknown bean: {0}", new Object[] { applicationName + "." + beanName });
        }
    }

    static BeanMemberDef getBeanMemberDef(String applicationName, String beanName, String memberName) {
        try {
            return registry().getBeanMemberDef(applicationName, beanName, memberName);
        } catch (NoSuchApplicationException | NoSuchBeanException | NoSuchBeanMemberException e) {
            throw new QueryException("Unknown member: {0}",
                    new Object[] { applicationName + "." + beanName + "." + memberName });
        }
    }

    /** @return the column of the bean's primary key */
    static TableFieldDef getPrimaryKey(String applicationName, String beanName) {
        // The bean stores its primary key as a member name, and resolving that member gives the
        // table and column the key is kept in. A missing bean fails here with "Unknown bean"
        // before any table lookup is made.
        BeanMemberDef key = getBeanMemberDef(applicationName, beanName, getBeanDO(applicationName, beanName)
                .getPrimaryKey());
        try {
            TableSchemaDef table = registry().getTableSchemaDef(key.getTableName());
            TableFieldDef field = table.getField(key.getColumnName());
            // A table without the column returns null rather than throwing, so this is turned into
            // a QueryException that names table.column.
            if (field == null) {
                throw new QueryException("No column {0}", new Object[] { key.getTableName() + "." + key.getColumnName() });
            }
            return field;
        } catch (NoSuchApplicationException | NoSuchTableException e) {
            throw new QueryException("Unknown table: {0}", new Object[] { key.getTableName() });
        }
    }
}
