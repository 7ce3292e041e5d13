/*
 * Carries a messaging template: its name, locale, description, title and body template text, and a
 * flag for whether it can be hidden. Its object type is fixed to MessagingTemplateType; setType
 * only checks the type and never changes it. key() builds a MessagingTemplateKey from the GUID of
 * the inherited id. Equality combines ObjectDO's equality with a DOUtil.compare check on each
 * field here.
 */
package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.MessagingTemplateKey;
import com.jalvinex.sf.server.types.MessagingTemplateType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

public class MessagingTemplateDO extends ObjectDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 4084096504123335852L;

    private String name;
    private String locale;
    private String description;
    private String titleTemplate;
    private String bodyTemplate;
    /**
     * Primitive, so it defaults to false and can never be null, unlike the String fields.
     */
    private boolean canBeHidden;

    /**
     * After super.clone, each field is copied again through its setter; the Strings are immutable,
     * so sharing their references between copies is harmless.
     */
    public Object clone() throws CloneNotSupportedException {
        MessagingTemplateDO cloneObj = (MessagingTemplateDO) super.clone();
        cloneObj.setName(getName());
        cloneObj.setLocale(getLocale());
        cloneObj.setDescription(getDescription());
        cloneObj.setTitleTemplate(getTitleTemplate());
        cloneObj.setBodyTemplate(getBodyTemplate());
        cloneObj.setCanBeHidden(getCanBeHidden());
        return cloneObj;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean compareName(MessagingTemplateDO otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    private boolean compareLocale(MessagingTemplateDO otherDO) {
        return DOUtil.compare(getLocale(), otherDO.getLocale());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(MessagingTemplateDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    private boolean compareTitleTemplate(MessagingTemplateDO otherDO) {
        return DOUtil.compare(getTitleTemplate(), otherDO.getTitleTemplate());
    }

    public String getBodyTemplate() {
        return bodyTemplate;
    }

    public void setBodyTemplate(String bodyTemplate) {
        this.bodyTemplate = bodyTemplate;
    }

    private boolean compareBodyTemplate(MessagingTemplateDO otherDO) {
        return DOUtil.compare(getBodyTemplate(), otherDO.getBodyTemplate());
    }

    public boolean getCanBeHidden() {
        return canBeHidden;
    }

    public void setCanBeHidden(boolean canBeHidden) {
        this.canBeHidden = canBeHidden;
    }

    private boolean compareCanBeHidden(MessagingTemplateDO otherDO) {
        return DOUtil.compare(getCanBeHidden(), otherDO.getCanBeHidden());
    }

    /**
     * Needs the same runtime class and ObjectDO equality; after that, all six template fields must
     * match, and the checks stop at the first one that differs.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        MessagingTemplateDO otherDO = (MessagingTemplateDO) object;
        if (super.equals(otherDO) &&
                compareName(otherDO) &&
                compareLocale(otherDO) &&
                compareDescription(otherDO) &&
                compareTitleTemplate(otherDO) &&
                compareBodyTemplate(otherDO) &&
                compareCanBeHidden(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Uses ObjectDO's hash alone; equal objects still agree because equals also requires
     * super.equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Fields are appended in declaration order, and ObjectDO's description closes the bracket.
        StringBuffer buffer = new StringBuffer("[MessagingTemplateDO ");
        buffer.append("name = " + name + ", ");
        buffer.append("locale = " + locale + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("titleTemplate = " + titleTemplate + ", ");
        buffer.append("bodyTemplate = " + bodyTemplate + ", ");
        buffer.append("canBeHidden = " + canBeHidden + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * The cast throws ClassCastException for any other non-null EntityDO type; the collection
     * ObjectDO computes is returned unchanged, with nothing added for the fields here.
     */
    public Collection auditableChanges(EntityDO object) {
        MessagingTemplateDO otherDO = (MessagingTemplateDO) object;
        Collection changes = super.auditableChanges(otherDO);
        return changes;
    }

    /**
     * Always reports the single messaging-template type, whatever was passed to setType.
     */
    public ObjectType getType() {
        return MessagingTemplateType.getType();
    }

    /**
     * Stores nothing; it only compares type strings and throws SfSystemException on a mismatch,
     * and a null argument fails at getTypeString.
     */
    public void setType(ObjectType objectType) {
        if (!objectType.getTypeString().equals(MessagingTemplateType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Builds a new key on every call from the id's GUID, so the id must already be set.
     */
    public MessagingTemplateKey key() {
        return new MessagingTemplateKey(getId().getGuid());
    }
}
