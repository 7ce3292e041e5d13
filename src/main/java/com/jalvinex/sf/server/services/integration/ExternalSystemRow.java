/*
 * One row of an external system list, holding the id key, title, description, adapter name and
 * adapter category. getColumnDataById is the read side of ExternalSystemList.addRow: it returns
 * the property for a column id from ExternalSystemListAlias. equals checks the inherited row state
 * and then each field through DOUtil.compare.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ExternalSystemKey;

import java.io.Serializable;

/**
 * CustomDataRow.
 *
 * @see com.jalvinex.sf.server.services.core.CustomDataRow
 */
public class ExternalSystemRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Serialized rows written under a different value of this constant cannot be read back into
     * this class.
     */
    private static final long serialVersionUID = 2442490604313469232L;
    
   /**
    * Default constructor.
    */
    public ExternalSystemRow() {
        super();
    }
    
    /**
     * Make a copy of the class instance.
     */
    public Object clone() throws CloneNotSupportedException {
        // do a member-wise clone
        ExternalSystemRow cloneObj = (ExternalSystemRow)super.clone();
    
        // Nothing is reassigned after super.clone, so the clone holds whatever the inherited clone
        // gives it.
        return cloneObj;
    }
            
    /**
     * Typed as ExternalSystemKey, so a list's id column must carry that type for addRow's cast to
     * succeed.
     */
    private ExternalSystemKey id;

    public ExternalSystemKey getId() {
        return id;
    }

    public void setId(ExternalSystemKey id) {
        this.id = id;
    }
    
    private boolean compareId(ExternalSystemRow otherDO) {
        // The same comparison pattern is repeated for every field and used only by equals.
        return DOUtil.compare(this.getId(), otherDO.getId());
    }
            
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    private boolean compareTitle(ExternalSystemRow otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }
            
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    private boolean compareDescription(ExternalSystemRow otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }
            
    private String adapterName;

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }
    
    private boolean compareAdapterName(ExternalSystemRow otherDO) {
        return DOUtil.compare(this.getAdapterName(), otherDO.getAdapterName());
    }
            
    private String adapterCategory;

    public String getAdapterCategory() {
        return adapterCategory;
    }

    public void setAdapterCategory(String adapterCategory) {
        this.adapterCategory = adapterCategory;
    }
    
    private boolean compareAdapterCategory(ExternalSystemRow otherDO) {
        return DOUtil.compare(this.getAdapterCategory(), otherDO.getAdapterCategory());
    }
            
    /**
     * Returns the property for one column id.
     */
    public Object getColumnDataById(int columnId) {
        // Column ids: 0 id, 1 title, 2 description, 3 adapterName, 4 adapterCategory
        switch (columnId) { 
            case ExternalSystemListAlias.i_ID:
                return this.getId();
            case ExternalSystemListAlias.i_TITLE:
                return this.getTitle();
            case ExternalSystemListAlias.i_DESCRIPTION:
                return this.getDescription();
            case ExternalSystemListAlias.i_ADAPTER_NAME:
                return this.getAdapterName();
            case ExternalSystemListAlias.i_ADAPTER_CATEGORY:
                return this.getAdapterCategory();
            default :
                // An unknown id fails loudly rather than returning null. For example, id 7 throws
                // with the message "columnId: 7".
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }
        
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // An exact class check, so a row of any other class, subclasses included, never equals
        // this one.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        final ExternalSystemRow otherDO = (ExternalSystemRow)object;
        
        // Every field must match, starting with the inherited state.
        if (super.equals(otherDO) &&
            this.compareId(otherDO) &&
            this.compareTitle(otherDO) &&
            this.compareDescription(otherDO) &&
            this.compareAdapterName(otherDO) &&
            this.compareAdapterCategory(otherDO)) {
            return true;
        }
        
        return false;
    }

    public int hashCode() {
        // None of the fields declared here feed the hash, so changing any of them leaves the hash
        // unchanged.
        return super.hashCode();
    }
    
    public String toString() {
        // The fields print first and the inherited state last, inside one bracket pair.
        return "[ExternalSystemRow "                + 
            "id = "                   + this.id                   + ", " + 
            "title = "                + this.title                + ", " + 
            "description = "          + this.description          + ", " + 
            "adapterName = "          + this.adapterName          + ", " + 
            "adapterCategory = "      + this.adapterCategory      + ", " + 
            super.toString()                                              + 
            "]";        
    }        
}
