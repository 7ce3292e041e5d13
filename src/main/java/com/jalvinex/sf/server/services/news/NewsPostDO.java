/*
 * Holds a news post item's body text on top of the ItemDO base and extends the base's copy,
 * equality, text and audit behaviour to cover that field. equals and auditableChanges both use
 * compareBody, so a body difference makes two posts unequal and also produces a body audit entry.
 * The object type is fixed to the news post type, and the key is built from the id's guid.
 */
package com.jalvinex.sf.server.services.news;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.NewsPostKey;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

public class NewsPostDO
    extends ItemDO
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = -2795510093007744422L;
    private String body;

    public Object clone()
        throws CloneNotSupportedException
    {
        NewsPostDO cloneObj = (NewsPostDO) super.clone();

        cloneObj.setBody(getBody());

        return cloneObj;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody( String body )
    {
        this.body = body;
    }

    private boolean compareBody( NewsPostDO otherDO )
    {
        return DOUtil.compare(this.getBody(), otherDO.getBody());
    }

    public boolean equals( Object object )
    {
        if ( object == null ) return false;
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a NewsPostDO.
        if ( this.getClass() != object.getClass() ) return false;

        NewsPostDO otherDO = ( NewsPostDO ) object;

        if ( super.equals( otherDO ) && compareBody( otherDO ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // The body is left out of the hash, so posts that differ only in body share a hash but are
        // still unequal.
        return super.hashCode();
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer("[NewsPostDO " );

        buffer.append("body = " + this.body + ", " );

        buffer.append(super.toString() + "]");

        return buffer.toString();
    }

    public Collection auditableChanges( EntityDO object )
    {
        // The argument must be a NewsPostDO; otherwise the cast throws ClassCastException before
        // any change is collected.
        NewsPostDO otherDO = ( NewsPostDO ) object;
        Collection changes = super.auditableChanges( otherDO );

        // Check for changes related to this object
        if ( ! compareBody( otherDO ) )
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // Check auditable field for the body field
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getBody();
            newValue = otherDO.getBody();

            // Create an AuditChange if necessary and add it to the collection that Base Data will return.
            if ( ! changeAdded )
            {
                // For example, with bodies "old" and "new", AuditChange("body", STRING, "old",
                // "new") is added after the base class's changes.
                changes.add( new AuditChange( "body", propertyType, oldValue, newValue) );
            }
        }



        return changes;
    }

    public ObjectType getType()
    {
        return NewsPostType.getType();
    }

    public void setType( ObjectType objectType )
    {
        // NewsPost ObjectType cannot be set on the class. It is static.
        if ( ! objectType.getTypeString().equals( NewsPostType.getType().getTypeString() ) )
        {
            throw new SfSystemException();
        }
    }

    public NewsPostKey key()
    {
        // Needs an id that is already present, because a null getId() throws NullPointerException.
        return new NewsPostKey( this.getId().getGuid() );
    }
}
