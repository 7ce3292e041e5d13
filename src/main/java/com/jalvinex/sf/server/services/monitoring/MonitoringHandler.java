package com.jalvinex.sf.server.services.monitoring;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.event.ObjectEvent;

import java.util.Map;

/**
 * Both methods work from the same ObjectEvent. getAffectedDOArray reports the objects created,
 * modified or deleted by it, while getTemplateContext returns only the data a template needs and
 * may throw NoSuchObjectException.
 */
public interface MonitoringHandler {
    /**
     * Get the monitored fields that are "touched" when the event occurs.
     *
     * @param event The event on which to determine the affected fields.
     * @return The DOs that were created, modified or deleted.
     */
    public abstract ObjectDO[] getAffectedDOArray(ObjectEvent event);

    /**
     * Get the template context objects for the given event.
     * Since only a subset of all information available from the
     * event is typically used , this method get the context
     * data.
     *
     * @param event    The event which occurred.
     * @param extraCtx Any additional template context needed.
     * @return A Map in which the template context data is stored.
     * @throws NoSuchObjectException
     */
    public abstract Map getTemplateContext(ObjectEvent event, Map extraCtx) throws NoSuchObjectException;
}
