package com.jalvinex.sf.server.common.querygenerator;

import java.util.Collection;

import javax.enterprise.context.Dependent;
import javax.enterprise.inject.spi.CDI;
import javax.transaction.Transactional;

/**
 * This is a singleton that provides methods which are executed inside a transaction.
 */
@Deprecated
@Dependent
public class TransactionalHelper {
    

    // Singleton instance via CDI
    private static final TransactionalHelper INSTANCE = CDI.current().select(TransactionalHelper.class).get();
    
    /**
     * Not public; other classes call the static execute, which uses the instance taken from CDI
     * when the class loads.
     */
    protected TransactionalHelper() {
        // do nothing
    }

    /**
     * Executes a Query in a transaction
     * @param query - the query to run
     * @param dataList - the data list to execute it on
     * @param params - the parameters to bind to the query
     * @return the results of the query
     */
    public static Collection execute(AbstractQuery query, Collection dataList, Object[] params) {
        // Delegates to that single CDI-obtained instance rather than creating a new one.
        return INSTANCE.transactionalExecute(query, dataList, params);
    }

    @Transactional
    protected Collection transactionalExecute(AbstractQuery query, Collection dataList, Object[] params) {
        // Passes the data list and the bind parameters straight through.
        return query.transactedProtectedExecute(dataList, params);
    }

}
