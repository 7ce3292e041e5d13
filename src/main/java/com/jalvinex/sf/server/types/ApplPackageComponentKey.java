package com.jalvinex.sf.server.types;

public class ApplPackageComponentKey extends ObjectKey {
	private static final long serialVersionUID = 1L;

	public ApplPackageComponentKey(String id) {
		super(id);
	}
	
	/**
	 * Convenience constructor - construct from SfKey.
	 * @param key
	 */
	public ApplPackageComponentKey(SfKey key) {
		this(key.getGuid());
	}

	/**
	 * To support DomainObjectMapper.
	 * @return key type handler.
	 */
	public static TypeHandler typeHandler() {
		// Placeholder instance for DomainObjectMapper. Its id starts with the prefix
		// ApplPackageComponentType.getPrefix returns.
		return new ApplPackageComponentKey("pckgComp0000");
	}

	@Override
	public ObjectType getObjectType() {
		return ApplPackageComponentType.getType();
	}	
	
	@Override
	public Object convertFromString(String value) {
		// Wraps the string as given, without checking the prefix.
		return new ApplPackageComponentKey(value);
	}
}
