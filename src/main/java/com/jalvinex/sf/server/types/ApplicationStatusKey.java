package com.jalvinex.sf.server.types;

public class ApplicationStatusKey extends ObjectKey {
	private static final long serialVersionUID = 1L;

	public ApplicationStatusKey(String id) {
		super(id);
	}
	
	/**
	 * Convenience constructor - construct from SfKey.
	 * @param key
	 */
	public ApplicationStatusKey(SfKey key) {
		this(key.getGuid());
	}

	/**
	 * To support DomainObjectMapper.
	 * @return key type handler.
	 */
	public static TypeHandler typeHandler() {
		// Placeholder instance for DomainObjectMapper. Its id starts with the prefix
		// ApplicationStatusType.getPrefix returns.
		return new ApplicationStatusKey("applStat0000");
	}

	@Override
	public ObjectType getObjectType() {
		return ApplicationStatusType.getType();
	}	
	
	@Override
	public Object convertFromString(String value) {
		// Wraps the string as given, without checking the prefix.
		return new ApplicationStatusKey(value);
	}
}
