/*
 * Document-folder data object that adds no fields to FolderDO. It pins the object type to the
 * document-folder type and builds a typed DocumentFolderKey from its id, while equality, hashing,
 * copying and audit diffing come from the parent.
 */
package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

public class DocumentFolderDO extends FolderDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 6278146062480001823L;

    public Object clone() throws CloneNotSupportedException {
        DocumentFolderDO cloneObj = (DocumentFolderDO) super.clone();
        return cloneObj;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // The exact class comparison keeps a plain FolderDO or any other subclass from being equal
        // to a document folder.
        if (this.getClass() != object.getClass()) {
            return false;
        }

        DocumentFolderDO otherDO = (DocumentFolderDO) object;
        if (!super.equals(otherDO)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return super.hashCode();
    }


    public String toString() {
        StringBuffer buffer = new StringBuffer("[DocumentFolderDO ");
        buffer.append(super.toString() + "]");

        return buffer.toString();
    }

    public Collection auditableChanges(EntityDO object) {
        // Passing any other entity type fails with ClassCastException; the change list is the
        // parent's, unaltered.
        DocumentFolderDO otherDO = (DocumentFolderDO) object;
        Collection changes = super.auditableChanges(otherDO);

        return changes;
    }


    public ObjectType getType() {
        return DocumentFolderType.getType();
    }


    public void setType(ObjectType objectType) {
        // The type is fixed, so nothing is stored: a type whose string differs from the
        // document-folder type raises SfSystemException, and a null type raises
        // NullPointerException.
        if (!objectType.getTypeString().equals(DocumentFolderType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public DocumentFolderKey key() {
        // The key wraps the guid of the current id, so the id must be set before this is called.
        return new DocumentFolderKey(getId().getGuid());
    }
}
