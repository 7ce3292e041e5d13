package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.SfSystemException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for enumerated types.  Values must be one of legal
 * values defined by its static initializer method.
 */
public abstract class EnumeratedType implements Serializable, TypeHandler {

    private static final long serialVersionUID = 9173105867432922294L;
    /**
     * Subclasses supply the legal values. The collection must accept add(), because the String
     * constructor registers each value in it.
     */
    protected abstract Collection<String> optionsCollection();
    private String mValue;
    private List<String> mList;

    /**
     * Default constructor for enumerated types.
     */
    public EnumeratedType() {
    }

    /**
     * Constructor used by subclasses to add values,
     * via the default constructor, to the static
     * collection of legal values.
     * @param value  value to add to static collection of legal values
     */
    protected EnumeratedType(String value) {
        // As a side effect, registers the value as legal. Each instance created this way grows the
        // set that setValue accepts.
        optionsCollection().add(value);
        mValue = value;
    }

    /**
     * Constructor used by subclasses.
     * @param value  list of values to keep
     */
    protected EnumeratedType(List<String> value) {
        // mValue stays null here, so getValue and toString return null.
        mList = value;
    }

    public void setValue(String value) {
        // Subclasses that override isMutable to return false reject every change, including the
        // one made by convertFromString.
        if (!isMutable()) {
            throw new IllegalArgumentException(
                    "Enumeration: enumeration not mutable " + getClass());
        }
        if (optionsCollection().contains(value)) {
            mValue = value;
        } else {
            throw new IllegalArgumentException("Enumeration: value " + value
                    + " is not a valid member of " + getClass());
        }
    }

    protected boolean isMutable() {
        return true;
    }

    public String getValue() {
        return mValue;
    }

    public String toString() {
        return getValue();
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Requires the exact same class, so two different subclasses holding the same value are
        // never equal.
        if (!getClass().equals(obj.getClass())) {
            return false;
        }

        String other = ((EnumeratedType) obj).getValue();
        return mValue == null ? other == null : mValue.equals(other);
    }

    public int hashCode() {
        return mValue == null ? 0 : mValue.hashCode();
    }

    /**
     * Returns an iterator over the strings defined as part of
     * the legal values.
     *
     * @return an Iterator of Strings
     */
    public Iterator<String> legalValuesIterator() {
        // Return an iterator from the unmodifiableCollection returned
        // by the optionsCollection method so as to prevent modification
        // of the legal values.
        Collection<String> collection =
                Collections.unmodifiableCollection(optionsCollection());
        return collection.iterator();
    }

    public EnumeratedType convertFromString(String string) {
        try {
            // Needs an accessible no-argument constructor. The value then goes through setValue,
            // so an illegal string or an immutable subclass throws IllegalArgumentException.
            Class<? extends EnumeratedType> empty = getClass();
            EnumeratedType enumType = empty.newInstance();
            enumType.setValue(string);
            return enumType;
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        }
    }

    public String convertToString(Object object) {
        return ((EnumeratedType) object).getValue();
    }
}
