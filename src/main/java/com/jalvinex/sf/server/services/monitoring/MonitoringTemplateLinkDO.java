/*
 * Holds one link record: an event operation and an event category paired with a messaging template
 * key, on top of the state that ObjectDO keeps. Callers fill it through the setters. equals, clone
 * and toString each cover the three fields plus whatever the superclass contributes. The object
 * type is fixed: getType returns the link type, and setType only checks that a given type matches
 * it. key() builds a link key from the guid of the inherited id.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.MessagingTemplateKey;
import com.jalvinex.sf.server.types.MonitoringTemplateLinkKey;
import com.jalvinex.sf.server.types.MonitoringTemplateLinkType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * Data object linking a monitoring event to a messaging template.
 */
public class MonitoringTemplateLinkDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 2905238543918871025L;

    private String eventOperation;
    private String eventCategory;
    private MessagingTemplateKey template;

	/**
	 * After super.clone, the three fields are set again from this object. The clone gets the same
	 * MessagingTemplateKey reference, not a copy of the key.
	 */
	public Object clone() throws CloneNotSupportedException {
		MonitoringTemplateLinkDO cloneObj = (MonitoringTemplateLinkDO) super.clone();
		cloneObj.setEventOperation(getEventOperation());
		cloneObj.setEventCategory(getEventCategory());
		cloneObj.setTemplate(getTemplate());
		return cloneObj;
	}

    /**
     * Get event_operation.
     * @return event_operation
     */
    public String getEventOperation() {
        return eventOperation;
    }

    /**
     * Set event_operation.
     * @param eventOperation event_operation to set
     */
    public void setEventOperation(String eventOperation) {
        this.eventOperation = eventOperation;
    }

    private boolean compareEventOperation(MonitoringTemplateLinkDO otherDO) {
        return DOUtil.compare(getEventOperation(), otherDO.getEventOperation());
    }

    /**
     * Get event_category.
     * @return event_category
     */
    public String getEventCategory() {
        return eventCategory;
    }

    /**
     * Set event_category.
     * @param eventCategory event_category to set
     */
    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    private boolean compareEventCategory(MonitoringTemplateLinkDO otherDO) {
        return DOUtil.compare(getEventCategory(), otherDO.getEventCategory());
    }

    /**
     * Get template_id.
     * @return template_id
     */
    public MessagingTemplateKey getTemplate() {
        return template;
    }

    /**
     * Set template_id.
     * @param template template_id to set
     */
    public void setTemplate(MessagingTemplateKey template) {
        this.template = template;
    }

    private boolean compareTemplate(MonitoringTemplateLinkDO otherDO) {
        return DOUtil.compare(getTemplate(), otherDO.getTemplate());
    }

    /**
     * Only an object of exactly the same runtime class can be equal, so a subclass instance never
     * equals a plain link. The inherited state and all three fields must then agree under
     * DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (object == null ||
            getClass() != object.getClass()) {
            return false;
        }

        MonitoringTemplateLinkDO otherDO = (MonitoringTemplateLinkDO) object;
        if (super.equals(otherDO) &&
            compareEventOperation(otherDO) &&
            compareEventCategory(otherDO) &&
            compareTemplate(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * The hash is left to the superclass. equals also requires super.equals to hold, so the three
     * extra fields only narrow equality and need not enter the hash.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        StringBuffer buffer;

        buffer = new StringBuffer("[MonitoringTemplateLinkDO ");
        buffer.append("eventOperation = " + eventOperation + ", ");
        buffer.append("eventCategory = " + eventCategory + ", ");
        buffer.append("template = " + template + ", ");
        buffer.append(super.toString() + "]");

        return buffer.toString();
    }

    /**
     * The argument is cast first, so passing another EntityDO type throws ClassCastException. Only
     * the changes the superclass finds are reported; the three link fields add none here.
     */
    public Collection auditableChanges(EntityDO object) {
        MonitoringTemplateLinkDO otherDO = (MonitoringTemplateLinkDO) object;
        Collection changes = super.auditableChanges(otherDO);
        return changes;
    }

    public ObjectType getType() {
        return MonitoringTemplateLinkType.getType();
    }

	/**
	 * The type cannot be changed. The call compares type strings, leaves the object untouched, and
	 * throws SfSystemException on a mismatch. A null objectType fails with NullPointerException
	 * before the comparison.
	 */
	public void setType(ObjectType objectType) {
		if (! objectType.getTypeString().equals(MonitoringTemplateLinkType.getType().getTypeString())) {
			throw new SfSystemException();
		}
	}
	
    /**
     * A new key object is built on each call from getId().getGuid(), so this throws if getId()
     * returns null.
     */
    public MonitoringTemplateLinkKey key() {
        return new MonitoringTemplateLinkKey(getId().getGuid());
    }
}
