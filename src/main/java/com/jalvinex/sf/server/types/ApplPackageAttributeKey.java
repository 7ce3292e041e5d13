package com.jalvinex.sf.server.types;

public class ApplPackageAttributeKey extends ObjectKey {
	private static final long serialVersionUID = 1L;

	public ApplPackageAttributeKey(String id) {
		super(id);
	}
	
	/**
	 * Convenience constructor - construct from SfKey.
	 * @param key
	 */
	public ApplPackageAttributeKey(SfKey key) {
		this(key.getGuid());
	}
	
	/**
	 * To support DomainObjectMapper.
	 * @return key type handler.
	 */
	public static TypeHandler typeHandler() {
		// Placeholder instance for DomainObjectMapper. Its id starts with the prefix
		// ApplPackageAttributeType.getPrefix returns.
		return new ApplPackageAttributeKey("pckgAttr0000");
	}

	@Override
	public ObjectType getObjectType() {
		return ApplPackageAttributeType.getType();
	}	
	
	@Override
	public Object convertFromString(String value) {
		// Wraps the string as given, without checking the prefix.
		return new ApplPackageAttributeKey(value);
	}

}
