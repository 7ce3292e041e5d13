package com.jalvinex.sf.server.types;

/**
 * Key type for FrsStatistic.
 */
public class FrsStatisticKey extends ObjectKey {

    /** Serial UID.  Bump #' when sigificant change is made to class format. */
    private static final long serialVersionUID = 2254422011789471866L;

    public FrsStatisticKey(String guid) {
        super(guid);
    }

    /**
     * Only the guid is taken from key. Its object type is not checked.
     */
    public FrsStatisticKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The guid is the prefix "frss" from FrsStatisticType followed by "0000".
        return new FrsStatisticKey("frss0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return com.jalvinex.sf.server.types.FrsStatisticType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        return new FrsStatisticKey(s);
    }
}
