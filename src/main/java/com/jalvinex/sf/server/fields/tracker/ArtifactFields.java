/*
 * Returns id and priority as plain member strings. The status accessor and fv0 to fv3 each wrap
 * their member string in a FieldValueFields, and extensionItem reaches the item through the
 * {@extension:item} token. The two relationship methods build a {@relationship:name:target} token
 * from the name they are given and differ only in the Fields class they return.
 */
package com.jalvinex.sf.server.fields.tracker;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.frs.ReleaseFields;
import com.jalvinex.sf.server.fields.sfmain.FieldValueFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.fields.sfmain.UserFields;

/**
 * The members of Tracker.Artifact for query paths.
 */
public class ArtifactFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ArtifactFields() {
        this("Tracker.Artifact");
    }

    public ArtifactFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String priority() {
        return member("priority");
    }

    public ItemFields extensionItem() {
        return new ItemFields(member("{@extension:item}"));
    }

    public FieldValueFields status() {
        return new FieldValueFields(member("status"));
    }

    /**
     * The fv0 to fv3 accessors differ only in their member name; each returns a new
     * FieldValueFields, so any of them chains the same way as status.
     */
    public FieldValueFields fv0() {
        return new FieldValueFields(member("fv0"));
    }

    public FieldValueFields fv1() {
        return new FieldValueFields(member("fv1"));
    }

    public FieldValueFields fv2() {
        return new FieldValueFields(member("fv2"));
    }

    public FieldValueFields fv3() {
        return new FieldValueFields(member("fv3"));
    }

    /** @return the user at the target of the named relationship */
    public UserFields relationshipUser(String relationshipName) {
        return new UserFields(member("{@relationship:" + relationshipName + ":target}"));
    }

    /** @return the id of the release at the target of the named relationship */
    public ReleaseFields relationshipRelease(String relationshipName) {
        // The token is built exactly as in relationshipUser, so the same relationship name gives
        // the same member string; only the wrapping class, ReleaseFields here, differs.
        return new ReleaseFields(member("{@relationship:" + relationshipName + ":target}"));
    }
}
