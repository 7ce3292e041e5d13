package com.jalvinex.sf.server.types;

/** Class for the unique identifier of a MessagingTemplate object. */
public class MessagingTemplateKey extends ObjectKey {

    /**
     * Changing this value stops earlier serialized keys from deserializing.
     */
    private static final long serialVersionUID = 3773372786071877077L;

    /** Constructor. */
    public MessagingTemplateKey(String uuid) {
        super(uuid);
    }

    /** Constructor. */
    public MessagingTemplateKey(SfKey key) {
        // Only the guid is carried over. A null key fails here.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The id is the MessagingTemplateType prefix msgt followed by 0000. Change both together.
        return new MessagingTemplateKey("msgt0000");
    }

    /**
     * Get the object type of this key.
     *
     * @return the object type
     */
    public ObjectType getObjectType() {
        return MessagingTemplateType.getType();
    }

    /**
     * Convert a String to a MessagingTemplateKey.
     * @return the new key
     */
    public Object convertFromString(String id) {
        // The id is wrapped as given, with no prefix check.
        return new MessagingTemplateKey(id);
    }

}

// MessagingTemplateKey
