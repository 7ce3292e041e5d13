package com.jalvinex.sf.server.types;

public class ApplicationComponentKey extends ObjectKey {
	private static final long serialVersionUID = 1L;

	public ApplicationComponentKey(String id) {
		super(id);
	}
	
	/**
	 * Convenience constructor - construct from SfKey.
	 * @param key
	 */
	public ApplicationComponentKey(SfKey key) {
		this(key.getGuid());
	}

	/**
	 * To support DomainObjectMapper.
	 * @return key type handler.
	 */
	public static TypeHandler typeHandler() {
		// Placeholder instance for DomainObjectMapper. Its id starts with the prefix
		// ApplicationComponentType.getPrefix returns.
		return new ApplicationComponentKey("applComp0000");
	}

	@Override
	public ObjectType getObjectType() {
		return ApplicationComponentType.getType();
	}	
	
	@Override
	public Object convertFromString(String value) {
		// Wraps the string as given, without checking the prefix.
		return new ApplicationComponentKey(value);
	}
}
