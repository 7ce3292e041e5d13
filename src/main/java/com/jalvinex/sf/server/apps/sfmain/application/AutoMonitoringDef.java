/*
 * Parses the auto-monitoring section of an object type element into one descriptor per action
 * (create, move, update) and answers lookups on them. readFromDescriptor finds the first
 * auto-monitoring child and hands each action child to readActionFromXml, which fills a descriptor
 * with trigger properties and subscriber properties. Descriptors are created lazily by
 * getActionDescriptor, so an action absent from the XML has no map entry. The getters then return
 * null for it rather than an empty set. The map is written only while reading the descriptor;
 * every later call just reads it.
 */
package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.server.services.monitoring.AutoMonitoringDescriptor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * A internal helper class of {@link ObjectTypeDef}, keeps the auto monitoring metadata.
 */
public class AutoMonitoringDef implements Serializable {
	private static final long serialVersionUID = -6296269708399616181L;
	private static final Logger smLogger = Logger.getLogger(AutoMonitoringDef.class);
	
	private static final String ELEMENT_AUTO_MONITORING = "auto-monitoring";
	private static final String ELEMENT_CREATE_ACTION = "create-action";
	private static final String ELEMENT_MOVE_ACTION = "move-action";
    private static final String ELEMENT_UPDATE_ACTION = "update-action";
    private static final String ELEMENT_SUBSCRIBE_USER = "subscribe-user";
    private static final String ELEMENT_TRIGGER = "trigger";
    private static final String ATTRIBUTE_PROPERTY = "property";
    private static final String ATTRIBUTE_UNLESS_EVENT_TAGGED = "unless-event-tagged";
    
    private static final String ACTION_CREATE = "create";
    private static final String ACTION_MOVE = "move";
    private static final String ACTION_UPDATE = "update";

    @SuppressWarnings("unused")
	private ObjectTypeDef mObjectTypeDef;
  
	/**
	 * Key: ACTION_CREATE/ACTION_MOVE/ACTION_UPDATE
	 * Value: {@link AutoMonitoringDescriptorImpl}
	 */
    private Map /* <String, AutoMonitoringDescriptorImpl> */ mActionMap = new HashMap();

	/**
	 * Reads the auto monitoring metadata from the given object type element.
	 */
    public void readFromDescriptor(ObjectTypeDef pObjectTypeDef, Element elObjectType) {
        mObjectTypeDef = pObjectTypeDef;
        
        // Only the first auto-monitoring child is used; without one the map stays empty and every
        // getter returns null.
        Element autoMonitoringEl = XmlHelper.getFirstChildOfType(elObjectType, ELEMENT_AUTO_MONITORING);
        if (autoMonitoringEl == null) {
            return;
        }
        // Each lookup may return null, in which case readActionFromXml skips that action and adds
        // no entry for it.
        readActionFromXml(ACTION_CREATE, XmlHelper.getFirstChildOfType(autoMonitoringEl, ELEMENT_CREATE_ACTION));
        readActionFromXml(ACTION_MOVE, XmlHelper.getFirstChildOfType(autoMonitoringEl, ELEMENT_MOVE_ACTION));
        readActionFromXml(ACTION_UPDATE, XmlHelper.getFirstChildOfType(autoMonitoringEl, ELEMENT_UPDATE_ACTION));
    }
    
    /**
     * Creates and stores an empty descriptor on first use for an action, so later additions for
     * the same action go into one shared descriptor.
     */
    private AutoMonitoringDescriptorImpl getActionDescriptor(String action) {
    	AutoMonitoringDescriptorImpl descriptor = (AutoMonitoringDescriptorImpl)
    		mActionMap.get(action);
    	if (descriptor == null) {
    		descriptor = new AutoMonitoringDescriptorImpl();
    		mActionMap.put(action, descriptor);
    	}
    	return descriptor;
    }
    
    private void readActionFromXml(String actionName, Element actionEl) {
    	if (actionEl == null) {
    		return;
    	}
    	AutoMonitoringDescriptorImpl actionDescriptor = getActionDescriptor(actionName);
    	
    	// Every trigger child adds its property attribute to the action's trigger set, in document
    	// order.
    	for (Element triggerEl = XmlHelper.getFirstChildOfType(actionEl, ELEMENT_TRIGGER);
    			triggerEl != null;
    			triggerEl = XmlHelper.getNextChildOfType(triggerEl, ELEMENT_TRIGGER)) {
    		actionDescriptor.addTriggerProperty(triggerEl.getAttribute(ATTRIBUTE_PROPERTY));
    	}    	
    	for (Element subscribeEl = XmlHelper.getFirstChildOfType(actionEl, ELEMENT_SUBSCRIBE_USER);
    		 	subscribeEl != null;
    		 	subscribeEl = XmlHelper.getNextChildOfType(subscribeEl, ELEMENT_SUBSCRIBE_USER)) {
    		// parseBoolean gives true only for "true" in any letter case; "yes", "1" or a missing
    		// attribute all give false.
    		actionDescriptor.addSubscriberPropertyAutoMonitorMap(subscribeEl.getAttribute(ATTRIBUTE_PROPERTY),
    				Boolean.parseBoolean(subscribeEl.getAttribute(ATTRIBUTE_UNLESS_EVENT_TAGGED)));
    	}
    }

    public Set getUpdateTriggers() {
    	return getTriggers(ACTION_UPDATE);
    }
    
    public Set getMoveTriggers() {
    	return getTriggers(ACTION_MOVE);
    }

    public Set getCreateTriggers() {
    	return getTriggers(ACTION_CREATE);
    }
    
    /**
     * Returns the trigger set of the action's descriptor, or null when the XML had no element for
     * that action, so callers must check before iterating.
     */
    private Set getTriggers(String actionName) {
    	AutoMonitoringDescriptor desc = (AutoMonitoringDescriptor)mActionMap.get(actionName);
    	if (desc != null) {
    		return desc.getTriggerSet();
    	}
    	return null;
    }
    
    /**
     * The accepted strings equal the action keys, so "move" returns the move descriptor, which is
     * itself null if the XML had no move-action.
     */
    public AutoMonitoringDescriptor getAutoMonitoringDescriptor(String eventOperation) {
    	if ("update".equals(eventOperation)) {
			return (AutoMonitoringDescriptor) mActionMap.get(ACTION_UPDATE);
		} else if ("create".equals(eventOperation)) {
			return (AutoMonitoringDescriptor) mActionMap.get(ACTION_CREATE);
		} else if ("move".equals(eventOperation)) {
			return (AutoMonitoringDescriptor) mActionMap.get(ACTION_MOVE);
		} else {
			// Any other operation, including null, is only logged at debug level and yields null.
			if (smLogger.isDebugEnabled()) {
				smLogger.debug("Passed on unknown event operation: " + eventOperation);
			}
			return null;
		}
    }
}
