/*
 * All four accessors return plain strings from the inherited member method and none returns a
 * nested Fields object. Within this class the artifact and the selected value are therefore
 * reached only by their ids.
 */
package com.jalvinex.sf.server.fields.tracker;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of Tracker.ArtifactMultiselect for query paths.
 */
public class ArtifactMultiselectFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ArtifactMultiselectFields() {
        this("Tracker.ArtifactMultiselect");
    }

    public ArtifactMultiselectFields(String prefix) {
        super(prefix);
    }

    public String artifactId() {
        return member("artifactId");
    }

    public String valueId() {
        return member("valueId");
    }

    public String userFieldId() {
        return member("userFieldId");
    }

    public String valueType() {
        return member("valueType");
    }
}
