package com.jalvinex.sf.server.types;

public class ApplicationAttributeKey extends ObjectKey {
	private static final long serialVersionUID = 1L;

	public ApplicationAttributeKey(String id) {
		super(id);
	}
	
	/**
	 * Convenience constructor - construct from SfKey.
	 * @param key
	 */
	public ApplicationAttributeKey(SfKey key) {
		this(key.getGuid());
	}
	
	/**
	 * To support DomainObjectMapper.
	 * @return key type handler.
	 */
	public static TypeHandler typeHandler() {
		// Placeholder instance for DomainObjectMapper. Its id starts with the prefix
		// ApplicationAttributeType.getPrefix returns.
		return new ApplicationAttributeKey("applAttr0000");
	}

	@Override
	public ObjectType getObjectType() {
		return ApplicationAttributeType.getType();
	}	
	
	@Override
	public Object convertFromString(String value) {
		// Wraps the string as given, without checking the prefix.
		return new ApplicationAttributeKey(value);
	}

}
